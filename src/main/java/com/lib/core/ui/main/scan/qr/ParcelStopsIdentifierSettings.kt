/*
 * Takes a chosen index and, only for index 1, opens the system app-details screen for this
 * package; every other index, including 0, is ignored.
 */
package com.lib.core.ui.main.scan.qr

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.fragment.app.FragmentActivity

class ParcelStopsIdentifierSettings(private val activity: FragmentActivity) : (Int) -> Unit {

    override fun invoke(index: Int) {
        if (index == 1) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // Scheme "package" plus the package name forms a package:<name> URI, which the
            // settings action uses to pick this app.
            intent.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivity(intent)
        }
    }
}
