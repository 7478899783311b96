/*
 * Reports success with code 0 to the callback and ignores the returned note body, so no id is
 * passed on.
 */
package com.lib.core.utils.upload

import com.lib.core.base.net.NetResult
import com.lib.core.net.deliveries.entity.NoteBackEntity

internal class UploadAddTipsSuccess(
    private val uploadCallBack: (Boolean, Int) -> Unit
) : (NetResult<NoteBackEntity>) -> Unit {
    override fun invoke(result: NetResult<NoteBackEntity>) = uploadCallBack(true, 0)
}
