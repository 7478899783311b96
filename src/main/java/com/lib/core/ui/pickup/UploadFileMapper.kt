/*
 * Maps each image file to its upload request. A failed upload is replaced by
 * UploadImageErrorHandler's empty Observable, so that file yields no result rather than an error.
 */
package com.lib.core.ui.pickup

import com.lib.core.base.net.NetResult
import com.lib.core.net.Net
import com.lib.core.net.entity.UploadFile
import io.reactivex.ObservableSource
import java.io.File

internal class UploadFileMapper(
    private val activity: UnPickupStopActivity,
) : Function1<File, ObservableSource<out NetResult<UploadFile>>> {
    override fun invoke(file: File): ObservableSource<out NetResult<UploadFile>> =
        Net.uploadImage(file)
            .onErrorResumeNext(UploadImageErrorHandler(activity))
}
