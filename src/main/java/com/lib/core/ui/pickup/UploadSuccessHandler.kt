/*
 * After the completed-pickup request succeeds, this passes the selected images' file paths to
 * cleanupPrivateImages and tracks a success event. It then marks the stop in the pickup cache,
 * with SuccessCacheCallback run when that update succeeds.
 */
package com.lib.core.ui.pickup

import com.lib.core.base.net.NetResult
import com.lib.core.cache.trackInfoEvent
import com.lib.core.cache.updatePickupCache
import com.lib.core.entity.Variables
import com.lib.core.ui.deliveries.CompleteStopActivity
import com.lib.core.utils.file.cleanupPrivateImages
import com.lib.core.utils.log.CoreLog

/** delivered 上传成功：清理图片/埋点/更新缓存 */
class UploadSuccessHandler(private val activity: CompletePickupsActivity) : (NetResult<Any>) -> Unit {
    override fun invoke(result: NetResult<Any>) {
        // 收集已选图片中存在文件的路径
        val keepFiles = CompleteStopActivity.selectImages.value
            ?.filter { it.file != null }
            ?.map { it.file!!.absolutePath }
            ?: emptyList()
        cleanupPrivateImages(activity, keepFiles)
        val routeId = Variables.currentRouteId
        val currentRouteName = Variables.currentRouteName
        trackInfoEvent(
            event = "delivery_route_success",
            logCategory = "DELIVERY",
            routeId = routeId,
            routeName = currentRouteName,
            message = "路线上传成功",
            trackingNum = activity.detail.trackingNo
        )
        CoreLog.i(activity.TAG, "commitDataWithNetwork success")
        val stop = activity.detail
        // stop.routeId must be set here, or this throws.
        updatePickupCache(stop.routeId!!, stop.id, true, SuccessCacheCallback(activity))
    }
}
