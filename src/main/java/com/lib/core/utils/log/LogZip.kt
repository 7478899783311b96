package com.lib.core.utils.log

import com.lib.core.utils.ZipUtil
import java.io.File

/**
 * Zips a log file into zipFile and reports the result to callback.
 */
fun zipTxtFile(txtFile: File, zipFile: File, callback: ZipCallback) {
    try {
        ZipUtil.zip(txtFile.absolutePath, zipFile.absolutePath)
        callback.onSuccess(zipFile)
    } catch (e: Exception) {
        callback.onFailure(e.message ?: e.toString())
    }
}
