// Stand-in for Play In-App Update (com.google.android.play:app-update, a Google service): the stand-in store never has an update, so no update type is allowed.
package com.google.android.play.core.appupdate;

import androidx.annotation.NonNull;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    AppUpdateInfo() {
    }

    public int updateAvailability() {
        return UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    public boolean isUpdateTypeAllowed(@NonNull AppUpdateOptions options) {
        return false;
    }

    @NonNull
    @Override
    public String toString() {
        return "AppUpdateInfo{updateAvailability=" + updateAvailability() + "}";
    }
}
