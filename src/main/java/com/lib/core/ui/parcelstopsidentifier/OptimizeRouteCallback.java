package com.lib.core.ui.parcelstopsidentifier;

import app.map.f;
import app.map.h_2;

import r1.k_2;

/**
 * Forwards three listener callbacks to OptimizeRouteActivity. The boolean results of a and c come
 * straight from the activity handlers.
 */
public final class OptimizeRouteCallback implements f, p1.c_2, h_2 {
    public final OptimizeRouteActivity activity;

    public OptimizeRouteCallback(OptimizeRouteActivity optimizeRouteActivity) {
        this.activity = optimizeRouteActivity;
    }

    @Override
    public boolean a(k_2 marker) {
        return OptimizeRouteActivity.onMarkerClick(this.activity, marker);
    }

    @Override
    public void b() {
        OptimizeRouteActivity.syncMapZoom(this.activity);
    }

    @Override
    public boolean c() {
        return OptimizeRouteActivity.onMyLocationButtonClick(this.activity);
    }
}
