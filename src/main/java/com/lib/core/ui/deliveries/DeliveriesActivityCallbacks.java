/*
 * Routes Google Maps callbacks and list-row binding to one DeliveriesActivity. Marker clicks,
 * camera-idle events and my-location button clicks go to the activity's handler methods, and
 * onInject passes each bound DeliveriesChildEntity row to OrderAdapterFactory. A single instance
 * can be registered as all three map listeners and as the injector.
 */
package com.lib.core.ui.deliveries;

import com.lib.core.net.deliveries.entity.DeliveriesChildEntity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

public final class DeliveriesActivityCallbacks implements SlimInjector, GoogleMap.OnMarkerClickListener, GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnCameraIdleListener {
    public final DeliveriesActivity activity;

    public DeliveriesActivityCallbacks(DeliveriesActivity deliveriesActivity) {
        this.activity = deliveriesActivity;
    }

    @Override // GoogleMap.OnMarkerClickListener
    public boolean onMarkerClick(Marker marker) {
        // The activity's boolean is returned as is. Under the Maps API, true consumes the click
        // and stops the default camera move and info window.
        return this.activity.handleMarkerClick(marker);
    }

    @Override // GoogleMap.OnCameraIdleListener
    public void onCameraIdle() {
        this.activity.handleCameraStopMove();
    }

    @Override // GoogleMap.OnMyLocationButtonClickListener
    public boolean onMyLocationButtonClick() {
        return this.activity.handleMyLocationButtonClick();
    }

    @Override // zenvirel.SlimInjector
    public void onInject(Object obj, IViewInjector iViewInjector) {
        OrderAdapterFactory.Companion.injectOrder(this.activity, (DeliveriesChildEntity) obj, iViewInjector);
    }
}
