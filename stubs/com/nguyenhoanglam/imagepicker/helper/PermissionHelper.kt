// Stand-in for ImagePicker's PermissionHelper (com.github.nguyenhoanglam:ImagePicker, not served here): permission states and requests.
package com.nguyenhoanglam.imagepicker.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionHelper {
    enum class STATUS { GRANTED, NOT_GRANTED, DENIED, DISABLED }

    private const val PREFS = "imagepicker_permissions"

    fun isPermissionDeclared(context: Context, permission: String): Boolean =
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions?.contains(permission) == true

    /** Never asked is NOT_GRANTED, refused once is DENIED, refused for good is DISABLED. */
    fun checkPermission(activity: Activity, permission: String): STATUS = when {
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED -> STATUS.GRANTED
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) -> STATUS.DENIED
        !activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(permission, false) -> STATUS.NOT_GRANTED
        else -> STATUS.DISABLED
    }

    fun checkPermissions(activity: Activity, permissions: Array<String>): Array<STATUS> =
        permissions.map { checkPermission(activity, it) }.toTypedArray()

    fun requestAllPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        val editor = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
        permissions.forEach { editor.putBoolean(it, true) }
        editor.apply()
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    fun hasGranted(grantResults: IntArray): Boolean =
        grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }

    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
