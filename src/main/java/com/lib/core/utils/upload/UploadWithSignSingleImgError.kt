/*
 * Handles a failed upload in the single-photo path. It logs the error, records a photo-failure
 * tracking event for the current route, and reports failure with code -999.
 */
package com.lib.core.utils.upload

import com.lib.core.cache.trackEvent
import com.lib.core.entity.Variables
import com.lib.core.utils.log.CoreLog

internal class UploadWithSignSingleImgError(
    private val uploadCallBack: (Boolean, Int) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        CoreLog.d("UploadCompleteTask", "UploadUtils,uploadWithSign,singleImg,error:${throwable.message}")
        trackEvent(
            "ERROR",
            "delivery_photo_fail",
            "DELIVERY",
            Variables.currentRouteId,
            Variables.currentRouteName,
            "照片上传失败"
        )
        // The callback receives false and -999, matching the multi-photo handler, so callers
        // cannot tell the two paths apart.
        uploadCallBack(false, -999)
    }

}
