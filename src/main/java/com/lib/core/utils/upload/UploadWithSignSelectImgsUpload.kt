/*
 * Maps one local file path to an image-upload request. It attaches the multi-photo error handler,
 * so any file that fails triggers logging, tracking and a -999 callback.
 */
package com.lib.core.utils.upload

import com.lib.core.base.net.NetResult
import com.lib.core.net.Net
import com.lib.core.net.entity.UploadFile
import io.reactivex.ObservableSource
import java.io.File

internal class UploadWithSignSelectImgsUpload(
    private val uploadCallBack: (Boolean, Int) -> Unit
) : (String) -> ObservableSource<out NetResult<UploadFile>> {
    override fun invoke(file: String): ObservableSource<out NetResult<UploadFile>> {
        // doOnError does not swallow the failure; the stream still errors downstream.
        return Net.uploadImage(File(file))
            .doOnError(UploadWithSignSelectImgsError(uploadCallBack))
    }
}
