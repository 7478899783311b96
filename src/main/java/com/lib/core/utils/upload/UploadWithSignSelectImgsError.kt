/*
 * Handles a failed photo upload in the multi-photo path. It logs the error, records a
 * photo-failure tracking event for the current route, then reports failure with code -999.
 */
package com.lib.core.utils.upload

import com.lib.core.cache.trackEvent
import com.lib.core.entity.Variables
import com.lib.core.utils.log.CoreLog

internal class UploadWithSignSelectImgsError(
    private val uploadCallBack: (Boolean, Int) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        CoreLog.d("UploadCompleteTask", "UploadUtils,uploadWithSign,uploadImage,error:${throwable.message}")
        trackEvent(
            "ERROR",
            "delivery_photo_fail",
            "DELIVERY",
            Variables.currentRouteId,
            Variables.currentRouteName,
            "照片上传失败"
        )
        // The callback can fire once for each failed file.
        uploadCallBack(false, -999)
    }
}
