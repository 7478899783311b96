package com.lib.core.ui.parcelstopsidentifier;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Forwards three listener callbacks to OptimizeRouteActivity. The boolean results of
 * onMarkerClick and onMyLocationButtonClick come straight from the activity handlers.
 */
public final class OptimizeRouteCallback implements GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnMyLocationButtonClickListener {
    public final OptimizeRouteActivity activity;

    public OptimizeRouteCallback(OptimizeRouteActivity optimizeRouteActivity) {
        this.activity = optimizeRouteActivity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return this.activity.onMarkerClick(marker);
    }

    @Override
    public void onCameraIdle() {
        this.activity.onMapReadyCameraZoom();
    }

    @Override
    public boolean onMyLocationButtonClick() {
        return this.activity.onMyLocationButtonClick();
    }
}
