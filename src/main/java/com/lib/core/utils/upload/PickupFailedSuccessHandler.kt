/*
 * After a pickup-failed record is accepted, this logs its route and pickup number and reports
 * success to the callback.
 */
package com.lib.core.utils.upload

import com.lib.core.base.net.NetResult
import com.lib.core.net.pickup.PickupsCompleteFailed
import com.lib.core.utils.log.CoreLog

/**
 * 处理单个揽收失败记录上传成功后的回调，记录日志并回调结果
 */
class PickupFailedSuccessHandler(
    private val uploadLocal: PickupsCompleteFailed, private val uploadCallBack: (Boolean, Int) -> Unit
) : (NetResult<Any>) -> Unit {
    override fun invoke(it: NetResult<Any>) {
        CoreLog.i("UploadCompleteTask", "uploadPickupFailed: uploadImg success,routeId:${uploadLocal.routeId},pickupNo:${uploadLocal.pickupNo}")
        // Success always reports code 0, and the response body is not read.
        uploadCallBack.invoke(true, 0)
    }

}
