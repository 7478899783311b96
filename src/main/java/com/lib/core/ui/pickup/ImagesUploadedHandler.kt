/*
 * Takes the uploaded image URLs and submits the completed pickup. With no URLs it commits offline;
 * otherwise it builds a network request from the activity's stop and camera location and sends it
 * under a loading indicator, with UploadFailureHandler on error and UploadSuccessHandler on
 * success.
 */
package com.lib.core.ui.pickup

import com.google.gson.Gson
import com.lib.core.entity.Variables
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.withLoading
import com.lib.core.net.pickup.PickupNet
import com.lib.core.net.pickup.PickupsCompleteSuccess
import com.lib.core.utils.toUTCFormat
import com.lib.core.utils.log.CoreLog

/** 图片上传/压缩完成：组装 delivered 请求并提交 */
class ImagesUploadedHandler(private val activity: CompletePickupsActivity) : (ArrayList<String>) -> Unit {
    override fun invoke(uploadedUrls: ArrayList<String>) {
        // With no URLs there is nothing to attach, so the offline commit takes over.
        if (uploadedUrls.isEmpty()) {
            CoreLog.i("CompleteStop", "commitDataWithNetwork-upload image is empty ,did commitDataWithOutNet")
            activity.commitDataWithOutNet()
            return
        }
        val stop = activity.detail
        // A camera coordinate of "0.0" counts as unset and falls back to the global one, and
        // fakeLocation is true when the global latitude is "0.0". routeId must be non-null here,
        // or this throws.
        val deliveredRequest = PickupsCompleteSuccess(
            routeId = stop.routeId!!,
            pickupNo = stop.trackingNo,
            lat = if (activity.cameraLat == "0.0") Variables.latitude else activity.cameraLat,
            lng = if (activity.cameraLng == "0.0") Variables.longitude else activity.cameraLng,
            accuracy = if (activity.cameraAcc == "") Variables.accuracy else activity.cameraAcc,
            popUrls = uploadedUrls.toList(),
            clientTime = System.currentTimeMillis().toUTCFormat(),
            fakeLocation = Variables.latitude == "0.0"
        )
        CoreLog.i(activity.TAG, "upload:${Gson().toJson(deliveredRequest)}")
        PickupNet.pickupSuccess(deliveredRequest)
            .withLoading(activity)
            .doOnError(UploadFailureHandler(activity))
            .subscribeNext(UploadSuccessHandler(activity))
    }
}
