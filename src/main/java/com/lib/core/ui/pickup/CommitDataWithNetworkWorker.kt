/*
 * Commits the selected pod images of a pickup over the network. A null selection does nothing, an
 * empty one falls back to the offline commit, and a selection without files resets the pod images
 * and tracks an error. Otherwise each file is uploaded, the URLs are gathered into one list, and
 * ImagesUploadedHandler receives that list.
 */
package com.lib.core.ui.pickup

import com.lib.core.cache.trackEvent
import com.lib.core.entity.Variables
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.withLoading
import com.lib.core.ui.deliveries.CompleteStopActivity
import com.lib.core.utils.SimpleHUD
import com.lib.core.utils.log.CoreLog
import com.lib.core.widget.toast.errorTips
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.kotlin.bindUntilEvent
import io.reactivex.Observable
import io.reactivex.rxkotlin.toObservable

class CommitDataWithNetworkWorker(private val activity: CompletePickupsActivity) {
    fun commit() {
        // A null selection ends the commit silently, with no fallback and no error tip.
        val value = CompleteStopActivity.selectImages.value ?: return
        if (value.isEmpty()) {
            CoreLog.i(activity.TAG, "commitDataWithNetwork: invalid data, fallback to cache")
            activity.commitDataWithOutNet()
            return
        }
        // Keeps only entries that have a file; for example, three selections where one has no file
        // yield two uploads.
        val podsImages = value.filter { it.file != null }.map { it.file!! }
        if (podsImages.isEmpty()) {
            CoreLog.i("CompleteStop", "commitDataWithNetwork: 当前包裹pod图片为空，重置pod图片逻辑")
            activity.podsImgReset()
            "current pods is empty,please add pods again".errorTips()
            trackEvent(
                "ERROR", "complete_stop_exception", "DELIVERY",
                Variables.currentRouteId, Variables.currentRouteName,
                "exception in filteredImages isEmpty，commitDataWithNetwork, add pods again",
                activity.detail.trackingNo
            )
            return
        }
        // Uploads are merged through flatMap, so the order of URLs in the collected list may
        // follow completion order rather than selection order.
        podsImages.toMutableList().toObservable()
            .flatMap { UploadImageMapper(activity)(it) } //上传图片
            .collect({ ArrayList<String>() }, ImageUrlCollector) //聚合图片
            .toObservable()
            .withLoading(activity)!!
            .bindUntilEvent(activity, ActivityEvent.DESTROY)
            .onErrorResumeNext { _: Throwable ->
                SimpleHUD.dismiss()
                // Any upload error closes the screen and is swallowed by completing empty, so the
                // handler is never called.
                activity.finishAction()
                Observable.empty<ArrayList<String>>()
            }
            .subscribeNext(ImagesUploadedHandler(activity))
    }
}
