// Stand-in for Play In-App Update (com.google.android.play:app-update, a Google service).
package com.google.android.play.core.appupdate;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

/**
 * Declares just a few of Play Core's methods.
 */
public interface AppUpdateManager {
    @NonNull
    Task<AppUpdateInfo> getAppUpdateInfo();

    boolean startUpdateFlowForResult(@NonNull AppUpdateInfo appUpdateInfo, int appUpdateType, @NonNull Activity activity, int requestCode);

    @NonNull
    Task<Void> completeUpdate();
}
