/*
 * Appends the uploaded file's URL to the given list; a result with null data or a null URL adds
 * nothing.
 */
package com.lib.core.ui.pickup

import com.lib.core.base.net.NetResult
import com.lib.core.net.entity.UploadFile

/** 从上传结果中提取图片 URL */
object ImageUrlCollector : (ArrayList<String>, NetResult<UploadFile>) -> Unit {
    override fun invoke(list: ArrayList<String>, result: NetResult<UploadFile>) {
        result.data?.fileUrl?.let { list.add(it) }
    }
}
