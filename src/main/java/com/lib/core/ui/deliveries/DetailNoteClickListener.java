/*
 * Handles a delete tap on a note row in DeliveriesDetailActivity. Type 0 passes the bound
 * AddressTipsEntity and the view to AddNoteAdapterProvider, and any other value passes them to
 * DriverNoteAdapterProvider.
 */
package com.lib.core.ui.deliveries;

import android.view.View;

import com.lib.core.net.deliveries.entity.AddressTipsEntity;

public final class DetailNoteClickListener implements View.OnClickListener {
    public final int type;
    public final DeliveriesDetailActivity activity;
    /**
     * Fixed at construction, so each listener acts only on the note it was created for.
     */
    public final AddressTipsEntity entity;

    public DetailNoteClickListener(DeliveriesDetailActivity deliveriesDetailActivity, AddressTipsEntity addressTipsEntity, int i) {
        this.type = i;
        this.activity = deliveriesDetailActivity;
        this.entity = addressTipsEntity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AddNoteAdapterProvider.Companion.onNoteDeleteClick(this.activity, this.entity, view);
                return;
            default:
                DriverNoteAdapterProvider.Companion.onDriverNoteDeleteClick(this.activity, this.entity, view);
                return;
        }
    }
}
