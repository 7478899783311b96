/*
 * Handles the result of a permission request. Result 1 opens this app's system settings page, and
 * any other value shows the permission error tip.
 */
package com.lib.core.ui.deliveries

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.lib.core.R
import com.lib.core.widget.toast.errorTips

class GoFinishPermissionCallback(private val activity: DeliveriesDetailActivity) : (Int) -> Unit {
    override fun invoke(result: Int) {
        if (result == 1) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The "package" scheme with this app's package name makes the settings screen show
            // this app's details.
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            activity.startActivity(intent)
        } else {
            activity.resources.getString(R.string.permission_error_tips).errorTips()
        }
    }
}
