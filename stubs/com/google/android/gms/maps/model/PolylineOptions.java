// Stand-in for the Google Maps SDK (play-services-maps, a Google service): only the points are kept, as nothing is drawn.
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();

    @NonNull
    public PolylineOptions add(@NonNull LatLng point) {
        points.add(point);
        return this;
    }

    @NonNull
    public PolylineOptions addAll(@NonNull Iterable<LatLng> points) {
        for (LatLng point : points) this.points.add(point);
        return this;
    }

    @NonNull
    public PolylineOptions width(float width) {
        return this;
    }

    @NonNull
    public PolylineOptions color(int color) {
        return this;
    }

    @NonNull
    public PolylineOptions geodesic(boolean geodesic) {
        return this;
    }

    @NonNull
    public PolylineOptions clickable(boolean clickable) {
        return this;
    }
}
