/*
 * Handles a photo upload failure. It logs the message, records an ERROR delivery_photo_fail
 * tracking event with the current route id and name, and reports failure with code -999.
 */
package com.lib.core.utils.upload

import com.lib.core.cache.trackEvent
import com.lib.core.entity.Variables
import com.lib.core.utils.log.CoreLog

internal class UploadImgTrackError(
    private val uploadCallBack: (Boolean, Int) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        CoreLog.i("UploadCompleteTask", "UploadUtils,uploadImg,error:${error.message}")
        // The event's detail text has the error message appended to it.
        trackEvent(
            "ERROR",
            "delivery_photo_fail",
            "DELIVERY",
            Variables.currentRouteId,
            Variables.currentRouteName,
            "照片上传失败:${error.message}"
        )
        // Code -999 sets this failure apart from the -1 code used when there are no images.
        uploadCallBack(false, -999)
    }
}
