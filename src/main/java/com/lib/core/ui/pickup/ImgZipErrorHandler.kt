/*
 * Error fallback for a stream that yields image path lists. It logs the failure, records a
 * complete_stop_exception event with the error message and tracking number, and returns an empty
 * Observable in place of the error.
 */
package com.lib.core.ui.pickup

import com.lib.core.cache.trackEvent
import com.lib.core.entity.Variables
import com.lib.core.utils.log.CoreLog
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class ImgZipErrorHandler(
    private val activity: UnPickupStopActivity,
) : Function1<Throwable, ObservableSource<out ArrayList<String>>> {
    override fun invoke(it: Throwable): ObservableSource<out ArrayList<String>> {
        CoreLog.e(
            "CompleteStop",
            "commitDataWithNetwork-imgPaths error:${it.message},did commitDataWithOutNet"
        )
        trackEvent(
            "ERROR",
            "complete_stop_exception",
            "DELIVERY",
            Variables.currentRouteId,
            Variables.currentRouteName,
            "commitDataWithNetwork-upload image zip error:${it.message}",
            activity.detail.trackingNo
        )
        // An empty source completes without emitting, so downstream consumers get no path list
        // from this failure.
        return Observable.empty()
    }
}
