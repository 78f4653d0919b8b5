/*
 * Singleton Function1 that receives a Context and shows the image-saved message through Logger,
 * returning Unit.a. FlowerRankFragment passes INSTANCE to anko's b.a after a file is written.
 */
package com.welnetro.teacher.ui;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import unnamed.Lambda;
import unnamed.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.Logger;

final class SaveSuccessHandler extends Lambda implements Function1 {
    public static final SaveSuccessHandler INSTANCE = new SaveSuccessHandler();

    SaveSuccessHandler() {
        super(1);
    }

    public final void showSuccessMessage(Context receiver) {
        // Only checks that receiver is non-null; the message does not use it.
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Logger.show("图片保存成功");
    }

    @Override
    public Object invoke(Object obj) {
        // A non-Context argument makes this cast throw ClassCastException.
        showSuccessMessage((Context) obj);
        return Unit.a;
    }
}
