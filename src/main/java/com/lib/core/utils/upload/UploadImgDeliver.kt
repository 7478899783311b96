/*
 * Sends the delivered report once the photo URLs have been gathered. It rebuilds the stored
 * UploadCompleteSuccess with podUrls set to the collected list, logs it as JSON and calls
 * DeliveriesNet.delivered. A failure goes to UploadImgDeliverError and a result goes to
 * UploadImgDeliverSuccess, and both end in the callback.
 */
package com.lib.core.utils.upload

import com.google.gson.Gson
import com.lib.core.extensions.subscribeNext
import com.lib.core.net.deliveries.DeliveriesNet
import com.lib.core.net.deliveries.entity.UploadCompleteSuccess
import com.lib.core.utils.log.CoreLog

internal class UploadImgDeliver(
    private val uploadLocal: UploadCompleteSuccess,
    private val uploadCallBack: (Boolean, Int) -> Unit
) : (ArrayList<String>) -> Unit {
    override fun invoke(images: ArrayList<String>) {
        // Only the list size is checked, so a list that holds only empty-string entries still
        // triggers the network call.
        if (images.isNotEmpty()) {
            val localDeliverData = with(uploadLocal) {
                // Every field is copied from uploadLocal except podUrls, which takes a snapshot of
                // images through toList.
                UploadCompleteSuccess(
                    deliverId = deliverId,
                    dispatchId = dispatchId,
                    dropoffLocation = dropoffLocation,
                    lat = lat,
                    lng = lng,
                    podUrls = images.toList(),
                    version = version,
                    trackingNo = trackingNo,
                    fakeLocation = fakeLocation,
                    accuracy = accuracy,
                    routeId = routeId,
                    phoneModel = phoneModel,
                    uploadCacheDate = uploadCacheDate,
                    driverNote = driverNote
                )
            }
            CoreLog.i(
                "UploadCompleteTask",
                "UploadUtils,uploadImg,upload:${Gson().toJson(localDeliverData)}"
            )
            DeliveriesNet.delivered(localDeliverData)
                .doOnError(UploadImgDeliverError(uploadCallBack))
                .subscribeNext(
                    UploadImgDeliverSuccess(
                        uploadLocal, uploadCallBack
                    )
                )
        } else {
            CoreLog.i("UploadCompleteTask", "UploadUtils: uploadImg images is empty")
            // Code -1 marks the case where there are no images and no request is sent.
            uploadCallBack(false, -1)
        }
    }
}
