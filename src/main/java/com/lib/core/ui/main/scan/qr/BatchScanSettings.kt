/*
 * Takes a chosen index and, only for index 1, opens the system app-details screen for this
 * package; every other index is ignored.
 */
package com.lib.core.ui.main.scan.qr

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.fragment.app.FragmentActivity

class BatchScanSettings(private val activity: FragmentActivity) : (Int) -> Unit {

    override fun invoke(index: Int) {
        if (index == 1) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // Scheme "package" plus the package name forms a package:<name> URI, which tells the
            // settings action which app to show.
            intent.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivity(intent)
        }
    }
}
