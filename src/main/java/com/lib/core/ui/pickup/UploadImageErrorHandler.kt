/*
 * Error fallback for a single image upload, used by UploadFileMapper. It logs the failure and
 * records a complete_stop_exception event with the message and tracking number.
 */
package com.lib.core.ui.pickup

import com.lib.core.base.net.NetResult
import com.lib.core.cache.trackEvent
import com.lib.core.entity.Variables
import com.lib.core.net.entity.UploadFile
import com.lib.core.utils.log.CoreLog
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class UploadImageErrorHandler(
    private val activity: UnPickupStopActivity,
) : Function1<Throwable, ObservableSource<out NetResult<UploadFile>>> {
    override fun invoke(it: Throwable): ObservableSource<out NetResult<UploadFile>> {
        CoreLog.e(
            "CompleteStop",
            "commitDataWithNetwork-uploadImage error:${it.message},did commitDataWithOutNet"
        )
        trackEvent(
            "ERROR",
            "complete_stop_exception",
            "DELIVERY",
            Variables.currentRouteId,
            Variables.currentRouteName,
            "commitDataWithNetwork-upload image error:${it.message}",
            activity.detail.trackingNo
        )

        // Returning an empty source instead of rethrowing ends this upload's stream with no item,
        // so the error does not propagate further.
        return Observable.empty()
    }
}
