/*
 * Reports a successful add-pickup-tips request to the callback as success with code 0 and the
 * returned note id, which is null when the result has no data.
 */
package com.lib.core.utils.upload

import com.lib.core.base.net.NetResult
import com.lib.core.net.deliveries.entity.NoteBackEntity

internal class UploadAddPickupTipsSuccess(
    private val uploadCallBack: (Boolean, Int, Int?) -> Unit
) : (NetResult<NoteBackEntity>) -> Unit {
    override fun invoke(result: NetResult<NoteBackEntity>) =
        uploadCallBack(true, 0, result.data?.id)
}
