package com.lib.core.ui.pickup

import com.lib.core.base.net.NetResult
import com.lib.core.net.entity.UploadFile

internal object ImageUrlCollector :
    Function2<ArrayList<String>, NetResult<UploadFile>, Unit> {
    /**
     * Skips results whose data or fileUrl is null, so the list can end up shorter than the file
     * count, or empty.
     */
    override fun invoke(list: ArrayList<String>, item: NetResult<UploadFile>) {
        item.data?.fileUrl?.let { list.add(it) }
    }
}
