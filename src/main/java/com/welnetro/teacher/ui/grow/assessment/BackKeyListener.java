package com.welnetro.teacher.ui.grow.assessment;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
  public static final BackKeyListener INSTANCE =
          new BackKeyListener();

  BackKeyListener() {}

  public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
    // True for every back-key event, down and up alike, so the dialog consumes back and stays
    // open. Other keys pass through.
    return i == KeyEvent.KEYCODE_BACK;
  }
}
