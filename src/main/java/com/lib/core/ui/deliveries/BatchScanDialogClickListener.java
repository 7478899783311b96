/*
 * Maps a dialog button press to one BatchScanActivity handler picked by caseIndex: 0 cancels and
 * any other value opens settings. The dialog and button arguments are never read.
 */
package com.lib.core.ui.deliveries;

import android.content.DialogInterface;

public final class BatchScanDialogClickListener implements DialogInterface.OnClickListener {
    // selects which activity callback this instance forwards to
    public final int caseIndex;
    public final BatchScanActivity activity;

    public BatchScanDialogClickListener(BatchScanActivity batchScanActivity, int i) {
        this.caseIndex = i;
        this.activity = batchScanActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.caseIndex) {
            case 0:
                this.activity.onDialogCancel();
                return;
            // Negative and larger indexes also land here.
            default:
                this.activity.onDialogOpenSettings();
                return;
        }
    }
}
