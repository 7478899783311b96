/*
 * Reports a failed pickup-success request to the upload callback as false, with the throwable's
 * error code.
 */
package com.lib.core.utils.upload

import com.lib.core.extensions.getErrorCode

/**
 * 处理揽收成功接口调用出现异常时的回调
 */
class PickupSuccessErrorHandler(private val uploadCallBack: (Boolean, Int) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        uploadCallBack.invoke(false, it.getErrorCode())
    }

}
