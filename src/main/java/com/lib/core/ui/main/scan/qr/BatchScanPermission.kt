/*
 * Turns a camera permission result into the next step of batch scanning. Granted opens
 * ScanQrActivity2 with the dispatch id, the route id and a batch-scan flag; any other state shows
 * an error text.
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

class BatchScanPermission(
    private val activity: FragmentActivity,
    private val dispatchId: String,
    private val routeId: String
) : (PermissionState) -> Unit {

    override fun invoke(it: PermissionState) {
        // Only an exact Granted match launches the scanner.
        if (it == Granted) {
            val intent = Intent(activity, ScanQrActivity2::class.java)
            intent.putExtra("dispatchId_key", dispatchId)
            intent.putExtra("route_id_key", routeId)
            intent.putExtra("isFromBatchScan", true)
            activity.startActivity(intent)
        } else if (it == PermanentlyDenied) {
            // PermanentlyDenied gets its own message; every remaining state falls through to the
            // generic camera-required text below.
            R.string.camera_permission_permanently_denied.resString().errorTips()
        } else {
            R.string.camera_permission_required.resString().errorTips()
        }
    }
}
