/*
 * Logs the message of a failed signed-delivery upload and reports false with the throwable's error
 * code to the callback.
 */
package com.lib.core.utils.upload

import com.lib.core.extensions.getErrorCode
import com.lib.core.utils.log.CoreLog

/**
 * 处理签收上传接口调用失败的回调
 */
class SignUploadErrorHandler(
    private val uploadCallBack: (Boolean, Int) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        CoreLog.i("UploadCompleteTask", "UploadUtils,uploadWithSign,delivered,error:${it.message}")
        uploadCallBack.invoke(false, it.getErrorCode())
    }

}
