package com.welnetro.teacher.ui.grow.assessment;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * One shared stateless instance serves every dialog.
 */
final class BackKeyListener implements DialogInterface.OnKeyListener {
  public static final BackKeyListener INSTANCE =
          new BackKeyListener();

  BackKeyListener() {}

  // Consumes the back key so the dialog cannot be closed with it
  @Override // android.content.DialogInterface.OnKeyListener
  public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
    // True for every back-key event, down and up alike, so the dialog consumes back and stays
    // open. Other keys pass through. KeyEvent.KEYCODE_BACK is 4.
    return i == KeyEvent.KEYCODE_BACK;
  }
}
