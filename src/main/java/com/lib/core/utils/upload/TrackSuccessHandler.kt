/*
 * Reports every delivered track upload result as true, without checking the response contents.
 */
package com.lib.core.utils.upload

import com.lib.core.base.net.NetResult

/**
 * 处理轨迹上传成功的回调
 */
class TrackSuccessHandler(private val uploadCallBack: (Boolean) -> Unit) :
    (NetResult<Any>) -> Unit {
    override fun invoke(it: NetResult<Any>) {
        uploadCallBack.invoke(true)
    }

}
