/*
 * Handles the camera permission result before scanning. When permission is granted, it fetches
 * tracking data for the dispatch, stores it in ScanQrActivity2's static fields and in a cache,
 * then opens ScanQrActivity2 with the route and dispatch ids. When permission is permanently
 * denied or otherwise refused, it shows a matching error tip instead.
 */
package com.lib.core.ui.main.scan.qr

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.lib.core.ResourceIds
import com.lib.core.extensions.Granted
import com.lib.core.extensions.PermanentlyDenied
import com.lib.core.extensions.PermissionState
import com.lib.core.extensions.resString
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.toastOnError
import com.lib.core.extensions.withLoading
import com.lib.core.net.Net
import com.lib.core.widget.toast.errorTips

internal class LaunchScanPermissionCallback(
    private val activity: FragmentActivity,
    private val dispatchId: String,
    private val routeId: String
) : (PermissionState) -> Unit {

    override fun invoke(permissionState: PermissionState) {
        if (permissionState == Granted) {
            // The request shows loading on the activity and toasts errors; ScanQrActivity2 is
            // started inside the next-value callback, so it opens only after a response arrives.
            Net.tracking(dispatchId).withLoading(activity).toastOnError()
                .subscribeNext { result ->
                    result.data?.allTrackingNumbers?.let { numbers ->
                        ScanQrActivity2.allTrackIds = numbers.toMutableList()
                    }
                    // Unlike allTrackIds, seqMap is overwritten even when data is null, so it can
                    // become null, while allTrackIds keeps its previous list when no numbers come
                    // back.
                    ScanQrActivity2.seqMap = result.data?.allTrackingNoAndSequenceMap
                    SPXCacheUtils.instance.saveArray(dispatchId, ScanQrActivity2.allTrackIds)
                    activity.startActivity(Intent(activity, ScanQrActivity2::class.java).apply {
                        putExtra("route_id_key", routeId)
                        putExtra("dispatchId_key", dispatchId)
                        putExtra("isFromLoadingScan", true)
                    })
                }
            return
        }

        if (permissionState == PermanentlyDenied) {
            ResourceIds.string.camera_permission_permanently_denied.resString().errorTips()
            return
        }

        ResourceIds.string.camera_permission_required.resString().errorTips()
    }
}
