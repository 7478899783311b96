/*
 * Turns one image file into its upload request and logs any upload error, which still passes on
 * down the chain.
 */
package com.lib.core.ui.pickup

import com.lib.core.base.net.NetResult
import com.lib.core.net.Net
import com.lib.core.net.entity.UploadFile
import io.reactivex.ObservableSource
import java.io.File

internal object UpdateImgFileMapper : (File) -> ObservableSource<out NetResult<UploadFile>> {
    override fun invoke(file: File): ObservableSource<out NetResult<UploadFile>> {
        return Net.uploadImage(file).doOnError(UploadErrorLogger)
    }
}
