/*
 * Handles a button press on an Android dialog by calling one of two FeedbackActivity methods,
 * chosen by a constructor index. The id of the pressed button is ignored.
 */
package com.lib.core.ui.feedback;

import android.content.DialogInterface;

public final class FeedbackClickListener implements DialogInterface.OnClickListener {
    public final int index;
    public final FeedbackActivity activity;

    public FeedbackClickListener(FeedbackActivity feedbackActivity, int i) {
        this.index = i;
        this.activity = feedbackActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Index 0 goes to onPermissionDialogClick, and every other value goes to
        // onOpenSettingsClick.
        switch (this.index) {
            case 0:
                this.activity.onPermissionDialogClick();
                return;
            default:
                this.activity.onOpenSettingsClick();
                return;
        }
    }
}
