/*
 * Once the image URLs are gathered, this rebuilds the pickup-failed record with them and sends it
 * through PickupNet.pickupFailed. Errors go to PickupFailedErrorHandler and a delivered result
 * goes to PickupFailedSuccessHandler, and both report to the same callback.
 */
package com.lib.core.utils.upload

import com.google.gson.Gson
import com.lib.core.extensions.subscribeNext
import com.lib.core.net.pickup.PickupNet
import com.lib.core.net.pickup.PickupsCompleteFailed
import com.lib.core.utils.log.CoreLog

/**
 * 收齐图片后构建 [PickupsCompleteFailed] 并发起揽收失败接口上传
 */
class PickupFailedSubmitter(
    private val uploadLocal: PickupsCompleteFailed,
    private val uploadCallBack: (Boolean, Int) -> Unit
) : (ArrayList<String>) -> Unit {
    override fun invoke(images: ArrayList<String>) {
        // An empty list stops here with only a log line, so the callback is never invoked in that
        // case.
        if (images.isNotEmpty()) {
            // Every field is copied from uploadLocal except the images, which come from the
            // collected list.
            val upload = PickupsCompleteFailed(
                uploadLocal.routeId, uploadLocal.pickupNo,
                uploadLocal.lat, uploadLocal.lng, uploadLocal.accuracy,
                images.toList(), uploadLocal.clientTime, failedReason = uploadLocal.failedReason, fakeLocation = uploadLocal.fakeLocation
            )
            CoreLog.i("UploadCompleteTask", "uploadPickupFailed,uploadImg,upload:${Gson().toJson(upload)}")
            // The error hook is chained before subscribeNext, so a failure reaches the callback as
            // false with its code.
            PickupNet.pickupFailed(upload).doOnError(PickupFailedErrorHandler(uploadCallBack))
                .subscribeNext(PickupFailedSuccessHandler(uploadLocal, uploadCallBack))
        } else {
            CoreLog.i("UploadCompleteTask", "uploadPickupFailed: uploadImg images is empty")
        }
    }

}
