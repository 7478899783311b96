/*
 * Handles a camera permission result. Granted starts ScanQrActivity2 with the dispatch id and the
 * caller's isFromScanToRoute value, so one class serves both the true and false cases; other
 * states show an error text.
 */
package com.lib.core.ui.main.scan.qr

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.lib.core.R
import com.lib.core.extensions.Granted
import com.lib.core.extensions.PermanentlyDenied
import com.lib.core.extensions.PermissionState
import com.lib.core.extensions.resString
import com.lib.core.widget.toast.errorTips

class LaunchPermission1(
    private val activity: FragmentActivity,
    private val dispatchId: String,
    private val isFromScanToRoute: Boolean
) : (PermissionState) -> Unit {


    override fun invoke(it: PermissionState) {
        if (it == Granted) {
            val intent = Intent(activity, ScanQrActivity2::class.java)
            intent.putExtra("dispatchId_key", dispatchId)
            // The flag is passed through exactly as given, so false is also put into the intent
            // rather than left absent.
            intent.putExtra("isFromScanToRoute", isFromScanToRoute)
            activity.startActivity(intent)
        } else if (it == PermanentlyDenied) {
            // PermanentlyDenied gets its own message; every other state falls to the generic one.
            R.string.camera_permission_permanently_denied.resString().errorTips()
        } else {
            R.string.camera_permission_required.resString().errorTips()
        }
    }
}
