/*
 * After a signed-delivery record is accepted, this logs its deliverId and trackingNo and reports
 * success to the callback.
 */
package com.lib.core.utils.upload

import com.lib.core.base.net.NetResult
import com.lib.core.net.deliveries.entity.UploadCompleteSuccess
import com.lib.core.utils.log.CoreLog

/**
 * 处理签收上传接口返回结果
 */
class SignUploadResultHandler(
    private val uploadLocal: UploadCompleteSuccess, private val uploadCallBack: (Boolean, Int) -> Unit
) : (NetResult<Any>) -> Unit {
    override fun invoke(it: NetResult<Any>) {
        CoreLog.i(
            "UploadCompleteTask",
            "UploadUtils: uploadWithSign success,deliverId:${uploadLocal.deliverId}" + ",trackingNo:${uploadLocal.trackingNo}"
        )
        // Success always reports code 0, and the response body is not inspected.
        uploadCallBack.invoke(true, 0)
    }

}
