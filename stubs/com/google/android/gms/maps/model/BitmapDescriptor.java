// Stand-in for the Google Maps SDK (play-services-maps, a Google service): an icon handle; nothing is drawn.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
