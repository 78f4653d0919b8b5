package com.welnetro.teacher.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class LoadingKeyListener implements DialogInterface.OnKeyListener {
    public static final LoadingKeyListener INSTANCE = new LoadingKeyListener();

    // Consumes the back key so the dialog cannot be dismissed with it.
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == 4 ? true : false;
    }
}
