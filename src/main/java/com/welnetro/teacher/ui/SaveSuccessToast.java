/*
 * Singleton Function1 that takes a Context and shows a short Toast saying the image was saved,
 * returning Unit.a. ReportTaskFragment passes INSTANCE to anko's b.a once the JPEG has been
 * written.
 */
package com.welnetro.teacher.ui;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import unnamed.Lambda;
import unnamed.Unit;
import kotlin.jvm.functions.Function1;

final class SaveSuccessToast extends Lambda implements Function1 {
    public static final SaveSuccessToast INSTANCE = new SaveSuccessToast();

    SaveSuccessToast() {
        super(1);
    }

    public final void showSuccessToast(Context receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // Duration 0 is Toast.LENGTH_SHORT; the receiver supplies the context for makeText.
        Toast toast = Toast.makeText(receiver, "图片保存成功", 0);
        toast.show();
        // Runs after show, so the check happens once the Toast is already displayed.
        Intrinsics.checkNotNullExpressionValue(toast, "Toast\n        .makeText…         show()\n        }");
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument to Context; any other type throws ClassCastException.
        showSuccessToast((Context) obj);
        return Unit.a;
    }
}
