/*
 * Answers a dialog button on UnPickupStopActivity by closing the activity; the which-button
 * argument is ignored.
 */
package com.lib.core.ui.pickup;

import android.content.DialogInterface;

import com.nguyenhoanglam.imagepicker.helper.PermissionHelper;

public final class UnPickupStopDialogListener implements DialogInterface.OnClickListener {
    public final UnPickupStopActivity activity;
    public final int mode;

    public UnPickupStopDialogListener(UnPickupStopActivity unPickupStopActivity, int i) {
        this.mode = i;
        this.activity = unPickupStopActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            default:
                // Any mode but 0 opens the app's settings page first, then finishes exactly as
                // mode 0 does.
                PermissionHelper.INSTANCE.openAppSettings(this.activity);
                this.activity.finish();
                return;
        }
    }
}
