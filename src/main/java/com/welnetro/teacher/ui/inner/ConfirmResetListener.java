/*
 * Runs when the reset dialog's positive button is pressed: it walks from the listener through
 * adapter and provider to the fragment, requests the reset for the captured student, then
 * dismisses the dialog.
 */
package com.welnetro.teacher.ui.inner;

import android.content.DialogInterface;

final class ConfirmResetListener implements DialogInterface.OnClickListener {
    final ResetPasswordListener resetListener;

    ConfirmResetListener(ResetPasswordListener resetPasswordListener) {
        this.resetListener = resetPasswordListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ClassStudentListFragment.requestResetPassword(
                resetListener.adapter.provider.fragment,
                resetListener.student.getStudentId()
        );
        dialogInterface.dismiss();
    }
}
