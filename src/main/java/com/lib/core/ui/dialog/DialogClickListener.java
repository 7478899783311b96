/*
 * Routes a view click to one of two bottom-sheet handlers, chosen by an index fixed at
 * construction, and passes along the stored fragment and item.
 */
package com.lib.core.ui.dialog;

import android.view.View;

import com.lib.core.base.fragment.BaseBottomDialogFragment;
import com.lib.core.net.deliveries.entity.DeliveriesSelectEntity;

public final class DialogClickListener implements View.OnClickListener {
    public final int index;
    public final BaseBottomDialogFragment fragment;
    public final Object item;

    public DialogClickListener(BaseBottomDialogFragment baseBottomDialogFragment, Object obj, int i) {
        this.index = i;
        this.fragment = baseBottomDialogFragment;
        this.item = obj;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 expects a ChoosePhoneNumSheet with a String item. Any other index expects a
        // SelectReasonDialog with a DeliveriesSelectEntity, and the casts throw ClassCastException
        // on click if the pair doesn't match.
        switch (this.index) {
            case 0:
                ChoosePhoneNumSheet.onPhoneClick((ChoosePhoneNumSheet) this.fragment, (String) this.item, view);
                return;
            default:
                SelectReasonDialog.onReasonClick((SelectReasonDialog) this.fragment, (DeliveriesSelectEntity) this.item, view);
                return;
        }
    }
}
