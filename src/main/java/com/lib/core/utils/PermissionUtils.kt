package com.lib.core.utils

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.lib.core.R
import com.lib.core.ui.dialog.InfoDialog
import com.lib.core.utils.log.CoreLog

import android.content.Context

/**
 * Permission handling utility class
 */
object PermissionUtils {
    private const val TAG = "PermissionUtils"

    /**
     * Get list of missing permissions with details
     * @param context Context
     * @return List of PermissionDetail containing permission info
     */
    private fun getMissingPermissionsDetails(context: Context): List<PermissionDetail> {
        // Order follows getLocationServicePermissions. An empty result gives an empty list, which
        // showLocationDialog renders with no bullet entries.
        val missingPermissions = getMissingPermissions(context)
        return missingPermissions.map { permission ->
            PermissionDetail(
                permission = permission,
                friendlyName = getPermissionFriendlyName(context, permission),
                description = getPermissionDescription(context, permission)
            )
        }
    }

    /**
     * Get description of why each permission is needed
     * @param context Context
     * @param permission Permission name
     * @return Description of why the permission is needed
     */
    private fun getPermissionDescription(context: Context, permission: String): String {
        // Must cover the same permissions as getPermissionFriendlyName so each bulleted name gets
        // a matching description. Any unlisted permission falls back to the generic unknown text
        // rather than throwing.
        return when (permission) {
            android.Manifest.permission.ACCESS_FINE_LOCATION -> 
                context.getString(R.string.permission_fine_location_desc)
            android.Manifest.permission.ACCESS_COARSE_LOCATION -> 
                context.getString(R.string.permission_coarse_location_desc)
            android.Manifest.permission.CAMERA -> 
                context.getString(R.string.permission_camera_desc)
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE -> 
                context.getString(R.string.permission_write_storage_desc)
            android.Manifest.permission.READ_EXTERNAL_STORAGE -> 
                context.getString(R.string.permission_read_storage_desc)
            android.Manifest.permission.FOREGROUND_SERVICE_LOCATION -> 
                context.getString(R.string.permission_foreground_service_location_desc)
            android.Manifest.permission.POST_NOTIFICATIONS -> 
                context.getString(R.string.permission_post_notifications_desc)
            android.Manifest.permission.READ_MEDIA_IMAGES -> 
                context.getString(R.string.permission_read_media_images_desc)
            else -> context.getString(R.string.permission_unknown_desc)
        }
    }

    /**
     * Get permission friendly name
     * @param context Context
     * @param permission Permission name
     * @return User-friendly permission name
     */
    private fun getPermissionFriendlyName(context: Context, permission: String): String {
        // Entries beyond the location set serve showGeneralPermissionDialog, whose callers may
        // pass any permission. Unlisted ones fall back to the generic unknown name.
        return when (permission) {
            android.Manifest.permission.ACCESS_FINE_LOCATION -> 
                context.getString(R.string.permission_fine_location)
            android.Manifest.permission.ACCESS_COARSE_LOCATION -> 
                context.getString(R.string.permission_coarse_location)
            android.Manifest.permission.CAMERA -> 
                context.getString(R.string.permission_camera)
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE -> 
                context.getString(R.string.permission_write_storage)
            android.Manifest.permission.READ_EXTERNAL_STORAGE -> 
                context.getString(R.string.permission_read_storage)
            android.Manifest.permission.FOREGROUND_SERVICE_LOCATION -> 
                context.getString(R.string.permission_foreground_service_location)
            android.Manifest.permission.POST_NOTIFICATIONS -> 
                context.getString(R.string.permission_post_notifications)
            android.Manifest.permission.READ_MEDIA_IMAGES -> 
                context.getString(R.string.permission_read_media_images)
            else -> context.getString(R.string.permission_unknown)
        }
    }

    /**
     * Get current permission status summary
     * @param context Context
     * @return Permission status summary string
     */
    private fun getPermissionStatusSummary(context: Context): String {
        // Counts only the location service set. With two of three granted on Android 14+, the
        // partial string is formatted with 2 and 3; below Android 14 the total is 2.
        val requiredPermissions = getLocationServicePermissions()
        val grantedCount = requiredPermissions.count { hasPermission(context, it) }
        val totalCount = requiredPermissions.size
        
        return if (grantedCount == totalCount) {
            context.getString(R.string.permission_all_granted)
        } else {
            context.getString(R.string.permission_partial_granted, grantedCount, totalCount)
        }
    }

    /**
     * Show general permission check and guidance dialog
     * @param activity Activity
     * @param permissions List of required permissions
     * @param onCancel Optional cancel callback
     */
    fun showGeneralPermissionDialog(
        activity: FragmentActivity, 
        permissions: Array<String>,
        onCancel: (() -> Unit)? = null
    ) {
        // A permission listed twice in the array is checked, counted and bulleted twice.
        val missingPermissions = permissions.filter { permission ->
            ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
        }
        
        // Nothing is missing, so no dialog is shown and onCancel is not called.
        if (missingPermissions.isEmpty()) {
            return
        }

        // Five requested with two missing gives grantedCount 3 and totalCount 5 for the
        // partial-granted string.
        val grantedCount = permissions.size - missingPermissions.size
        val totalCount = permissions.size
        val summary = if (grantedCount == totalCount) {
            activity.getString(R.string.permission_all_granted)
        } else {
            activity.getString(R.string.permission_partial_granted, grantedCount, totalCount)
        }

        // Build detailed permission description
        val messageBuilder = StringBuilder()
        // The message is the summary, then the required text, then one bullet per missing
        // permission with its description indented below, and the go-settings hint last.
        messageBuilder.append(summary).append("\n\n")
        messageBuilder.append(activity.getString(R.string.permission_general_required)).append("\n\n")
        
        missingPermissions.forEach { permission ->
            val name = getPermissionFriendlyName(activity, permission)
            val desc = getPermissionDescription(activity, permission)
            messageBuilder.append("• ").append(name).append("\n")
            messageBuilder.append("  ").append(desc).append("\n\n")
        }
        
        messageBuilder.append(activity.getString(R.string.permission_go_settings))

        InfoDialog.show(
            activity,
            activity.getString(R.string.permission_general_title),
            messageBuilder.toString(),
            activity.getString(R.string.permission_cancel),
            activity.getString(R.string.permission_go_settings_btn)
        ) { which ->
            // 1 opens this app's settings page
            if (which == 1) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // A "package" URI naming this app makes the details-settings screen open on
                    // this app's own page.
                    data = Uri.fromParts("package", activity.packageName, null)
                }
                activity.startActivity(intent)
            } else {
                // Any button index other than 1, including Cancel, ends here. Without onCancel
                // nothing else happens and the activity stays open.
                onCancel?.invoke()
            }
        }
    }

    /**
     * Show location service permission dialog
     * @param activity Activity
     * @param onCancel Cancel operation callback, if not provided, activity will finish by default
     */
    fun showLocationDialog(activity: FragmentActivity, onCancel: (() -> Unit)? = null) {
        // There is no early return when everything is granted: the dialog still shows, with the
        // all-granted summary and no bullet entries.
        val missingPermissions = getMissingPermissionsDetails(activity)
        val summary = getPermissionStatusSummary(activity)
        
        // Build detailed permission description
        val messageBuilder = StringBuilder()
        messageBuilder.append(summary).append("\n\n")
        messageBuilder.append(activity.getString(R.string.permission_location_required)).append("\n\n")
        
        missingPermissions.forEach { detail ->
            messageBuilder.append("• ").append(detail.friendlyName).append("\n")
            messageBuilder.append("  ").append(detail.description).append("\n\n")
        }
        
        messageBuilder.append(activity.getString(R.string.permission_go_settings))

        // On cancel, invoke() yields Unit, which is non-null, so finish() runs only when onCancel
        // is null.
        InfoDialog.show(
            activity,
            activity.getString(R.string.permission_location_title),
            messageBuilder.toString(),
            activity.getString(R.string.permission_cancel),
            activity.getString(R.string.permission_go_settings_btn)
        ) { which ->
            // 1 opens this app's settings page
            if (which == 1) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", activity.packageName, null)
                }
                activity.startActivity(intent)
            } else {
                // User cancels, execute cancel callback or finish activity
                onCancel?.invoke() ?: activity.finish()
            }
        }
    }

    /**
     * Get location service and foreground service required permission list
     * @return Permission list
     */
    fun getLocationServicePermissions(): List<String> {
        // A new mutable list is built on every call, so callers never share or alter one copy.
        // Order is coarse, fine, then the foreground-service entry.
        val basePermissions = mutableListOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        
        // Android 14+ requires location foreground service permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Added as a plain string rather than through Manifest.permission. The list has three
            // entries on API 34 and above, and two below.
            basePermissions.add("android.permission.FOREGROUND_SERVICE_LOCATION")
            Log.d(TAG, "Added FOREGROUND_SERVICE_LOCATION permission for Android 14+")
        }
        
        return basePermissions
    }
    
    /**
     * Get missing permissions list
     * @param context Context
     * @return Missing permissions list
     */
    fun getMissingPermissions(context: Context): List<String> {
        // Keeps the order of getLocationServicePermissions. An empty result matches
        // hasLocationServicePermissions returning true.
        return getLocationServicePermissions().filter { permission ->
            ContextCompat.checkSelfPermission(
                context,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Check if has location service required permissions
     * @param context Context
     * @return true if all permissions are granted, false otherwise
     */
    fun hasLocationServicePermissions(context: Context): Boolean {
        val locationServicePermissions = getLocationServicePermissions()
        // The list always has at least two entries, so all() never passes on an empty list.
        return locationServicePermissions.all { permission ->
            ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
    
    /**
     * Log current permission status for debugging
     * @param context Context
     */
    fun logPermissionStatus(context: Context) {
        val permissions = getLocationServicePermissions()
        permissions.forEach { permission ->
            val granted = hasPermission(context, permission)
            // One line per permission in list order. DENIED covers any result other than
            // PERMISSION_GRANTED.
            CoreLog.d(TAG, "Permission $permission: ${if (granted) "GRANTED" else "DENIED"}")
        }
    }

    /**
     * Check single permission status
     * @param context Context
     * @param permission Permission name
     * @return true if permission is granted, false otherwise
     */
    private fun hasPermission(context: Context, permission: String): Boolean {
        // Any result other than PERMISSION_GRANTED counts as not granted.
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }
}
