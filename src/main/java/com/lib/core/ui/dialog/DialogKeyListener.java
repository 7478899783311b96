/*
 * Forwards a dialog key event to one of seven static key handlers, selected by a constructor
 * index. It returns that handler's result, which tells the dialog whether the key event was
 * consumed.
 */
package com.lib.core.ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int index;

    public DialogKeyListener(int i) {
        this.index = i;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Indexes 0 to 5 map to fixed handlers. Index 6 and any value outside 0 to 5, including
        // negatives, fall through to StartRouteDialog.
        switch (this.index) {
            case 0:
                return AddAgeDialog.isBackKey(dialogInterface, i, keyEvent);
            case 1:
                return AddTipsDialog.onKey(dialogInterface, i, keyEvent);
            case 2:
                return InfoCharSequenceDialog.isBackKey(dialogInterface, i, keyEvent);
            case 3:
                return InfoDialog.isBackKey(dialogInterface, i, keyEvent);
            case 4:
                return SelectReasonDialog.isBackKeyPressed(dialogInterface, i, keyEvent);
            case 5:
                return StartLocationDialog.isBackKeyPressed(dialogInterface, i, keyEvent);
            default:
                return StartRouteDialog.onDialogKey(dialogInterface, i, keyEvent);
        }
    }
}
