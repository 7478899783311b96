/*
 * Appends one upload result's URL to the shared photo list. When the result has no data, it
 * appends an empty string, so each uploaded file keeps one entry.
 */
package com.lib.core.utils.upload

import com.lib.core.base.net.NetResult
import com.lib.core.extensions.isNotNull
import com.lib.core.net.entity.UploadFile

internal object UploadWithSignSelectImgsAdd : (ArrayList<String>, NetResult<UploadFile>) -> Unit {
    override fun invoke(uploadImgs: ArrayList<String>, item: NetResult<UploadFile>) {
        if (item.data.isNotNull()) {
            uploadImgs.add(item.data?.fileUrl!!)
        } else {
            uploadImgs.add("")
        }
    }
}
