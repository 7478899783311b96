// Stand-in for Google Play services location (play-services-location, a Google service): the one position comes from the system property stubs.location ("lat,lng"); unset means no fix.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private final Map<LocationCallback, Handler> updates = new HashMap<>();

    FusedLocationProviderClient() {
    }

    @Nullable
    private static Location fix() {
        String value = System.getProperty("stubs.location");
        if (value == null || value.trim().isEmpty()) return null;
        String[] parts = value.split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @NonNull
    public Task<Location> getLastLocation() {
        return Tasks.forResult(fix());
    }

    @NonNull
    public Task<Location> getCurrentLocation(@NonNull CurrentLocationRequest request, @Nullable CancellationToken token) {
        return Tasks.forResult(fix());
    }

    /** The position is read again every interval (at most once a second, as a GPS gives it) and handed to the
     *  callback, on the looper, when there is a first fix or it has moved by the request's minimum distance. */
    @NonNull
    public synchronized Task<Void> requestLocationUpdates(@NonNull LocationRequest request, @NonNull LocationCallback callback, @Nullable Looper looper) {
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        Handler old = updates.put(callback, handler);
        if (old != null) old.removeCallbacksAndMessages(callback);
        long interval = Math.max(request.intervalMillis, 1000L);
        handler.postAtTime(new Runnable() {
            private Location last;

            @Override
            public void run() {
                Location location = fix();
                if (location != null && (last == null || last.distanceTo(location) >= request.minUpdateDistanceMeters)) {
                    last = location;
                    callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                }
                handler.postAtTime(this, callback, SystemClock.uptimeMillis() + interval);
            }
        }, callback, SystemClock.uptimeMillis());
        return Tasks.forResult(null);
    }

    @NonNull
    public synchronized Task<Void> removeLocationUpdates(@NonNull LocationCallback callback) {
        Handler handler = updates.remove(callback);
        if (handler != null) handler.removeCallbacksAndMessages(callback);
        return Tasks.forResult(null);
    }
}
