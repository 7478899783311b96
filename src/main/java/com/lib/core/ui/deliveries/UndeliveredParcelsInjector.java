/*
 * Binds rows of the undelivered-parcels screen through static helpers in
 * UndeliveredParcelsActivityKt, each given the activity, the item and the injector; caseIndex
 * picks the helper.
 */
package com.lib.core.ui.deliveries;

import com.lib.core.net.deliveries.entity.DeliveriesChildEntity;
import com.lib.core.net.deliveries.entity.UnDeliveredParcels;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

public final class UndeliveredParcelsInjector implements SlimInjector {
    // selects which adapter lambda this instance forwards to
    public final int caseIndex;
    public final UndeliveredParcelsActivity activity;

    public UndeliveredParcelsInjector(UndeliveredParcelsActivity undeliveredParcelsActivity, int i) {
        this.caseIndex = i;
        this.activity = undeliveredParcelsActivity;
    }

    @Override
    public final void onInject(final Object obj, final IViewInjector iViewInjector) {
        switch (this.caseIndex) {
            case 0:
                // Index 0 expects UnDeliveredParcels items.
                UndeliveredParcelsActivityKt.bindParcelItem(this.activity, (UnDeliveredParcels) obj, iViewInjector);
                return;
            default:
                // Any other index, including negatives, expects DeliveriesChildEntity; an item of
                // another type throws ClassCastException.
                UndeliveredParcelsActivityKt.bindChildItem(this.activity, (DeliveriesChildEntity) obj, iViewInjector);
                return;
        }
    }
}
