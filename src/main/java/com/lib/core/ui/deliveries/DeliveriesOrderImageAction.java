/*
 * Colors a ShapeImageView for a DeliveriesChildEntity when the view injector runs the action. Type
 * 0 applies the status color through OrderAdapterFactory, and any other value applies the line
 * color through TrackingIdDeliveriesSearchActivity.
 */
package com.lib.core.ui.deliveries;

import android.view.View;

import com.hjq.shape.view.ShapeImageView;
import com.lib.core.net.deliveries.entity.DeliveriesChildEntity;

import zenvirel.viewinjector.IViewInjector;

public final class DeliveriesOrderImageAction implements IViewInjector.Action {
    public final int type;
    public final DeliveriesChildEntity entity;

    public DeliveriesOrderImageAction(DeliveriesChildEntity deliveriesChildEntity, int i) {
        this.type = i;
        this.entity = deliveriesChildEntity;
    }

    @Override // zenvirel.viewinjector.IViewInjector.Action
    public final void action(View view) {
        switch (this.type) {
            case 0:
                // Both cases cast the view to ShapeImageView, so the injected view must be one.
                OrderAdapterFactory.Companion.applyStatusColor(this.entity, (ShapeImageView) view);
                return;
            default:
                TrackingIdDeliveriesSearchActivity.Companion.applyLineColor(this.entity, (ShapeImageView) view);
                return;
        }
    }
}
