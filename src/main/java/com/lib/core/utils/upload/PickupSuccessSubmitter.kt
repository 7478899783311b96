/*
 * Once the image URLs are gathered, this rebuilds the pickup-success record with them and sends it
 * through PickupNet.pickupSuccess. Errors go to PickupSuccessErrorHandler and a delivered result
 * goes to PickupSuccessResultHandler, and both report to the same callback.
 */
package com.lib.core.utils.upload

import com.google.gson.Gson
import com.lib.core.extensions.subscribeNext
import com.lib.core.net.pickup.PickupNet
import com.lib.core.net.pickup.PickupsCompleteSuccess
import com.lib.core.utils.log.CoreLog

/**
 * 收齐图片后构建 [PickupsCompleteSuccess]，发起揽收成功接口请求并回调结果
 */
class PickupSuccessSubmitter(
    private val uploadLocal: PickupsCompleteSuccess,
    private val uploadCallBack: (Boolean, Int) -> Unit
) : (ArrayList<String>) -> Unit {

    override fun invoke(images: ArrayList<String>) {
        // An empty list stops here with only a log line, so the callback is not invoked.
        if (images.isNotEmpty()) {
            // The images are taken from the collected list, and all other fields are copied from
            // uploadLocal.
            val upload = PickupsCompleteSuccess(
                uploadLocal.routeId,
                uploadLocal.pickupNo,
                uploadLocal.lat,
                uploadLocal.lng,
                uploadLocal.accuracy,
                images.toList(),
                uploadLocal.clientTime,
                fakeLocation = uploadLocal.fakeLocation
            )
            CoreLog.i("UploadCompleteTask", "UploadUtils,uploadPickupSuccess,uploadImg,upload:${Gson().toJson(upload)}")
            // The error hook is chained before subscribeNext, so a failure reaches the callback as
            // false with its code.
            PickupNet.pickupSuccess(upload).doOnError(PickupSuccessErrorHandler(uploadCallBack))
                .subscribeNext(PickupSuccessResultHandler(uploadLocal, uploadCallBack))
        } else {
            CoreLog.i("UploadCompleteTask", "UploadUtils,uploadPickupSuccess,uploadImg images is empty")
        }

    }

}
