/*
 * Singleton Function1 that takes a Context and shows a short Toast with the save-failure text,
 * returning Unit.a. ReportTaskFragment passes INSTANCE to anko's b.a when the decoded bitmap is
 * null.
 */
package com.welnetro.teacher.ui;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import unnamed.Lambda;
import unnamed.Unit;
import kotlin.jvm.functions.Function1;

final class SaveFailureToast extends Lambda implements Function1 {
    public static final SaveFailureToast INSTANCE = new SaveFailureToast();

    SaveFailureToast() {
        super(1);
    }

    public final void showFailureToast(Context receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // Duration 0 is Toast.LENGTH_SHORT; the receiver context is required by makeText.
        Toast toast = Toast.makeText(receiver, "保存失败", 0);
        toast.show();
        // Checked only after show, so the Toast is already displayed by then.
        Intrinsics.checkNotNullExpressionValue(toast, "Toast\n        .makeText…         show()\n        }");
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument to Context; any other type throws ClassCastException.
        showFailureToast((Context) obj);
        return Unit.a;
    }
}
