/*
 * Binds items in DropoffLocationActivity lists through static companion helpers, each given the
 * activity, the item and the injector; caseIndex picks the list kind.
 */
package com.lib.core.ui.deliveries;

import com.lib.core.net.deliveries.entity.DeliveriesSelectEntity;
import com.lib.core.net.deliveries.entity.MoreEntity;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

public final class DropoffSelectInjector implements SlimInjector {
    // selects which adapter lambda this instance forwards to
    public final int caseIndex;
    /**
     * The activity handed to every helper call; it is fixed for the injector's lifetime.
     */
    public final DropoffLocationActivity activity;

    public DropoffSelectInjector(DropoffLocationActivity dropoffLocationActivity, int i) {
        this.caseIndex = i;
        this.activity = dropoffLocationActivity;
    }

    @Override
    public final void onInject(final Object obj, final IViewInjector iViewInjector) {
        switch (this.caseIndex) {
            case 0:
                // Index 0 expects MoreEntity items.
                DropoffLocationActivity.Companion.bindMoreItem(this.activity, (MoreEntity) obj, iViewInjector);
                return;
            default:
                // Every other index expects DeliveriesSelectEntity; an item of another type throws
                // ClassCastException at the cast.
                DropoffLocationActivity.Companion.bindSelectReasonItem(this.activity, (DeliveriesSelectEntity) obj, iViewInjector);
                return;
        }
    }
}
