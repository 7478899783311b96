/*
 * Handles the result of a permission dialog. A result of 1 opens the system settings page for this
 * app. Any other result shows the permission error text as an error toast.
 */
package com.lib.core.ui.pickup

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.lib.core.R
import com.lib.core.widget.toast.errorTips

internal class GoFinishPermissionCallback(private val activity: PickupsDetailActivity) : Function1<Int, Unit> {
  override fun invoke(p1: Int) {
    if (p1 == 1) {
      val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
      // The package URI built from the app's own package name selects which app's details page
      // opens.
      intent.data = Uri.fromParts("package", activity.packageName, null)
      activity.startActivity(intent)
    } else {
      activity.run { activity.resources.getString(R.string.permission_error_tips) }.errorTips()
    }
  }
}
