/*
 * Click listener for a delivery order row. Each instance binds a DeliveriesActivity, one
 * DeliveriesChildEntity and a type. onClick passes all three, plus the clicked view, to the
 * matching OrderAdapterFactory handler: item detail, navigate, call phone or call recipient.
 */
package com.lib.core.ui.deliveries;

import android.view.View;

import com.lib.core.net.deliveries.entity.DeliveriesChildEntity;

public final class DeliveriesOrderClickListener2 implements View.OnClickListener {
    public final int type;
    public final DeliveriesActivity activity;
    /**
     * Fixed at construction, so a row rebound to another order needs a new listener to act on that
     * order.
     */
    public final DeliveriesChildEntity entity;

    public DeliveriesOrderClickListener2(DeliveriesActivity deliveriesActivity, DeliveriesChildEntity deliveriesChildEntity, int i) {
        this.type = i;
        this.activity = deliveriesActivity;
        this.entity = deliveriesChildEntity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                OrderAdapterFactory.Companion.onItemDetailClick(this.activity, this.entity, view);
                return;
            case 1:
                OrderAdapterFactory.Companion.onNavigateClick(this.activity, this.entity, view);
                return;
            case 2:
                OrderAdapterFactory.Companion.onCallPhoneClick(this.activity, this.entity, view);
                return;
            // Type 3 and any other unlisted value go to the recipient call handler.
            default:
                OrderAdapterFactory.Companion.onCallRecipient(this.activity, this.entity, view);
                return;
        }
    }
}
