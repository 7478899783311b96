/*
 * Callback on a boolean status: true logs and enqueues upload work through UploadUtils, false
 * calls checkLocalIsHasUploadData instead.
 */
package com.lib.core.cache

import android.util.Log
import com.lib.core.utils.upload.UploadUtils

internal object BackgroundUploadWorkCallback : (Boolean) -> Unit {

    override fun invoke(status: Boolean) {
        if (status) {
            Log.i("UploadDeleteTipsTask", "start enqueueUploadWork")
            UploadUtils.enqueueUploadWork()
        } else {
            // 检查本地有没有待上报信息
            checkLocalIsHasUploadData()
        }
    }
}
