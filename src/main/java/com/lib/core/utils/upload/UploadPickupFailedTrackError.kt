/*
 * Handles a photo upload failure in the pickup-failed flow. It logs the message and records the
 * same ERROR delivery_photo_fail event as the delivery flow, with the current route id and name.
 */
package com.lib.core.utils.upload

import com.lib.core.cache.trackEvent
import com.lib.core.entity.Variables
import com.lib.core.utils.log.CoreLog

internal class UploadPickupFailedTrackError(
    private val uploadCallBack: (Boolean, Int) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        CoreLog.i(
            "UploadCompleteTask",
            "UploadUtils,uploadPickupFailed,uploadImg,error:${error.message}"
        )
        // Unlike UploadImgTrackError, the detail text here is fixed and does not include the error
        // message.
        trackEvent(
            "ERROR",
            "delivery_photo_fail",
            "DELIVERY",
            Variables.currentRouteId,
            Variables.currentRouteName,
            "照片上传失败"
        )
        // Reports failure with code -999, the same code used for failed delivery photo uploads.
        uploadCallBack(false, -999)
    }
}
