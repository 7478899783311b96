/*
 * Uploads the stop's selected pod images and hands the result to the activity, or falls back to
 * the offline commit. Selected entries that have a file are passed one at a time through
 * UploadFileMapper. ImageUrlCollector gathers the results into one string list. The chain shows a
 * loading indicator, is bound to the activity until DESTROY, and sends errors to
 * ImgZipErrorHandler. All UI work goes through runOnUiThread.
 */
package com.lib.core.ui.pickup

import com.lib.core.cache.trackEvent
import com.lib.core.entity.Variables
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.withLoading
import com.lib.core.ui.deliveries.CompleteStopActivity
import com.lib.core.utils.log.CoreLog
import com.lib.core.widget.toast.errorTips
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.kotlin.bindUntilEvent
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.toObservable
import java.util.ArrayList

internal suspend fun UnPickupStopActivity.commitWithNetworkBody() {
    // A null selection does nothing, while an empty selection takes the offline path below.
    CompleteStopActivity.selectImages.value?.let { selects ->
        if (selects.isNotEmpty()) {
            val filteredImages = selects.filter { it.file != null }.map {
                it.file!!
            }

            // Entries exist but none has a file, so the pods are reset, an error toast is shown
            // and an ERROR event is tracked, with no upload.
            if (filteredImages.isEmpty()) {
                CoreLog.i(
                    "CompleteStop",
                    "commitDataWithNetwork: 当前包裹pod图片为空，重置pod图片逻辑"
                )
                runOnUiThread {
                    podsImgReset()
                    val message = "current pods is empty,please add pods again"
                    message.errorTips()
                }

                trackEvent(
                    "ERROR",
                    "complete_stop_exception",
                    "DELIVERY",
                    Variables.currentRouteId,
                    Variables.currentRouteName,
                    "exception in filteredImages isEmpty，commitDataWithNetwork, add pods again",
                    detail.trackingNo
                )
                return@let
            }

            // collect emits a single list once every upload has finished, so UploadListConsumer is
            // called once with all results.
            val task = filteredImages.toMutableList().toObservable()
                .flatMap { UploadFileMapper(this@commitWithNetworkBody)(it) }.collect(
                    { ArrayList<String>() },
                    ImageUrlCollector
                ).toObservable()
                .withLoading(this@commitWithNetworkBody)
                .bindUntilEvent(this@commitWithNetworkBody, ActivityEvent.DESTROY)
                .onErrorResumeNext(Function { ImgZipErrorHandler(this)(it) })

            task.subscribeNext { result ->
                // 从网络接口构造提交数据, on the UI thread
                runOnUiThread { UploadListConsumer(this)(result) }
            }
        } else {
            CoreLog.i(
                "UnPickupStopActivity",
                "commitDataWithNetwork: invalid data, fallback to cache"
            )

            commitDataWithOutNet()
        }
    }
}
