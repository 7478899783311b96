// Stand-in for Play In-App Update (com.google.android.play:app-update, a Google service).
package com.google.android.play.core.appupdate;

import androidx.annotation.NonNull;

/**
 * The type is kept but read nowhere in these stubs.
 */
public final class AppUpdateOptions {
    private final int appUpdateType;

    private AppUpdateOptions(int appUpdateType) {
        this.appUpdateType = appUpdateType;
    }

    @NonNull
    public static Builder newBuilder(int appUpdateType) {
        return new Builder(appUpdateType);
    }

    public static final class Builder {
        private final int appUpdateType;

        private Builder(int appUpdateType) {
            this.appUpdateType = appUpdateType;
        }

        @NonNull
        public AppUpdateOptions build() {
            return new AppUpdateOptions(appUpdateType);
        }
    }
}
