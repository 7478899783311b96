/*
 * Routes a click on one order row to an OrderAdapterProvider handler chosen by mode, passing along
 * the activity, the row's PickupChildEntity and the clicked view.
 */
package com.lib.core.ui.pickup;

import android.view.View;

import com.lib.core.net.pickup.PickupChildEntity;

public final class PickupActivityClickListener implements View.OnClickListener {
    public final PickupsActivity activity;
    public final PickupChildEntity entity;
    public final int mode;

    public PickupActivityClickListener(PickupsActivity pickupsActivity, PickupChildEntity pickupChildEntity, int i) {
        this.mode = i;
        this.activity = pickupsActivity;
        this.entity = pickupChildEntity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                OrderAdapterProvider.Companion.onItemClick(this.activity, this.entity, view);
                return;
            case 1:
                OrderAdapterProvider.Companion.onNavigateClick(this.activity, this.entity, view);
                return;
            case 2:
                OrderAdapterProvider.Companion.onPhoneNumClick(this.activity, this.entity, view);
                return;
            // Mode 3 and any value other than 0, 1 or 2 reach the receiver-name handler, so an
            // unexpected mode still triggers that handler.
            default:
                OrderAdapterProvider.Companion.onReceiverNameClick(this.activity, this.entity, view);
                return;
        }
    }
}
