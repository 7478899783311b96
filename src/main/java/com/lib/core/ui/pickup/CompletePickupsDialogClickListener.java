/*
 * Dialog button listener for CompletePickupsActivity that closes the screen on every branch. Kind
 * 0 only finishes, while any other value first opens the app's settings page through
 * PermissionHelper and then finishes. The index of the pressed button is ignored.
 */
package com.lib.core.ui.pickup;

import android.content.DialogInterface;

import com.nguyenhoanglam.imagepicker.helper.PermissionHelper;

public final class CompletePickupsDialogClickListener implements DialogInterface.OnClickListener {
    public final CompletePickupsActivity activity;
    public final int kind;

    public CompletePickupsDialogClickListener(CompletePickupsActivity completePickupsActivity, int i) {
        this.kind = i;
        this.activity = completePickupsActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                return;
            default:
                PermissionHelper.INSTANCE.openAppSettings(this.activity);
                this.activity.finish();
                return;
        }
    }
}
