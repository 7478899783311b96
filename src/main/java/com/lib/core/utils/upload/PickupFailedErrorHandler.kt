/*
 * Reports a failed pickup-failed request to the upload callback as false, with the error code
 * taken from the throwable.
 */
package com.lib.core.utils.upload

import com.lib.core.extensions.getErrorCode

/**
 * 处理揽收失败接口调用出现异常时的回调
 */
class PickupFailedErrorHandler(private val uploadCallBack: (Boolean, Int) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        uploadCallBack.invoke(false, throwable.getErrorCode())
    }
}
