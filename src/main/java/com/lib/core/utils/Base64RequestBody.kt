/*
 * Decodes the Base64 text once, at construction, and writes the raw bytes to the sink in chunks,
 * calling back with the running percentage after each chunk.
 */
package com.lib.core.utils

import android.util.Base64
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * Upload body made from a Base64 string: the decoded bytes are sent, with progress in percent.
 */
class Base64RequestBody(base64: String, val callback: (progress: Int) -> Unit, val contentType: String = "multipart/form-data") : RequestBody() {

    private val bytes: ByteArray = Base64.decode(base64, Base64.DEFAULT)

    override fun contentLength(): Long = bytes.size.toLong()

    override fun contentType(): MediaType? = "$contentType/*".toMediaTypeOrNull()

    override fun writeTo(sink: BufferedSink) {
        var uploaded = 0
        while (uploaded < bytes.size) {
            val count = minOf(ProgressRequestBody.DEFAULT_BUFFER_SIZE, bytes.size - uploaded)
            sink.write(bytes, uploaded, count)
            uploaded += count
            // Integer division, so the last chunk reports exactly 100. With empty input the loop
            // never runs, so no callback fires and there is no division by zero.
            callback(uploaded * 100 / bytes.size)
        }
    }
}
