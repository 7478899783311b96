/*
 * Submits the completed-stop images. Local files are uploaded first to get URLs, and those URLs
 * are merged with images that already have URLs. The combined list is then sent with the stop
 * detail. An empty selection, or one with nothing to send, posts PickupRunnable status codes to
 * the UI thread instead.
 */
package com.lib.core.ui.pickup

import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.toastOnError
import com.lib.core.ui.deliveries.CompleteStopActivity
import com.lib.core.utils.SimpleHUD
import com.lib.core.utils.log.CoreLog
import com.lib.core.widget.toast.errorTips
import io.reactivex.Observable
import io.reactivex.rxkotlin.toObservable

internal suspend fun UnPickupStopActivity.updateImgDataWithNetworkInner() {
    // A null selection returns silently and posts no status.
    val completeImages = CompleteStopActivity.selectImages.value ?: return
    if (completeImages.size > 0) {
        val validImgs = completeImages.filter { it.url != null }
            .map { it.url!! }

        val muImageFiles = completeImages.filter { it.file != null }
            .map { it.file!! }

        if (muImageFiles.isEmpty() && validImgs.isEmpty()) {
            CoreLog.i("UnPickupStopActivity", "updateImgDataWithNetwork: no images to update")
            runOnUiThread(PickupRunnable(3))
            return
        }

        // With no local files, an empty list is emitted so the mapper still runs with only the
        // existing URLs.
        val imageUrlsObservable = if (muImageFiles.isEmpty()) {
            Observable.just(arrayListOf<String>())
        } else {
            muImageFiles.toObservable()
                    .flatMap(UpdateImgFileMapper)
                    .collect({ arrayListOf<String>() }, UploadUrlAccumulator)
                    .toObservable()
        }

        imageUrlsObservable
                .flatMap(UploadUrlsMapper(validImgs, this))
                .toastOnError()
                .doOnError(UpdateImgErrorHandler(this))
                .subscribeNext(UploadResultHandler(this))
    } else {
        CoreLog.i("UnPickupStopActivity", "updateImgDataWithNetwork: invalid data")
        runOnUiThread(PickupRunnable(4))
    }
}
