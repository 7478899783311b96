// Stand-in for the Google Maps SDK (play-services-maps, a Google service).
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<LatLng> points;

    /** Stand-in only: made by the stand-in GoogleMap.addPolyline. */
    public Polyline(@NonNull PolylineOptions options) {
        points = new ArrayList<>(options.points);
    }

    @NonNull
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }
}
