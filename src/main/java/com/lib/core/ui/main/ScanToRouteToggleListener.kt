/*
 * Acts on the result of a network check for the Scan to Route entry. With a good network it either
 * stops on pending uploads or opens route selection. With a poor network it only shows an alert.
 * Both alerts use InfoDialog with no-op dismiss callbacks, so nothing follows their dismissal.
 */
package com.lib.core.ui.main

import androidx.core.view.GravityCompat
import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.core.R
import com.lib.core.cache.checkLocalIsHasUploadData
import com.lib.core.cache.trackInfoEvent
import com.lib.core.entity.Variables
import com.lib.core.ui.dialog.InfoDialog
import com.lib.core.utils.upload.UploadUtils

internal class ScanToRouteToggleListener(
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(isGood: Boolean) {
        if (isGood) {
            val mainActivity = activity
            // Pending local upload data comes first: the upload work is enqueued, the user is
            // alerted, and no navigation happens on this call.
            if (checkLocalIsHasUploadData()) {
                UploadUtils.enqueueUploadWork()
                val dialogTitle = mainActivity.resources.getString(R.string.txt_Alert)
                val dialogMsg = mainActivity.resources.getString(R.string.tip_not_upload)
                val dialogRight = mainActivity.resources.getString(R.string.txt_Ok)
                InfoDialog.show(mainActivity, dialogTitle, dialogMsg, "", dialogRight, UploadPendingDismissCallback)
            } else {
                // The drawer is closed before the route page opens. The click is then tracked, and
                // ChooseRoute opens with type ScanToRoute.
                mainActivity.mDataBinding.drawerLayout.closeDrawer(GravityCompat.START)
                trackInfoEvent("scan_route_click", "SCANToROUTE", Variables.currentRouteId, Variables.currentRouteName, "点击ScanToRoute")
                "/ChooseRoute/page/ChooseRouteActivity"
                    .withParam("type" to "ScanToRoute")
                    .open()
            }
        } else {
            val dialogTitle = activity.resources.getString(R.string.txt_Alert)
            val dialogMsg = activity.resources.getString(R.string.tip_network_not_good)
            val dialogRight = activity.resources.getString(R.string.txt_Ok)
            InfoDialog.show(activity, dialogTitle, dialogMsg, "", dialogRight, NetworkPoorDismissCallback)
        }
    }
}
