// Stand-in for Play In-App Update (com.google.android.play:app-update, a Google service): a store that always answers "no update" (UpdateAvailability.UPDATE_NOT_AVAILABLE).
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    @NonNull
    public static AppUpdateManager create(@NonNull Context context) {
        return new AppUpdateManager() {
            @NonNull
            @Override
            public Task<AppUpdateInfo> getAppUpdateInfo() {
                return Tasks.forResult(new AppUpdateInfo());
            }

            @Override
            public boolean startUpdateFlowForResult(@NonNull AppUpdateInfo appUpdateInfo, int appUpdateType, @NonNull Activity activity, int requestCode) {
                // Always false, as the stub info allows no update type; Play Core returns true
                // once a flow starts.
                return false;
            }

            @NonNull
            @Override
            public Task<Void> completeUpdate() {
                return Tasks.forException(new IllegalStateException("No update has been downloaded"));
            }
        };
    }
}
