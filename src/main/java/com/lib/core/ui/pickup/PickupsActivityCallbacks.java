/*
 * Every callback keeps nothing of its own beyond the activity reference, so each result depends
 * only on that activity's state when the map or list calls in.
 */
package com.lib.core.ui.pickup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.lib.core.net.pickup.PickupChildEntity;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

/**
 * One instance per PickupsActivity serves as its row injector and several callbacks. Each one
 * forwards to the activity or its adapter.
 */
public final class PickupsActivityCallbacks implements SlimInjector, GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnMyLocationButtonClickListener {
    public final PickupsActivity activity;

    public PickupsActivityCallbacks(PickupsActivity pickupsActivity) {
        this.activity = pickupsActivity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return this.activity.handleMarkerClick(marker);
    }

    @Override
    public void onCameraIdle() {
        this.activity.applyCameraZoomChange();
    }

    @Override
    public boolean onMyLocationButtonClick() {
        return this.activity.onMyLocationButtonClick();
    }

    @Override
    public void onInject(Object obj, IViewInjector iViewInjector) {
        OrderAdapterProvider.Companion.bindItem(this.activity, (PickupChildEntity) obj, iViewInjector);
    }
}
