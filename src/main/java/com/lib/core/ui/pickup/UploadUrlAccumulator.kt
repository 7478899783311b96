package com.lib.core.ui.pickup

import com.lib.core.base.net.NetResult
import com.lib.core.extensions.isNotNull
import com.lib.core.net.entity.UploadFile

/**
 * Adds each upload's file URL to the list, or an empty string when the result has no data.
 * UploadUrlsMapper later drops those blanks.
 */
internal object UploadUrlAccumulator : (ArrayList<String>, NetResult<UploadFile>) -> Unit {
    override fun invoke(list: ArrayList<String>, result: NetResult<UploadFile>) {
        if (result.data.isNotNull()) {
            list.add(result.data?.fileUrl!!)
        } else {
            list.add("")
        }
    }
}
