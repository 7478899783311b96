/*
 * Maps one local image path to its upload request. It logs the path and the file size in KB from
 * folderSizeKB, then returns Net.uploadImage for that file.
 */
package com.lib.core.utils.upload

import com.lib.core.base.net.NetResult
import com.lib.core.net.Net
import com.lib.core.net.entity.UploadFile
import com.lib.core.utils.file.folderSizeKB
import com.lib.core.utils.log.CoreLog
import io.reactivex.ObservableSource
import java.io.File

internal class UploadImgFunction(
    private val uploadCallBack: (Boolean, Int) -> Unit
) : (String) -> ObservableSource<out NetResult<UploadFile>> {
    override fun invoke(path: String): ObservableSource<out NetResult<UploadFile>> {
        val imageFile = File(path)
        CoreLog.i(
            "UploadCompleteTask",
            "UploadUtils,imagePath:$path," +
                    "imageSize:${imageFile.folderSizeKB}KB"
        )
        // doOnError runs UploadImgTrackError on failure but still passes the error downstream, so
        // later subscribers see the error as well.
        return Net.uploadImage(imageFile).doOnError(UploadImgTrackError(uploadCallBack))
    }
}
