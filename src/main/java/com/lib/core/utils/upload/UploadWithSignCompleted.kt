/*
 * Builds and sends the final delivery-complete request once the photo and signature uploads have
 * finished. It copies every field from the locally held UploadCompleteSuccess, but takes the photo
 * URLs and signature URL from shared Ref holders that the upload steps fill in. It then logs the
 * request as JSON and calls DeliveriesNet.delivered. Its result goes to SignUploadResultHandler,
 * while a stream error records an ERROR tracking event and reports failure through the callback.
 */
package com.lib.core.utils.upload

import com.google.gson.Gson
import com.lib.core.cache.trackEvent
import com.lib.core.entity.Variables
import com.lib.core.extensions.subscribeNext
import com.lib.core.net.deliveries.DeliveriesNet
import com.lib.core.net.deliveries.entity.UploadCompleteSuccess
import com.lib.core.utils.log.CoreLog
import kotlin.jvm.internal.Ref

/**
 * The two Ref.ObjectRef fields are shared mutable holders. Earlier upload steps must store their
 * results there before invoke runs.
 */
internal class UploadWithSignCompleted(
    private val uploadLocal: UploadCompleteSuccess,
    private val uploadImgs: Ref.ObjectRef<ArrayList<String>>,
    private val signaturePath: Ref.ObjectRef<String>,
    private val uploadCallBack: (Boolean, Int) -> Unit
) : (Unit) -> Unit {

    /**
     * Takes Unit so it can serve as the next-step function once the preceding uploads complete.
     */
    override fun invoke(value: Unit) {
        // The image list and signature path are read when the upload runs, not when this is created
        val upload = UploadCompleteSuccess(
            dispatchId = uploadLocal.dispatchId,
            routeId = uploadLocal.routeId,
            deliverId = uploadLocal.deliverId,
            dropoffLocation = uploadLocal.dropoffLocation,
            podUrls = uploadImgs.element,
            signatureUrl = signaturePath.element!!,
            trackingNo = uploadLocal.trackingNo,
            signatureName = uploadLocal.signatureName,
            ageInputType = uploadLocal.ageInputType,
            recipientAge = uploadLocal.recipientAge,
            lat = uploadLocal.lat,
            lng = uploadLocal.lng,
            accuracy = uploadLocal.accuracy,
            fakeLocation = uploadLocal.fakeLocation,
            phoneModel = uploadLocal.phoneModel,
            version = uploadLocal.version,
            uploadCacheDate = uploadLocal.uploadCacheDate,
            driverNote = uploadLocal.driverNote
        )

        // A new Gson is created on each call just to log the full request body.
        CoreLog.d("UploadCompleteTask", "UploadUtils,uploadWithSign,upload:${Gson().toJson(upload)}")
        // doOnError only observes the error; the error still travels on to the subscriber
        // registered by subscribeNext.
        DeliveriesNet.delivered(upload)
            .doOnError {
                trackEvent(
                    "ERROR",
                    "delivery",
                    "DELIVERY",
                    Variables.currentRouteId,
                    Variables.currentRouteName,
                    "上传失败"
                )
                // -999 is the same failure code that the photo-upload error handlers pass to the
                // callback.
                uploadCallBack(false, -999)
            }
            .subscribeNext(SignUploadResultHandler(uploadLocal, uploadCallBack))
    }
}
