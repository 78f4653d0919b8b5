/*
 * Shows a short image-saved toast. ReportWebFragment passes the shared INSTANCE and a context to
 * org.jetbrains.anko.b.a after a successful write, and e casts its argument to Context and
 * forwards it to show.
 */
package com.welnetro.teacher.ui.report;

import android.content.Context;
import android.widget.Toast;

import unnamed.l91;
import unnamed.m51;
import unnamed.p81;

final class SaveSuccessToast extends l91 implements p81 {
    public static final SaveSuccessToast INSTANCE = new SaveSuccessToast();

    SaveSuccessToast() {
        super(1);
    }

    public final void show(Context context) {
        Toast toast = Toast.makeText(context, "图片保存成功", Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public Object e(Object o) {
        show((Context) o);
        return m51.a;
    }
}
