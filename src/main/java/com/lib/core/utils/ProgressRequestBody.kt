/*
 * An OkHttp request body that streams a file in 2048-byte chunks and reports the whole-number
 * percentage sent to a callback after each chunk. The declared length is the file's size, and the
 * media type is built from the contentType string.
 */
package com.lib.core.utils

import java.io.File
import java.io.FileInputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class ProgressRequestBody(val file: File, val callback: (progress: Int) -> Unit, val contentType: String = "multipart/form-data") : RequestBody() {
    companion object {
        const val DEFAULT_BUFFER_SIZE = 2048
    }

    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType? {
        return "$contentType/*".toMediaTypeOrNull()
    }

    override fun writeTo(sink: BufferedSink) {
        val fileLength = contentLength()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)

        var uploaded = 0

        FileInputStream(file).use { inputStream ->
            var read: Int
            while (inputStream.read(buffer).also { read = it } != -1) {
                uploaded += read
                // For example, after 2048 of 4096 bytes this gives 50; the cap keeps it at 100 if
                // the file grew after contentLength was read. The callback runs before the chunk
                // is written to the sink.
                val percentage = (uploaded.toFloat() / fileLength * 100).toInt().coerceAtMost(100)
                callback(percentage)
                sink.write(buffer, 0, read)
            }
        }
    }

}
