// Stand-in for Google Play services location (play-services-location, a Google service): the request's priority is kept but not used.
package com.google.android.gms.location;

import androidx.annotation.NonNull;

public final class CurrentLocationRequest {
    private final int priority;

    private CurrentLocationRequest(int priority) {
        this.priority = priority;
    }

    public static final class Builder {
        private int priority = 102;

        @NonNull
        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        @NonNull
        public CurrentLocationRequest build() {
            return new CurrentLocationRequest(priority);
        }
    }
}
