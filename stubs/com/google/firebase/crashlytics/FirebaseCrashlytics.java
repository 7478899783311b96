// Stand-in for Firebase Crashlytics (firebase-crashlytics, a Google service): sends nothing anywhere; only writes to android.util.Log.
package com.google.firebase.crashlytics;

import android.util.Log;

import androidx.annotation.NonNull;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    @NonNull
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        Log.d(TAG, "collection enabled: " + enabled);
    }

    public void setCustomKey(@NonNull String key, @NonNull String value) {
        Log.d(TAG, "key " + key + "=" + value);
    }

    public void setUserId(@NonNull String identifier) {
        Log.d(TAG, "user id " + identifier);
    }

    public void recordException(@NonNull Throwable throwable) {
        Log.e(TAG, "recorded exception", throwable);
    }

    /**
     * Empty, as nothing is queued; Crashlytics would upload stored reports here.
     */
    public void sendUnsentReports() {
    }
}
