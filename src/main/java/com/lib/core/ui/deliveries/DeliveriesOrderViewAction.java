/*
 * Applies one per-view binding step for a delivery entity inside a DeliveriesFragment row, chosen
 * by caseIndex.
 */
package com.lib.core.ui.deliveries;

import android.view.View;
import android.widget.TextView;

import com.hjq.shape.view.ShapeImageView;
import com.lib.core.net.deliveries.entity.DeliveriesChildEntity;

import zenvirel.viewinjector.IViewInjector;

public final class DeliveriesOrderViewAction implements IViewInjector.Action {
    // selects which adapter lambda this instance forwards to
    public final int caseIndex;
    public final DeliveriesChildEntity entity;
    public final DeliveriesFragment fragment;

    public DeliveriesOrderViewAction(DeliveriesFragment deliveriesFragment, DeliveriesChildEntity deliveriesChildEntity, int i) {
        this.caseIndex = i;
        this.fragment = deliveriesFragment;
        this.entity = deliveriesChildEntity;
    }

    @Override // zenvirel.viewinjector.IViewInjector.Action
    public final void action(View view) {
        switch (this.caseIndex) {
            case 0:
                // Index 0 expects a ShapeImageView and passes it with the entity to bindLine; any
                // other view type throws ClassCastException.
                this.fragment.bindLine(this.entity, (ShapeImageView) view);
                return;
            default:
                // Any other index expects a TextView. Here the view is passed first and the entity
                // second, the reverse of bindLine.
                this.fragment.updateCountdownForView((TextView) view, this.entity);
                return;
        }
    }
}
