/*
 * Handles a successful response for an UploadCompleteFailed record. It logs the record's deliverId
 * and trackingNo under the UploadCompleteTask tag, then reports success with code 0.
 */
package com.lib.core.utils.upload

import com.lib.core.base.net.NetResult
import com.lib.core.net.deliveries.entity.UploadCompleteFailed
import com.lib.core.utils.log.CoreLog

internal class UploadCompleteFailedSuccess(
    private val uploadLocal: UploadCompleteFailed,
    private val uploadCallBack: (Boolean, Int) -> Unit
) : (NetResult<Any>) -> Unit {
    override fun invoke(result: NetResult<Any>) {
        // The log is written before the callback runs, so the ids are recorded even if the
        // callback throws.
        CoreLog.i(
            "UploadCompleteTask",
            "UploadUtils: uploadUndeliverableCache- success" +
                    " -deliverId:${uploadLocal.deliverId},trackingNo:${uploadLocal.trackingNo}"
        )
        uploadCallBack(true, 0)
    }
}
