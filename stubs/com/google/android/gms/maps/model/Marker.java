// Stand-in for the Google Maps SDK (play-services-maps, a Google service): a marker the stand-in GoogleMap keeps in its list until remove().
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private final String title;
    private Object tag;
    private boolean visible = true;

    /** Stand-in only: made by the stand-in GoogleMap.addMarker. */
    public Marker(@NonNull MarkerOptions options, @NonNull List<Marker> owner) {
        this.owner = owner;
        position = options.position;
        title = options.title;
    }

    @NonNull
    public LatLng getPosition() {
        return position;
    }

    public void setPosition(@NonNull LatLng latLng) {
        position = latLng;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setIcon(@Nullable BitmapDescriptor icon) {
    }

    @Nullable
    public Object getTag() {
        return tag;
    }

    public void setTag(@Nullable Object tag) {
        this.tag = tag;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        owner.remove(this);
    }
}
