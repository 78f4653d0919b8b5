/*
 * Singleton Function1 that takes a Context and shows the save-failure message through Logger,
 * returning Unit.a. FlowerRankFragment hands INSTANCE to anko's b.a when decoding or saving fails.
 */
package com.welnetro.teacher.ui;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import unnamed.Lambda;
import unnamed.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.Logger;

final class SaveFailureHandler extends Lambda implements Function1 {
    public static final SaveFailureHandler INSTANCE = new SaveFailureHandler();

    SaveFailureHandler() {
        super(1);
    }

    /**
     * Throws if receiver is null; the Context itself is not otherwise used.
     */
    public final void showFailureMessage(Context receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Logger.show("保存失败");
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Context, otherwise the cast throws ClassCastException.
        showFailureMessage((Context) obj);
        return Unit.a;
    }
}
