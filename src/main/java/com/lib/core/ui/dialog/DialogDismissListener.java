/*
 * Forwards a dialog's dismiss event to a static handler on one of two info dialogs, picked by the
 * index given at construction.
 */
package com.lib.core.ui.dialog;

import android.content.DialogInterface;

import com.lib.core.base.fragment.BaseBottomDialogFragment;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int index;
    public final BaseBottomDialogFragment fragment;

    public DialogDismissListener(BaseBottomDialogFragment baseBottomDialogFragment, int i) {
        this.index = i;
        this.fragment = baseBottomDialogFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Index 0 needs the fragment to be an InfoCharSequenceDialog. Any other index casts it to
        // InfoDialog, so a wrong pairing fails only when the dialog is dismissed.
        switch (this.index) {
            case 0:
                InfoCharSequenceDialog.onDialogDismiss((InfoCharSequenceDialog) this.fragment, dialogInterface);
                return;
            default:
                InfoDialog.onDialogDismiss((InfoDialog) this.fragment, dialogInterface);
                return;
        }
    }
}
