/*
 * Dispatches clicks on a delivery list row to one of four DeliveriesFragment handlers, each given
 * the row's entity and the clicked view; caseIndex picks the handler.
 */
package com.lib.core.ui.deliveries;

import android.view.View;

import com.lib.core.net.deliveries.entity.DeliveriesChildEntity;

public final class DeliveriesOrderClickListener implements View.OnClickListener {
    // selects which adapter lambda this instance forwards to
    public final int caseIndex;
    public final DeliveriesChildEntity entity;
    public final DeliveriesFragment fragment;

    public DeliveriesOrderClickListener(DeliveriesChildEntity deliveriesChildEntity, DeliveriesFragment deliveriesFragment, int i) {
        this.caseIndex = i;
        this.entity = deliveriesChildEntity;
        this.fragment = deliveriesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 is the whole item, 1 the phone and 2 the receiver. 3 and any other value, including
        // negatives, go to the tracking-number handler.
        switch (this.caseIndex) {
            case 0:
                this.fragment.onItemClick(this.entity, view);
                return;
            case 1:
                this.fragment.onPhoneClick(this.entity, view);
                return;
            case 2:
                this.fragment.onReceiverClick(this.entity, view);
                return;
            default:
                this.fragment.onTrackingNoClick(this.entity, view);
                return;
        }
    }

    /**
     * Fills the same fields as the first constructor, with the fragment and entity arguments in
     * the opposite order; both give the same behaviour.
     */
    public DeliveriesOrderClickListener(DeliveriesFragment deliveriesFragment, DeliveriesChildEntity deliveriesChildEntity, int i) {
        this.caseIndex = i;
        this.fragment = deliveriesFragment;
        this.entity = deliveriesChildEntity;
    }
}
