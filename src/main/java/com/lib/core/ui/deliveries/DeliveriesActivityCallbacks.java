package com.lib.core.ui.deliveries;

import com.lib.core.net.deliveries.entity.DeliveriesChildEntity;

import app.map.CameraMoveListener;
import app.map.MarkerClickListener;
import app.map.MyLocationButtonClickListener;
import mapmodel.MapMarker;
import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

/**
 * One object acts as the marker, location-button and camera-move listener and as the order row
 * injector. All of them forward to the same activity.
 */
public final class DeliveriesActivityCallbacks implements SlimInjector, MarkerClickListener, MyLocationButtonClickListener, CameraMoveListener {
    public final DeliveriesActivity activity;

    public DeliveriesActivityCallbacks(DeliveriesActivity deliveriesActivity) {
        this.activity = deliveriesActivity;
    }

    @Override // app.map.MarkerClickListener
    public boolean onMarkerClick(MapMarker marker) {
        // The handler's boolean is returned to the map unchanged.
        return DeliveriesActivity.handleMarkerClick(this.activity, marker);
    }

    @Override // app.map.CameraMoveListener
    public void onCameraStopMove() {
        DeliveriesActivity.handleCameraStopMove(this.activity);
    }

    @Override // app.map.MyLocationButtonClickListener
    public boolean onMyLocationButtonClick() {
        return DeliveriesActivity.handleMyLocationButtonClick(this.activity);
    }

    @Override // zenvirel.SlimInjector
    public void onInject(Object obj, IViewInjector iViewInjector) {
        // The adapter must hold only DeliveriesChildEntity items, because any other item fails
        // this cast.
        DeliveriesActivity$orderAdapter$2.injectOrder(this.activity, (DeliveriesChildEntity) obj, iViewInjector);
    }
}
