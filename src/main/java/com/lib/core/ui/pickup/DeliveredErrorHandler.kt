/*
 * Handles an error from the online pickup-failed submission. It logs the error, then on the UI
 * thread commits the data offline, hides the HUD and records an ERROR route event with the
 * tracking number.
 */
package com.lib.core.ui.pickup

import com.lib.core.cache.trackEvent
import com.lib.core.entity.Variables
import com.lib.core.utils.SimpleHUD
import com.lib.core.utils.log.CoreLog

internal class DeliveredErrorHandler(
    private val activity: UnPickupStopActivity,
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        CoreLog.e(
            "UnPickupStopActivity",
            "commitDataWithNetwork-delivered error:${it.message},did commitDataWithOutNet"
        )
        // The error can arrive on any thread, so the offline commit and the HUD dismissal are
        // posted to the main thread.
        activity.runOnUiThread {
            handleUploadFailure(activity)
        }
    }

    // Falls back to offline commit when the online submission fails.
    fun handleUploadFailure(activity: UnPickupStopActivity) {
        activity.commitDataWithOutNet()
        SimpleHUD.dismiss()
        trackEvent(
            "ERROR",
            "delivery_route_fail",
            "DELIVERY",
            Variables.currentRouteId,
            Variables.currentRouteName,
            "路线上传失败",
            activity.detail.trackingNo
        )
    }
}
