/*
 * Turns a camera permission result into an action. Granted opens ScanQrActivity2 with only the
 * isFromParcelStopsIdentifier flag and no ids; any other state shows an error text.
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

class ParcelStopsIdentifierPermission(private val activity: FragmentActivity) : (PermissionState) -> Unit {

    override fun invoke(it: PermissionState) {
        if (it == Granted) {
            val intent = Intent(activity, ScanQrActivity2::class.java)
            intent.putExtra("isFromParcelStopsIdentifier", true)
            activity.startActivity(intent)
        } else if (it == PermanentlyDenied) {
            R.string.camera_permission_permanently_denied.resString().errorTips()
        } else {
            R.string.camera_permission_required.resString().errorTips()
        }
    }
}
