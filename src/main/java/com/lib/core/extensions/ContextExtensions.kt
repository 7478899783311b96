package com.lib.core.extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.lib.core.utils.toast.toast as showToast

/**
 * Shows this text as a toast; null shows nothing and clears the current toast.
 */
fun String?.toast() = orEmpty().showToast()

/**
 * Opens this app's page in the system settings, where its permissions can be changed.
 */
fun settingPage(activity: Activity) {
    activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        data = Uri.fromParts("package", activity.packageName, null)
    })
}
