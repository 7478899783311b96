/*
 * Sends a button press in the photo-choice dialog to CompleteStopActivity: caseIndex 0 calls the
 * cancel handler and any other value calls the confirm handler.
 */
package com.lib.core.ui.deliveries;

import android.content.DialogInterface;

public final class CompleteStopDialogClickListener implements DialogInterface.OnClickListener {
    // selects which activity callback this instance forwards to
    public final int caseIndex;
    public final CompleteStopActivity activity;

    public CompleteStopDialogClickListener(CompleteStopActivity completeStopActivity, int i) {
        this.caseIndex = i;
        this.activity = completeStopActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.caseIndex) {
            case 0:
                this.activity.onChoicePhotoDialogCancel();
                return;
            default:
                this.activity.onChoicePhotoDialogConfirm();
                return;
        }
    }
}
