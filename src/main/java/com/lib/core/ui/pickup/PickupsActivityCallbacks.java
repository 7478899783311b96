package com.lib.core.ui.pickup;

import com.lib.core.net.pickup.PickupChildEntity;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

/**
 * One instance per PickupsActivity serves as its row injector and several callbacks. Each one
 * forwards to a static method on the activity or its adapter.
 */
public final class PickupsActivityCallbacks implements SlimInjector, p1.c_2, p1.f, p1.h_2 {
    public final PickupsActivity activity;

    public PickupsActivityCallbacks(PickupsActivity pickupsActivity) {
        this.activity = pickupsActivity;
    }

    @Override
    public boolean a(r1.k_2 marker) {
        return PickupsActivity.handleMarkerClick(this.activity, marker);
    }

    @Override
    public void b() {
        PickupsActivity.applyCameraZoomChange(this.activity);
    }

    @Override
    public boolean c() {
        return PickupsActivity.onMyLocationButtonClick(this.activity);
    }

    @Override
    public void onInject(Object obj, IViewInjector iViewInjector) {
        // Every item in this adapter must be a PickupChildEntity, or the cast throws.
        PickupsActivity$orderAdapter$2.bindItem(this.activity, (PickupChildEntity) obj, iViewInjector);
    }
}
