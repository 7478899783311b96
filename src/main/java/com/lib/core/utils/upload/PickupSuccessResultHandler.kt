/*
 * After a pickup-success record is accepted, this logs its route and pickup number and reports
 * success to the callback.
 */
package com.lib.core.utils.upload

import com.lib.core.base.net.NetResult
import com.lib.core.net.pickup.PickupsCompleteSuccess
import com.lib.core.utils.log.CoreLog

/**
 * 处理揽收成功上传结果
 */
class PickupSuccessResultHandler(
    private val uploadLocal: PickupsCompleteSuccess, private val uploadCallBack: (Boolean, Int) -> Unit
) : (NetResult<Any>) -> Unit {
    override fun invoke(it: NetResult<Any>) {
        CoreLog.i(
            "UploadCompleteTask",
            "UploadUtils,uploadPickupSuccess, uploadImg success,routeId:${uploadLocal.routeId},pickupNo:${uploadLocal.pickupNo}"
        )
        // Success always reports code 0, whatever the response contains.
        uploadCallBack.invoke(true, 0)
    }

}
