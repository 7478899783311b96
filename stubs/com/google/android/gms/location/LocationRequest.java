// Stand-in for Google Play services location (play-services-location, a Google service): the interval and the minimum distance pace the stand-in client's updates.
package com.google.android.gms.location;

import androidx.annotation.NonNull;

public final class LocationRequest {
    final int priority;
    final long intervalMillis;
    final long minUpdateIntervalMillis;
    final float minUpdateDistanceMeters;

    private LocationRequest(Builder b) {
        priority = b.priority;
        intervalMillis = b.intervalMillis;
        minUpdateIntervalMillis = b.minUpdateIntervalMillis;
        minUpdateDistanceMeters = b.minUpdateDistanceMeters;
    }

    public static final class Builder {
        private final int priority;
        private final long intervalMillis;
        private long minUpdateIntervalMillis;
        private float minUpdateDistanceMeters;

        /**
         * No checks here, unlike Play services, which rejects a negative interval or an unknown
         * priority with IllegalArgumentException.
         */
        public Builder(int priority, long intervalMillis) {
            this.priority = priority;
            this.intervalMillis = intervalMillis;
            this.minUpdateIntervalMillis = intervalMillis;
        }

        @NonNull
        public Builder setMinUpdateIntervalMillis(long millis) {
            minUpdateIntervalMillis = millis;
            return this;
        }

        @NonNull
        public Builder setMinUpdateDistanceMeters(float meters) {
            minUpdateDistanceMeters = meters;
            return this;
        }

        @NonNull
        public LocationRequest build() {
            return new LocationRequest(this);
        }
    }
}
