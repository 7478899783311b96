/*
 * Recovers from a failure while preparing the image list. It logs the error, tracks an error event
 * with the current route and tracking number, and returns an empty stream in place of the URL
 * list.
 */
package com.lib.core.ui.pickup

import com.lib.core.cache.trackEvent
import com.lib.core.entity.Variables
import com.lib.core.utils.log.CoreLog

import io.reactivex.Observable
import io.reactivex.ObservableSource

/** 图片列表处理失败：记录埋点，返回空流 */
class ZipErrorHandler(private val activity: CompletePickupsActivity) :
    (Throwable) -> ObservableSource<out ArrayList<String>> {
    override fun invoke(e: Throwable): ObservableSource<out ArrayList<String>> {
        CoreLog.e(
            "CompleteStop",
            "commitDataWithNetwork-imgPaths error:${e.message},did commitDataWithOutNet"
        )
        val routeId = Variables.currentRouteId
        val currentRouteName = Variables.currentRouteName
        trackEvent(
            level = "ERROR",
            event = "complete_stop_exception",
            logCategory = "DELIVERY",
            routeId = routeId,
            routeName = currentRouteName,
            message = "commitDataWithNetwork-upload image zip error:${e.message}",
            trackingNum = activity.detail.trackingNo
        )
        // The empty stream completes with no list, so nothing downstream receives one and the
        // error does not propagate.
        return Observable.empty()
    }
}
