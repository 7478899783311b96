/*
 * Maps a local file path to an image upload for the pickup-failed flow. It attaches
 * UploadPickupFailedTrackError, which logs and reports failures while the error continues
 * downstream.
 */
package com.lib.core.utils.upload

import com.lib.core.base.net.NetResult
import com.lib.core.net.Net
import com.lib.core.net.entity.UploadFile
import io.reactivex.ObservableSource
import java.io.File

internal class UploadPickupFailedFunction(
    private val uploadCallBack: (Boolean, Int) -> Unit
) : (String) -> ObservableSource<out NetResult<UploadFile>> {
    override fun invoke(file: String): ObservableSource<out NetResult<UploadFile>> =
        Net.uploadImage(File(file)).doOnError(UploadPickupFailedTrackError(uploadCallBack))
}
