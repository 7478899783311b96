/*
 * Handles a camera permission result and logs each branch under the tag "scanlog". Granted starts
 * ScanQrActivity2 for a result, carrying the check code, the cancel flag and the track id list;
 * other states log and show an error text.
 */
package com.lib.core.ui.main.scan.qr

import android.content.Intent
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.lib.core.R
import com.lib.core.extensions.Granted
import com.lib.core.extensions.PermanentlyDenied
import com.lib.core.extensions.PermissionState
import com.lib.core.extensions.resString
import com.lib.core.widget.toast.errorTips

class LaunchPermissionLogged(
    private val activity: FragmentActivity,
    private val checkCode: String,
    private val isCancel: Boolean,
    private val trackIdList: String
) : (PermissionState) -> Unit {

    override fun invoke(it: PermissionState) {
        // The raw state is logged before branching, so every call leaves a trace whichever branch
        // it takes.
        Log.i("scanlog", "scan launch PermissionState ::$it");
        if (it == Granted) {
            Log.i("scanlog", "scan launch Granted");
            val intent = Intent(activity, ScanQrActivity2::class.java)
            intent.putExtra("checkcode_key", checkCode)
            intent.putExtra("isCancel_key", isCancel)
            intent.putExtra("trackIdList", trackIdList)
            // ScanQrActivity2.requestCode is used here, so the scanner's result comes back to this
            // activity's result callback under that code.
            activity.startActivityForResult(intent, ScanQrActivity2.requestCode)
        } else if (it == PermanentlyDenied) {
            Log.i("scanlog", "scan launch PermanentlyDenied");
            R.string.camera_permission_permanently_denied.resString().errorTips()
        } else {
            Log.i("scanlog", "scan launch else");
            R.string.camera_permission_required.resString().errorTips()
        }
    }
}
