// Stand-in for the Google Maps SDK (play-services-maps, a Google service): a new target and zoom for the camera (NaN zoom keeps the current one).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;
    final float tilt;
    final float bearing;

    CameraUpdate(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
