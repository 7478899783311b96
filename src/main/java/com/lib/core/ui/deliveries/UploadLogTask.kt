/*
 * Zips the given log file into zipFile and suspends the caller until zipTxtFile returns.
 */
package com.lib.core.ui.deliveries

import com.lib.core.utils.log.zipTxtFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 压缩日志文件
 * */
suspend fun uploadLogTask(file: File, zipFile: File) {
    // Zipping runs on the IO dispatcher so that blocking file work stays off the caller's thread.
    withContext(Dispatchers.IO) {
        zipTxtFile(file, zipFile, UploadLogZipCallback())
}
}
