/*
 * Adds one uploaded image's URL to a shared list, or an empty string when the result has no data.
 */
package com.lib.core.utils.upload

import com.lib.core.base.net.NetResult
import com.lib.core.extensions.isNotNull
import com.lib.core.net.entity.UploadFile

/**
 * 将揽收失败回调结果中的图片 URL 收集到列表中
 */
class PickupFailedImageCollector: (ArrayList<String>, NetResult<UploadFile>) -> Unit {
    override fun invoke(list: ArrayList<String>, result: NetResult<UploadFile>) {
        val data = result.data
        // Both branches add exactly one entry, so each upload result takes one slot in the list.
        if (data.isNotNull()) {
            list.add(data?.fileUrl!!)
        } else {
            list.add("")
        }
    }

}
