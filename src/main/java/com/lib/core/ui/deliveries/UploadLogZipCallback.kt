/*
 * Uploads a zipped log file once zipping succeeds and records the successful upload in settings;
 * zipping and upload failures are only logged.
 */
package com.lib.core.ui.deliveries

import android.util.Log
import com.lib.core.cache.setIsLogAutoUpload
import com.lib.core.cache.setLastLogUploadTime
import com.lib.core.extensions.subscribeNext
import com.lib.core.net.Net
import com.lib.core.utils.log.CoreLog
import com.lib.core.utils.log.ZipCallback
import java.io.File

class UploadLogZipCallback : ZipCallback {
    override fun onSuccess(zipFile: File) {
        Log.i("devlog", "onSuccess:${zipFile.name}")
        // retry(2) allows up to three attempts in total; the settings are updated only when an
        // attempt emits.
        Net.uploadLogFile(zipFile)
            .retry(2)
            .doOnError {
                CoreLog.e("DeliveriesActivity", "uploadLog zip failed: ${it.message}")
            }
            .subscribeNext {
                setIsLogAutoUpload(true)
                setLastLogUploadTime(System.currentTimeMillis())
            }
    }

    override fun onFailure(errorMessage: String) {
        CoreLog.e("DeliveriesActivity", "zipTxtFile failed: $errorMessage")
    }
}
