/*
 * Handles clicks in a tracking-ID search result row by calling one of four static handlers on
 * TrackingIdDeliveriesSearchActivity.Companion, each given the row's entity, the activity and the
 * clicked view.
 */
package com.lib.core.ui.deliveries;

import android.view.View;

import com.lib.core.net.deliveries.entity.DeliveriesChildEntity;

public final class TrackingSearchClickListener implements View.OnClickListener {
    // selects which adapter lambda this instance forwards to
    public final int caseIndex;
    public final DeliveriesChildEntity entity;
    public final TrackingIdDeliveriesSearchActivity activity;

    /**
     * Arguments come in the order entity, activity, index; the second constructor takes the
     * activity first and fills the same fields.
     */
    public TrackingSearchClickListener(DeliveriesChildEntity deliveriesChildEntity, TrackingIdDeliveriesSearchActivity trackingIdDeliveriesSearchActivity, int i) {
        this.caseIndex = i;
        this.entity = deliveriesChildEntity;
        this.activity = trackingIdDeliveriesSearchActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 handles the whole row, 1 the phone and 2 the receiver. 3 and every other index, such
        // as 7 or -1, fall through to the tracking-number handler.
        switch (this.caseIndex) {
            case 0:
                TrackingIdDeliveriesSearchActivity.Companion.onItemClick(this.entity, this.activity, view);
                return;
            case 1:
                TrackingIdDeliveriesSearchActivity.Companion.onPhoneClick(this.entity, this.activity, view);
                return;
            case 2:
                TrackingIdDeliveriesSearchActivity.Companion.onReceiverClick(this.entity, this.activity, view);
                return;
            default:
                TrackingIdDeliveriesSearchActivity.Companion.onTrackingNoClick(this.entity, this.activity, view);
                return;
        }
    }

    /**
     * Behaves exactly like the first constructor; only the parameter order differs.
     */
    public TrackingSearchClickListener(TrackingIdDeliveriesSearchActivity trackingIdDeliveriesSearchActivity, DeliveriesChildEntity deliveriesChildEntity, int i) {
        this.caseIndex = i;
        this.activity = trackingIdDeliveriesSearchActivity;
        this.entity = deliveriesChildEntity;
    }
}
