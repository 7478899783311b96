/*
 * Receives an AppUpdateInfo and, when a developer-triggered update is already in progress, asks
 * the AppUpdateManager to complete it.
 */
package com.lib.core.ui.main

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.UpdateAvailability

internal class GooglePlayUpdateResumeListener(
    private val appUpdateManager: AppUpdateManager
) : (AppUpdateInfo) -> Unit {
    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        // Any other availability does nothing.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // completeUpdate asks Play to finish installing the pending update.
            appUpdateManager.completeUpdate()
        }
    }
}
