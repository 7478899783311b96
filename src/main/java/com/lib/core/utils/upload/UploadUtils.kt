/*
 * Uploads finished delivery and pickup records, first sending any local photo and signature files
 * so that their server urls can go with the record, and also sends scan logs and note additions
 * and deletions. Each public method builds one RxJava chain from a network call and attaches
 * handler objects that report to the caller's callback. Delivery completion first checks its files
 * on disk. Pod photos and the signature then upload as two streams that zip joins before the
 * record is sent. enqueueUploadWork calls initItems on four task singletons.
 */
package com.lib.core.utils.upload

import android.annotation.SuppressLint
import android.util.Log

import com.google.gson.Gson
import com.lib.core.cache.trackEvent
import com.lib.core.entity.Variables
import com.lib.core.event.UploadFilesMissingEvent
import com.lib.core.extensions.getErrorCode
import com.lib.core.extensions.subscribeNext
import com.lib.core.net.Net
import com.lib.core.net.deliveries.DeliveriesNet
import com.lib.core.net.deliveries.entity.AddTipsEntity
import com.lib.core.net.deliveries.entity.Track
import com.lib.core.net.deliveries.entity.UploadCompleteFailed
import com.lib.core.net.deliveries.entity.UploadCompleteSuccess
import com.lib.core.net.pickup.PickupNet
import com.lib.core.net.pickup.PickupsCompleteFailed
import com.lib.core.net.pickup.PickupsCompleteSuccess
import com.lib.core.utils.log.CoreLog
import com.lib.core.utils.rx.RxBus

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.toObservable

import java.io.File
import kotlin.jvm.internal.Ref

/** 上传任务工具类，统一初始化 */
object UploadUtils {

    /** 上传单件完成信息 */
    fun uploadCompleteStop(uploadLocal: UploadCompleteSuccess,
                           uploadCallBack: ((success: Boolean, code: Int?) -> Unit)
    ) {
        // The whole record is logged as JSON before any check, so the log shows the input even
        // when the upload stops early.
        Log.i("uploadTrace", "uploadCompleteStop: ${Gson().toJson(uploadLocal)}")

        // 检查 podUrls 文件是否存在
        val missingFiles = mutableListOf<String>()
        // Every pod path is checked rather than stopping at the first miss, so the report lists
        // all gaps. For example, with three pods of which one is gone, the tracked message reads
        // 1/3.
        uploadLocal.podUrls.forEach { path ->
            val file = java.io.File(path)
            if (!file.exists() || !file.canRead()) {
                missingFiles.add(path)
            }
        }

        // Any missing or unreadable pod ends the call here with no network request: it is logged,
        // tracked, posted on RxBus, and reported as failure with ERROR_FILE_MISSING.
        if (missingFiles.isNotEmpty()) {
            CoreLog.e("UploadCompleteTask", "uploadCompleteStop: 图片文件丢失! " +
                "trackingNo:${uploadLocal.trackingNo}, " +
                "missingFiles:$missingFiles, " +
                "allPodUrls:${uploadLocal.podUrls}")
            trackEvent("ERROR", "delivery_photo_fail",
                "DELIVERY", Variables.currentRouteId,
                Variables.currentRouteName,
                "图片文件丢失:${missingFiles.size}/${uploadLocal.podUrls.size}, paths:$missingFiles",
                uploadLocal.trackingNo)
            RxBus.defaultBus.post(UploadFilesMissingEvent(
                trackingNo = uploadLocal.trackingNo,
                missingFiles = missingFiles
            ))
            uploadCallBack.invoke(false, ERROR_FILE_MISSING)
            return
        }

        // 检查 signatureUrl 文件是否存在
        if (uploadLocal.signatureUrl.isNotEmpty()) {
            // An empty signatureUrl skips this check entirely, so only a named signature file must
            // exist.
            val sigFile = java.io.File(uploadLocal.signatureUrl)
            if (!sigFile.exists() || !sigFile.canRead()) {
                CoreLog.e("UploadCompleteTask", "uploadCompleteStop: 签名文件丢失! " +
                    "trackingNo:${uploadLocal.trackingNo}, " +
                    "signatureUrl:${uploadLocal.signatureUrl}")
                trackEvent("ERROR", "delivery_photo_fail",
                    "DELIVERY", Variables.currentRouteId,
                    Variables.currentRouteName,
                    "签名文件丢失: ${uploadLocal.signatureUrl}",
                    uploadLocal.trackingNo)
                RxBus.defaultBus.post(UploadFilesMissingEvent(
                    trackingNo = uploadLocal.trackingNo,
                    missingFiles = listOf(uploadLocal.signatureUrl)
                ))
                uploadCallBack.invoke(false, ERROR_FILE_MISSING)
                return
            }
        }
        // The signature path is taken only when both name and url are non-empty. A url without a
        // name has its file checked above but goes through uploadImg.
        if (uploadLocal.signatureName.isNotEmpty() && uploadLocal.signatureUrl.isNotEmpty()){//有签名
            uploadWithSign(uploadLocal, uploadCallBack)
        } else{
            uploadImg(uploadLocal, uploadCallBack)
        }
    }

    /** 只包含POD图片 */
    @SuppressLint("CheckResult")
    private fun uploadImg(uploadLocal: UploadCompleteSuccess, uploadCallBack: (success: Boolean, code: Int?) -> Unit) {
        // podUrls is copied into a new list, and that list is the source of the stream.
        val imgList = ArrayList<String>()
        imgList.addAll(uploadLocal.podUrls)
        // flatMap lets the uploads run concurrently, so the file urls can be collected in
        // completion order rather than podUrls order. collect emits once, after every upload has
        // finished. An empty podUrls list still emits an empty list, which UploadImgDeliver
        // reports as a failure with -1 without sending.
        imgList.toObservable()
            .flatMap(UploadImgFunction(uploadCallBack))
            .collect({ newImgList() }, UploadImgCollector) //只会调用一次onSuccess
            .toObservable()
            .subscribeNext(UploadImgDeliver(uploadLocal, uploadCallBack))
    }

    /** 包含POD图片 + 电子签名 */
    @SuppressLint("CheckResult")
    private fun uploadWithSign(uploadLocal: UploadCompleteSuccess, uploadCallBack: (success: Boolean, code: Int?) -> Unit) {
        CoreLog.i(
            "UploadCompleteTask",
            "UploadUtils,uploadWithSign: uploadWithSign,uploadLocal:" + Gson().toJson(uploadLocal)
        )

        // These Ref boxes are shared between SignUploadListCollector, which writes them, and
        // UploadWithSignCompleted, which reads them. uploadImgs starts as an empty list, and
        // signaturePath holds nothing until the zip function sets it.
        val uploadImgs = Ref.ObjectRef<ArrayList<String>>().apply { element = arrayListOf() }
        val signaturePath = Ref.ObjectRef<String>()

        // The pods follow the same concurrent upload-then-collect shape as uploadImg, but they use
        // their own mapper and collector, and the result goes to zip instead of straight to
        // delivery.
        val uploadImgTask = uploadLocal.podUrls
            .toObservable()
            .flatMap(UploadWithSignSelectImgsUpload(uploadCallBack))
            .collect({ newZipSourceList() }, UploadWithSignSelectImgsAdd)
            .toObservable()

        // The signature upload has its own error handler, so its failures are logged apart from
        // the pod uploads. collect reduces the stream to one emission so zip can pair it with the
        // pod result.
        val uploadSignTask = Net.uploadImage(File(uploadLocal.signatureUrl))
            .doOnError(UploadWithSignSingleImgError(uploadCallBack))
            .collect({ newSignImageList() }, UploadWithSignSingleImgAdd)
            .toObservable()

        // zip emits only after both the pod stream and the signature stream have each produced
        // their single collected value. uploadImgs and signaturePath are filled here, before onNext
        // reads them. If either upload errors, zip errors too and DeliveriesNet.delivered is never
        // called.
        Observable.zip(uploadImgTask, uploadSignTask, BiFunction(SignUploadListCollector(uploadImgs, signaturePath)))
            .subscribeNext(UploadWithSignCompleted(uploadLocal, uploadImgs, signaturePath, uploadCallBack))
    }

    /** 上传单件扫描信息 */
    fun uploadTrack(track: Track, uploadCallBack: (success: Boolean) -> Unit) {
        // The scan log reports only a Boolean, and no error code reaches the caller.
        DeliveriesNet.operationLog(track)
            .doOnError(TrackErrorHandler(uploadCallBack))
            .subscribeNext(TrackSuccessHandler(uploadCallBack))
    }

    /** 上传删除件记录信息 */
    fun upLoadDeleteTips(id: Int, uploadCallBack: (success: Boolean, taskId: Int?) -> Unit) {
        // The error and success handlers both receive the same callback, so each outcome goes back
        // through it together with a task id.
        DeliveriesNet.deleteNote(id)
            .doOnError(UploadDeleteTipsError(uploadCallBack))
            .subscribeNext(UploadDeleteTipsSuccess(uploadCallBack))
    }

    /** 上传添加件记录信息 */
    fun upLoadAddTips(add: AddTipsEntity, uploadCallBack: (success: Boolean, id: Int?) -> Unit) {
        // The added note's id reaches the caller only through the callback handed to these
        // handlers.
        DeliveriesNet.addNote(add)
            .doOnError(UploadAddTipsError(uploadCallBack))
            .subscribeNext(UploadAddTipsSuccess(uploadCallBack))
    }

    /** 上传配送失败信息 */
    fun uploadCompleteFailed(uploadLocal: UploadCompleteFailed, uploadCallBack: (success: Boolean, code: Int?) -> Unit) {
        // Unlike uploadCompleteStop, the failure record is sent directly, with no file check and
        // no image upload, and the record is also handed to the success handler.
        DeliveriesNet.undeliverable(uploadLocal)
            .doOnError(UploadCompleteFailedError(uploadCallBack))
            .subscribeNext(UploadCompleteFailedSuccess(uploadLocal, uploadCallBack))
    }

    /** 上传添加件记录信息 */
    fun upLoadAddPickupTips(add: AddTipsEntity,
                            uploadCallBack: (success: Boolean, code: Int?, id: Int?) -> Unit) {
        PickupNet.addNote(add)
            .doOnError {
                // The error is mapped to a code by getErrorCode. The id is always null on this
                // failure path.
                uploadCallBack.invoke(false, getErrorCode(it), null)
            }
            .subscribeNext(UploadAddPickupTipsSuccess(uploadCallBack))
    }

    /** 上传删除件记录信息 */
    fun upLoadDeletePickupTips(
        id: Int,
        uploadCallBack: (success: Boolean, taskId: Int?) -> Unit
    ) {
        // Pickup note deletion mirrors upLoadDeleteTips but calls PickupNet instead of
        // DeliveriesNet.
        PickupNet.deleteNote(id)
            .doOnError(UploadDeletePickupTipsError(uploadCallBack))
            .subscribeNext(UploadDeletePickupTipsSuccess(uploadCallBack))
    }

    /** 上传揽件完成信息 */
    fun uploadPickupSuccess(uploadLocal: PickupsCompleteSuccess,
                            uploadCallBack: (success: Boolean, code: Int?) -> Unit
    ) {
        // Pickups take their photos from popUrls. Unlike deliveries, nothing here checks that the
        // files exist before uploading.
        val imgList = ArrayList<String>()
        imgList.addAll(uploadLocal.popUrls)

        // Each uploaded file adds its url, or "" when the answer has no data.
        imgList
            .toObservable()
            .flatMap(UploadImageMapper(uploadCallBack))
            .collect({ newPickupSuccessList() }, PickupSuccessImageCollector()) //只会调用一次onSuccess
            .toObservable()
            .subscribeNext(PickupSuccessSubmitter(uploadLocal, uploadCallBack))
    }

    /** 上传揽件失败信息 */
    fun uploadPickupFailed(uploadLocal: PickupsCompleteFailed,
                           uploadCallBack: (success: Boolean, code: Int?) -> Unit
    ) {
        // Failed pickups upload their popUrls photos in the same way before PickupFailedSubmitter
        // sends the record.
        val imgList = ArrayList<String>()
        imgList.addAll(uploadLocal.popUrls)

        // As with deliveries, an empty popUrls still emits once; PickupFailedSubmitter then
        // sends nothing.
        imgList
            .toObservable()
            .flatMap(UploadPickupFailedFunction(uploadCallBack))
            .collect({ newPickupFailedList() }, PickupFailedImageCollector()) //只会调用一次onSuccess
            .toObservable()
            .subscribeNext(PickupFailedSubmitter(uploadLocal, uploadCallBack))
    }

    /**
     * uploadCompleteStop reports this code when a pod or signature file is absent or unreadable.
     * It is separate from the -1 used when an empty image list is delivered.
     */
    const val ERROR_FILE_MISSING = -998

    /**
     * collect calls these suppliers once for each subscription, so every upload run starts from
     * its own empty list.
     */
    @JvmStatic fun newSignImageList() = ArrayList<String>()
    @JvmStatic fun newZipSourceList() = ArrayList<String>()
    @JvmStatic fun newPickupSuccessList() = ArrayList<String>()
    @JvmStatic fun newImgList() = ArrayList<String>()
    @JvmStatic fun newPickupFailedList() = ArrayList<String>()

    /**
     * Calls initItems on the complete, add-note, delete-note and complete-failed task singletons,
     * in that order.
     */
    fun enqueueUploadWork() {
        // 初始化策略
        UploadCompleteTask.INSTANCE.initItems()
        UploadAddTipsTask.INSTANCE.initItems()
        UploadDeleteTipsTask.INSTANCE.initItems()
        UploadCompleteFailedTask.INSTANCE.initItems()
    }
}
