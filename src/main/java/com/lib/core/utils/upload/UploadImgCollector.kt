/*
 * Appends one entry to a shared list for each upload result: the returned fileUrl, or an empty
 * string when the result has no data.
 */
package com.lib.core.utils.upload

import com.lib.core.base.net.NetResult
import com.lib.core.extensions.isNotNull
import com.lib.core.net.entity.UploadFile

internal object UploadImgCollector : (ArrayList<String>, NetResult<UploadFile>) -> Unit {
    override fun invoke(images: ArrayList<String>, result: NetResult<UploadFile>) {
        if (result.data.isNotNull()) {
            images.add(result.data?.fileUrl!!)
        } else {
            // The empty entry keeps the list length equal to the number of results handled.
            images.add("")
        }
    }
}
