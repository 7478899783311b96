/*
 * Receives the image paths gathered for the failed pickup and picks how to submit them. With no
 * paths it commits offline. Otherwise it builds a PickupsCompleteFailed request from the
 * activity's detail, camera location and selected reason, logs it as JSON and sends it with a
 * loading indicator. Errors go to DeliveredErrorHandler, and success goes to
 * UnPickupSuccessHandler.
 */
package com.lib.core.ui.pickup

import com.google.gson.Gson
import com.lib.core.entity.Variables
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.withLoading
import com.lib.core.net.pickup.PickupNet
import com.lib.core.net.pickup.PickupsCompleteFailed
import com.lib.core.utils.toUTCFormat
import com.lib.core.utils.log.CoreLog

internal class UploadListConsumer(
    private val activity: UnPickupStopActivity,
) : Function1<ArrayList<String>, Unit> {
    override fun invoke(imgPaths: ArrayList<String>) {
        // The else branch asserts that routeId and selectReason are non-null, so either being null
        // throws there. The empty branch needs neither.
        if (imgPaths.isEmpty()) {
            CoreLog.i(
                "CompleteStop",
                "commitDataWithNetwork-upload image is empty ,did commitDataWithOutNet"
            )
            activity.commitDataWithOutNet()
            return
        } else {
            // Camera coordinates fall back to the current location when unset.
            val param = PickupsCompleteFailed(
                routeId = activity.detail.routeId!!,
                pickupNo = activity.detail.trackingNo,
                lat = if (activity.cameraLat == "0.0") Variables.latitude else activity.cameraLat,
                lng = if (activity.cameraLng == "0.0") Variables.longitude else activity.cameraLng,
                accuracy = if (activity.cameraAcc == "") Variables.accuracy else activity.cameraAcc,
                popUrls = imgPaths.toList(),
                clientTime = System.currentTimeMillis().toUTCFormat(),
                note = activity.selectReason!!.driverNote,
                failedReason = activity.selectReason!!.value,
                fakeLocation = Variables.latitude == "0.0"
            )
            // Camera values fall back as follows: a cameraLat of "0.0" sends Variables.latitude,
            // while "51.5" is sent as is. An empty cameraAcc takes Variables.accuracy, and
            // fakeLocation is true when Variables.latitude is "0.0".
            CoreLog.i("UnPickupStopActivity", "upload:${Gson().toJson(param)}")
            PickupNet
                .pickupFailed(param)
                .withLoading(activity)
                .doOnError(DeliveredErrorHandler(activity))
                .subscribeNext(UnPickupSuccessHandler(activity))
        }
    }
}
