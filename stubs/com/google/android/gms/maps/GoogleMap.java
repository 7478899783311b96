// Stand-in for the Google Maps SDK (play-services-maps, a Google service): draws nothing; keeps the markers, polylines and camera position for tests to read.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerClickListener markerClickListener;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(@NonNull Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    GoogleMap() {
    }

    @NonNull
    public Marker addMarker(@NonNull MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    @NonNull
    public Polyline addPolyline(@NonNull PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public void moveCamera(@NonNull CameraUpdate update) {
        camera = new CameraPosition(update.target,
                Float.isNaN(update.zoom) ? camera.zoom : update.zoom,
                Float.isNaN(update.tilt) ? camera.tilt : update.tilt,
                Float.isNaN(update.bearing) ? camera.bearing : update.bearing);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    /** Moves at once, as nothing is drawn. */
    public void animateCamera(@NonNull CameraUpdate update) {
        moveCamera(update);
    }

    @NonNull
    public CameraPosition getCameraPosition() {
        return camera;
    }

    @NonNull
    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The type is dropped, while the Maps SDK keeps it and switches the tiles.
     */
    public void setMapType(int type) {
    }

    public void setBuildingsEnabled(boolean enabled) {
    }

    /**
     * Ignored, so no location permission is checked, unlike the Maps SDK, which throws
     * SecurityException when enabling without it.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnCameraIdleListener(@Nullable OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(@Nullable OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /**
     * The listener is dropped, as this stub has no button to tap.
     */
    public void setOnMyLocationButtonClickListener(@Nullable OnMyLocationButtonClickListener listener) {
    }

    /** Stand-in only: the markers on the map, in the order added. */
    @NonNull
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** Stand-in only: the polylines on the map, in the order added. */
    @NonNull
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** Stand-in only: a tap on a marker; returns the listener's answer (false with no listener). */
    public boolean clickMarker(@NonNull Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }
}
