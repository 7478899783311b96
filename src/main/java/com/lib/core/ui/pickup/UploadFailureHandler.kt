/*
 * Handles a failed completed-pickup request. It switches to the UI thread, commits the pickup
 * offline, dismisses the loading HUD and tracks a route failure event.
 */
package com.lib.core.ui.pickup

import com.lib.core.cache.trackEvent
import com.lib.core.entity.Variables
import com.lib.core.utils.SimpleHUD
import com.lib.core.utils.log.CoreLog

/** delivered 上传失败：降级到离线提交 + 关闭 Loading + 埋点 */
class UploadFailureHandler(private val activity: CompletePickupsActivity) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        CoreLog.e(
            activity.TAG,
            "commitDataWithNetwork-delivered error:${e.message},did commitDataWithOutNet"
        )
        // The fallback works on the activity and the HUD, so it is posted to the UI thread rather
        // than run on the error callback's thread.
        activity.runOnUiThread { fallBackOffline() }
    }

    fun fallBackOffline() {
        activity.commitDataWithOutNet()
        SimpleHUD.dismiss()
        val routeId = Variables.currentRouteId
        val currentRouteName = Variables.currentRouteName
        trackEvent(
            level = "ERROR",
            event = "delivery_route_fail",
            logCategory = "DELIVERY",
            routeId = routeId,
            routeName = currentRouteName,
            message = "路线上传失败",
            trackingNum = activity.detail.trackingNo
        )
    }
}
