/*
 * Logs a failed image upload, records a delivery photo error event for the current route, and
 * reports failure.
 */
package com.lib.core.utils.upload

import com.lib.core.cache.trackEvent
import com.lib.core.entity.Variables
import com.lib.core.utils.log.CoreLog

/**
 * 处理单张图片上传失败，通埋点上报错误并回调失败状态
 */
class UploadImageErrorHandler(private val uploadCallBack: (Boolean, Int) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        CoreLog.i("UploadCompleteTask", "UploadUtils,uploadPickupSuccess,uploadImg,error:${it.message}")
        trackEvent("ERROR", "delivery_photo_fail", "DELIVERY",
            Variables.currentRouteId, Variables.currentRouteName, "照片上传失败")
        // The fixed code -999 is used here instead of a code taken from the throwable.
        uploadCallBack.invoke(false, -999)
    }

}
