/*
 * Recovers from a failed single-image upload. It logs the error, records an error tracking event
 * with the current route and the activity's tracking number, and returns an empty stream.
 */
package com.lib.core.ui.pickup

import com.lib.core.base.net.NetResult
import com.lib.core.cache.trackEvent
import com.lib.core.entity.Variables
import com.lib.core.net.entity.UploadFile
import com.lib.core.utils.log.CoreLog

import io.reactivex.Observable
import io.reactivex.ObservableSource

/** 上传图片失败：记录埋点，返回空流丢弃本张 */
class UploadErrorHandler(private val activity: CompletePickupsActivity) :
    (Throwable) -> ObservableSource<out NetResult<UploadFile>> {
    override fun invoke(e: Throwable): ObservableSource<out NetResult<UploadFile>> {
        CoreLog.e(
            "CompleteStop",
            "commitDataWithNetwork-uploadImage error:${e.message},did commitDataWithOutNet"
        )
        val routeId = Variables.currentRouteId
        val currentRouteName = Variables.currentRouteName
        trackEvent(
            level = "ERROR",
            event = "complete_stop_exception",
            logCategory = "DELIVERY",
            routeId = routeId,
            routeName = currentRouteName,
            message = "commitDataWithNetwork-upload image error:${e.message}",
            trackingNum = activity.detail.trackingNo
        )
        // An empty stream completes without emitting, so this image yields no URL and no error
        // travels further.
        return Observable.empty()
    }
}
