// Stand-in for the Google Maps SDK (play-services-maps, a Google service).
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MarkerOptions {
    LatLng position;
    String title;
    BitmapDescriptor icon;

    @NonNull
    public MarkerOptions position(@NonNull LatLng latLng) {
        position = latLng;
        return this;
    }

    @NonNull
    public MarkerOptions title(@Nullable String title) {
        this.title = title;
        return this;
    }

    @NonNull
    public MarkerOptions icon(@Nullable BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /**
     * The anchor is dropped, unlike the Maps SDK, which keeps it.
     */
    @NonNull
    public MarkerOptions anchor(float u, float v) {
        return this;
    }
}
