/*
 * Fills list rows on the detail screen through the SlimInjector callback. Type 0 fills an
 * added-note row and type 1 a driver-note row, both from an AddressTipsEntity. Any other value
 * fills an image row whose item is a String.
 */
package com.lib.core.ui.deliveries;

import com.lib.core.net.deliveries.entity.AddressTipsEntity;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

public final class DetailNoteInjector implements SlimInjector {
    public final int type;
    public final DeliveriesDetailActivity activity;

    public DetailNoteInjector(DeliveriesDetailActivity deliveriesDetailActivity, int i) {
        this.type = i;
        this.activity = deliveriesDetailActivity;
    }

    @Override // zenvirel.SlimInjector
    public final void onInject(Object obj, IViewInjector iViewInjector) {
        // The item is cast according to type, so pairing the injector with another list's data
        // throws ClassCastException.
        switch (this.type) {
            case 0:
                AddNoteAdapterProvider.Companion.injectNote(this.activity, (AddressTipsEntity) obj, iViewInjector);
                return;
            case 1:
                DriverNoteAdapterProvider.Companion.injectDriverNote(this.activity, (AddressTipsEntity) obj, iViewInjector);
                return;
            default:
                ImageAdapterProvider.Companion.injectImage(this.activity, (String) obj, iViewInjector);
                return;
        }
    }
}
