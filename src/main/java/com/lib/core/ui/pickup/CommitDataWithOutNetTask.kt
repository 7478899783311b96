/*
 * Saves a failed pickup stop to the local cache when there is no network, so it can be uploaded
 * later. run() moves to the IO dispatcher and reads the selected POD images from the shared
 * CompleteStopActivity.selectImages. It builds a PickupsCompleteFailed record from the activity's
 * stop detail, camera fix and chosen reason, and merges that record into the route's cached failed
 * entity. It then stores the entity and updates the pickup cache with an action that uploads and
 * closes the screen. Each of three nested error levels is logged, tracked and shown on the UI
 * thread through the companion helpers.
 */
package com.lib.core.ui.pickup

import android.app.Activity
import android.util.Log
import com.google.gson.Gson
import com.lib.core.cache.addPickupFailedCache
import com.lib.core.cache.getPickupFailedByRouteId
import com.lib.core.cache.trackEvent
import com.lib.core.cache.updatePickupCache
import com.lib.core.entity.Variables
import com.lib.core.extensions.ifTrue
import com.lib.core.extensions.isNull
import com.lib.core.net.pickup.LocalPickupCompleteFailedEntity
import com.lib.core.net.pickup.PickupsCompleteFailed
import com.lib.core.ui.deliveries.CompleteStopActivity
import com.lib.core.utils.SimpleHUD
import com.lib.core.utils.log.CoreLog
import com.lib.core.utils.toUTCFormat
import com.lib.core.widget.toast.errorTips
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Reads the activity's stop detail, camera fix and selected reason, and posts UI feedback through
 * it; run() must be called from a coroutine.
 */
internal class CommitDataWithOutNetTask(private val activity: UnPickupStopActivity) {

    // Error feedback, posted to the UI thread from run().
    companion object {

        fun showCommitError(e: Exception) {
            SimpleHUD.dismiss()
            "exception in commitDataWithOutNet:$e".errorTips()
        }

        /**
         * Unlike the other two helpers, this one also finishes the activity, so a failed cache
         * write closes the stop screen.
         */
        fun showCacheSaveError(e: Exception, activity: Activity) {
            SimpleHUD.dismiss()
            "failed to save complete cache:$e".errorTips()
            activity.finish()
        }

        fun showProcessingError(e: Exception) {
            SimpleHUD.dismiss()
            "exception in commitDataWithOutNet data processing:$e".errorTips()
        }
    }

    /**
     * Returns nothing; the outcome is the cache writes plus UI feedback. Failures outside the
     * inner try blocks, such as a null routeId or selectReason while the record is built, land in
     * the outermost catch.
     */
    suspend fun run() {
        try {
            withContext(Dispatchers.IO) {
                // A null list ends the task here with no message and no tracking.
                val selectImages = CompleteStopActivity.selectImages.value ?: return@withContext
                val filteredImages = selectImages.filter { it.file != null }
                val filteredImagePaths = mutableListOf<String>()
                filteredImages.forEach { filteredImagePaths.add(it.file!!.absolutePath) }
                Log.i("jdoe", "did network is not connected,images:::${Gson().toJson(filteredImagePaths)}")
                CoreLog.i("UnPickupStopActivity", "did network is not connected,images:::${Gson().toJson(filteredImagePaths)}")

                // Blank paths are dropped too; if none remain, the pods are reset, the user is
                // asked to add photos again, and nothing is cached.
                val trataImgPaths = filteredImagePaths.filter { it.isNotEmpty() }
                if (trataImgPaths.isEmpty()) {
                    CoreLog.i("UnPickupStopActivity", "当前包裹pod图片为空，重置pod图片逻辑")
                    activity.podsImgReset()
                    "current pods is empty,please add pods again".errorTips()
                    trackEvent(
                        "ERROR", "complete_stop_exception", "DELIVERY",
                        Variables.currentRouteId, Variables.currentRouteName,
                        "exception in filteredImages isEmpty, add pods again", activity.detail.trackingNo
                    )
                    return@withContext
                }

                val routeIdMe = activity.detail.routeId!!
                val trackingNoMe = activity.detail.trackingNo
                // A camera value of "0.0" counts as no camera fix and is replaced by the global
                // location, e.g. cameraLat "0.0" with Variables.latitude "40.1" stores "40.1".
                val latitudeMe = if (activity.cameraLat == "0.0") Variables.latitude else activity.cameraLat
                val longitudeMe = if (activity.cameraLng == "0.0") Variables.longitude else activity.cameraLng
                val accMe = if (activity.cameraAcc == "") Variables.accuracy else activity.cameraAcc
                val reason = activity.selectReason!!.value
                val timeMe = System.currentTimeMillis().toUTCFormat()
                val driverNote = activity.selectReason!!.driverNote

                // The last argument records whether the global latitude itself is still "0.0" at
                // save time.
                val completeFailedEntity = PickupsCompleteFailed(
                    routeIdMe, trackingNoMe, latitudeMe, longitudeMe, accMe,
                    trataImgPaths, timeMe, driverNote, reason, Variables.latitude == "0.0"
                )
                CoreLog.i(
                    "UnPickupStopActivity",
                    "did network is not connected,save to cache,upload:${Gson().toJson(completeFailedEntity)}"
                )

                // A mutable holder lets the actions passed below read and replace the cached
                // entity.
                val pickupFailed = Ref.ObjectRef<LocalPickupCompleteFailedEntity?>()

                try {
                    pickupFailed.element = getPickupFailedByRouteId(activity.detail.routeId!!)

                    // Which action runs depends on whether a failed entity is already cached for
                    // this route; both actions get the same holder and the new record.
                    pickupFailed.element.isNull().ifTrue(
                        MergeUploadFailedAction(pickupFailed, completeFailedEntity),
                        CreateLocalEntityAction(pickupFailed, activity, completeFailedEntity)
                    )

                    Log.i("jdoe", "commitStop::" + Gson().toJson(pickupFailed.element))

                    val commitStops = pickupFailed.element?.completes?.size
                    CoreLog.i("CompleteStop", "before save, commitStops size:$commitStops")

                    try {
                        // If the holder is still null, nothing is stored here, but the pickup
                        // cache update below still runs.
                        pickupFailed.element?.let {
                            addPickupFailedCache(it)
                        }
                        CoreLog.i("CompleteStop", "successfully saved complete cache")

                        // The stop moves to the failed list; then the upload is queued and the
                        // screen closes on the UI thread.
                        updatePickupCache(
                            activity.detail.routeId!!,
                            activity.detail.id,
                            false,
                            UploadAndFinishAction(completeFailedEntity, activity)
                        )
                    } catch (e: Exception) {
                        // A failed save is not retried; showCacheSaveError closes the screen.
                        CoreLog.e("CompleteStop", "failed to save complete cache", e)
                        trackEvent(
                            "ERROR", "complete_stop_exception", "DELIVERY",
                            Variables.currentRouteId, Variables.currentRouteName,
                            "failed to save complete cache:$e", activity.detail.trackingNo
                        )
                        activity.runOnUiThread { showCacheSaveError(e, activity) }
                    }
                } catch (ex: Exception) {
                    // Covers the cache lookup and the merge or create step; here the screen stays
                    // open.
                    CoreLog.e("CompleteStop", "exception in commitDataWithOutNet data processing", ex)
                    trackEvent(
                        "ERROR", "complete_stop_exception", "DELIVERY",
                        Variables.currentRouteId, Variables.currentRouteName,
                        "exception in commitDataWithOutNet data processing:$ex", activity.detail.trackingNo
                    )
                    activity.runOnUiThread { showProcessingError(ex) }
                }
            }
        } catch (e: Exception) {
            CoreLog.e("CompleteStop", "exception in commitDataWithOutNet", e)
            trackEvent(
                "ERROR", "complete_stop_exception", "DELIVERY",
                Variables.currentRouteId, Variables.currentRouteName,
                "exception in commitDataWithOutNet:$e", activity.detail.trackingNo
            )
            // The helpers touch the HUD and toasts, so they are posted to the UI thread from the
            // IO context.
            activity.runOnUiThread { showCommitError(e) }
        }
    }
}
