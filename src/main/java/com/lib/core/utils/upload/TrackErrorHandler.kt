/*
 * Reports a failed track upload as false to a callback that takes no error code.
 */
package com.lib.core.utils.upload

/**
 * 处理轨迹上传失败的回调
 */
class TrackErrorHandler(private val uploadCallBack: (Boolean) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        uploadCallBack.invoke(false)
    }

}
