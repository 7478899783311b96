/*
 * Runs when the pickup-failed submission succeeds. It deletes the selected images from private
 * storage, records a success event and logs, then updates the pickup cache, and
 * UpdateCacheCallback closes the screen.
 */
package com.lib.core.ui.pickup

import com.lib.core.base.net.NetResult
import com.lib.core.cache.trackInfoEvent
import com.lib.core.cache.updatePickupCache
import com.lib.core.entity.Variables
import com.lib.core.ui.deliveries.CompleteStopActivity
import com.lib.core.utils.file.cleanupPrivateImages
import com.lib.core.utils.log.CoreLog

internal class UnPickupSuccessHandler(
    private val activity: UnPickupStopActivity,
) : Function1<NetResult<Any>, Unit> {
    override fun invoke(it: NetResult<Any>) {
        // Selected images without a file are skipped, and a null selection becomes an empty list,
        // so cleanup has nothing to delete.
        val paths =
            CompleteStopActivity.selectImages.value?.filter { it.file != null }?.map { it.file!!.absolutePath }
                ?: emptyList()
        cleanupPrivateImages(activity, paths)
        trackInfoEvent(
            "delivery_route_success",
            "DELIVERY",
            Variables.currentRouteId,
            Variables.currentRouteName,
            "路线上传成功",
            activity.detail.trackingNo
        )
        CoreLog.i("UnPickupStopActivity", "commitDataWithNetwork success")
        // routeId is asserted non-null, so a null routeId throws before the cache update starts.
        updatePickupCache(activity.detail.routeId!!, activity.detail.id, false, UpdateCacheCallback(activity))
    }
}
