/*
 * Maps a local file path to an image upload request for that file, with a return type that fits an
 * RxJava flatMap over paths.
 */
package com.lib.core.utils.upload

import com.lib.core.base.net.NetResult
import com.lib.core.net.Net
import com.lib.core.net.entity.UploadFile
import io.reactivex.ObservableSource
import java.io.File

/**
 * 将本地文件路径映射为图片上传 Observable，并在失败时触发回调
 */
class UploadImageMapper(private val uploadCallBack: (Boolean, Int) -> Unit) :
    (String) -> ObservableSource<out NetResult<UploadFile>> {
    override fun invoke(path: String): ObservableSource<out NetResult<UploadFile>> {
        // doOnError reports the failure through UploadImageErrorHandler and still passes the error
        // downstream.
        return Net.uploadImage(File(path)).doOnError(UploadImageErrorHandler(uploadCallBack))
    }

}
