/*
 * Turns one image file into its upload request. Any upload error is replaced by
 * UploadErrorHandler's empty stream, so a failed image is skipped instead of failing the whole
 * stream.
 */
package com.lib.core.ui.pickup

import com.lib.core.base.net.NetResult
import com.lib.core.net.Net
import com.lib.core.net.entity.UploadFile

import io.reactivex.ObservableSource

import java.io.File

/** 上传单张图片并映射结果，跳过上传失败的图片 */
class UploadImageMapper(private val activity: CompletePickupsActivity) :
    (File) -> ObservableSource<out NetResult<UploadFile>> {
    override fun invoke(file: File): ObservableSource<out NetResult<UploadFile>> {
        return Net.uploadImage(file)
            .onErrorResumeNext(UploadErrorHandler(activity))
    }
}
