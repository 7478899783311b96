/*
 * Handles delete taps on note rows of PickupsDetailActivity, sending the row's AddressTipsEntity
 * and the tapped view to the add-note or driver-note factory.
 */
package com.lib.core.ui.pickup;

import android.view.View;

import com.lib.core.net.deliveries.entity.AddressTipsEntity;

public final class PickupsDetailClickListener implements View.OnClickListener {
    public final PickupsDetailActivity activity;
    public final AddressTipsEntity entity;
    public final int mode;

    public PickupsDetailClickListener(PickupsDetailActivity pickupsDetailActivity, AddressTipsEntity addressTipsEntity, int i) {
        this.mode = i;
        this.activity = pickupsDetailActivity;
        this.entity = addressTipsEntity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AddNoteAdapterFactory.onDeleteClick(this.activity, this.entity, view);
                return;
            // Any mode other than 0 goes to the driver-note factory, so a new mode needs its own
            // case before default.
            default:
                DriverNoteAdapterFactory.onDeleteClick(this.activity, this.entity, view);
                return;
        }
    }
}
