package com.welnetro.teacher.ui.grow.assessment;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * One shared stateless instance serves every dialog.
 */
final class BackKeyListener implements DialogInterface.OnKeyListener {
    public static final BackKeyListener INSTANCE = new BackKeyListener();

    BackKeyListener() {
    }

    // Consumes the back key so the dialog cannot be closed with it
    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // 4 is KeyEvent.KEYCODE_BACK. Other keys pass through unhandled.
        return i == 4;
    }
}
