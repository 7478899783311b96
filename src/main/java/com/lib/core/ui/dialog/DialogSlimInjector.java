/*
 * Binds one list item into its row views. It hands the item, the stored fragment and the view
 * injector to a static bind method on one of two dialogs, chosen by the constructor index.
 */
package com.lib.core.ui.dialog;

import com.lib.core.base.fragment.BaseBottomDialogFragment;
import com.lib.core.net.deliveries.entity.DeliveriesSelectEntity;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

public final class DialogSlimInjector implements SlimInjector {
    public final int index;
    public final BaseBottomDialogFragment fragment;

    public DialogSlimInjector(BaseBottomDialogFragment baseBottomDialogFragment, int i) {
        this.index = i;
        this.fragment = baseBottomDialogFragment;
    }

    @Override
    public final void onInject(Object obj, IViewInjector iViewInjector) {
        // Index 0 expects a ChoosePhoneNumSheet with String data. Any other index expects a
        // SelectReasonDialog with DeliveriesSelectEntity data, and the casts fail if these don't
        // match.
        switch (this.index) {
            case 0:
                ChoosePhoneNumSheet.bindPhone((ChoosePhoneNumSheet) this.fragment, (String) obj, iViewInjector);
                return;
            default:
                SelectReasonDialog.bindReason((SelectReasonDialog) this.fragment, (DeliveriesSelectEntity) obj, iViewInjector);
                return;
        }
    }
}
