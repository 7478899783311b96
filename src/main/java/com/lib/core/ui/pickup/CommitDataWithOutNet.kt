/*
 * Saves a pickup completion locally when there is no network. It reads the selected images from
 * the shared CompleteStopActivity.selectImages, builds a PickupsCompleteSuccess record, merges it
 * into the route's cached LocalPickupCompleteEntity and saves that. It then marks the pickup as
 * done in the pickup cache, with FinishUploadAction as the follow-up. All the work runs on
 * Dispatchers.IO, and error messages are posted back to the screen with runOnUiThread. Three
 * nested try blocks separate cache-save, data-processing and outer failures, and each is logged,
 * tracked with trackEvent and shown through its own CommitDataWithOutNetTask helper.
 */
package com.lib.core.ui.pickup

import android.util.Log
import com.google.gson.Gson
import com.lib.core.cache.addPickupSuccessCache
import com.lib.core.cache.getPickupSuccessEntityByRouteId
import com.lib.core.cache.trackEvent
import com.lib.core.cache.updatePickupCache
import com.lib.core.entity.Variables
import com.lib.core.extensions.ifTrue
import com.lib.core.extensions.isNull
import com.lib.core.net.pickup.LocalPickupCompleteEntity
import com.lib.core.net.pickup.PickupsCompleteSuccess
import com.lib.core.ui.deliveries.CompleteStopActivity
import com.lib.core.utils.SimpleHUD
import com.lib.core.utils.log.CoreLog
import com.lib.core.utils.toUTCFormat
import com.lib.core.widget.toast.errorTips
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun CompletePickupsActivity.commitDataWithOutNetRoutine() {
    try {
        withContext(Dispatchers.IO){
            // If selectImages holds null, nothing inside runs and the routine ends without any
            // message.
            CompleteStopActivity.selectImages.value?.let {
                // Only entries with a local file count here; url-only entries and the add
                // placeholder are dropped, so a set made only of remote images ends in the empty
                // branch below.
                val images = it.filter { it.file != null }.map { it.file!!.absolutePath }
                Log.i("jdoe","did network is not connected,images:::" + Gson().toJson(images))
                CoreLog.i(TAG,"did network is not connected,images:::" + Gson().toJson(images))
                // Empty path strings are removed as well; for example, three entries where one has
                // no file and one has an empty path leave one image.
                val filteredImages = images.filter { it.isNotEmpty() }
                if(filteredImages.isNullOrEmpty()){
                    CoreLog.i(TAG,"当前包裹pod图片为空，重置pod图片逻辑")
                    // With no usable image, the pod images are reset, the user is asked to add
                    // them again and the event is tracked, and nothing is cached.
                    podsImgReset()
                    "current pods is empty,please add pods again".errorTips()

                    trackEvent(
                        level = "ERROR",
                        event = "complete_stop_exception",
                        logCategory = "DELIVERY",
                        routeId = Variables.currentRouteId,
                        routeName = Variables.currentRouteName,
                        message = "exception in filteredImages isEmpty, add pods again",
                        trackingNum = detail.trackingNo
                    )

                    // This leaves only the withContext block, so the function then returns
                    // normally with no record built.
                    return@withContext
                }
                // A camera coordinate of "0.0" or an empty camera accuracy falls back to the
                // device values in Variables, and fakeLocation is set when the device latitude
                // itself is "0.0". The timestamp is the current time in UTC format.
                val complete = PickupsCompleteSuccess(
                    detail.routeId!!, detail.trackingNo,
                    if (cameraLat == "0.0") Variables.latitude else cameraLat,
                    if (cameraLng == "0.0") Variables.longitude else cameraLng,
                    if (cameraAcc == "") Variables.accuracy else cameraAcc,
                    filteredImages,
                    System.currentTimeMillis().toUTCFormat(),
                    fakeLocation = Variables.latitude == "0.0"
                )

                CoreLog.i(TAG,"did network is not connected,save to cache,upload:" + Gson().toJson(complete))

                try {
                    // The holder is passed to both actions so that whichever one runs can set or
                    // replace the entity, which is then read back for logging and saving.
                    val cacheEntity = Ref.ObjectRef<LocalPickupCompleteEntity?>()
                    cacheEntity.element = getPickupSuccessEntityByRouteId(detail.routeId!!)
                    // start a new cache entry for this route, or append to the existing one
                    cacheEntity.element.isNull().ifTrue(
                        UpdateCompletesAction(cacheEntity, complete),
                        CreateCompletesEntityAction(cacheEntity, this@commitDataWithOutNetRoutine, complete)
                    )
                    Log.i("jdoe", "commitStop::" + Gson().toJson(cacheEntity.element))
                    CoreLog.i("CompleteStop", "before save, commitStops size:" + cacheEntity.element?.completes?.size)

                    try {
                        // If the entity is still null after the actions, the save is skipped
                        // without error, yet the pickup is still marked as done below.
                        cacheEntity.element?.let { cacheEntity ->
                            addPickupSuccessCache(cacheEntity)
                        }
                        CoreLog.i("CompleteStop", "successfully saved complete cache")

                        // Once marked, the upload is queued and the screen closes.
                        updatePickupCache(
                            detail.routeId!!,
                            detail.id,
                            true,
                            FinishUploadAction(complete, this@commitDataWithOutNetRoutine)
                        )
                    } catch (e: Exception) {
                        // A failure while saving or marking is reported here and the screen is not
                        // closed; this inner catch keeps it apart from data-processing errors.
                        CoreLog.e("CompleteStop", "failed to save complete cache", e)
                        trackEvent(
                            level = "ERROR",
                            event = "complete_stop_exception",
                            logCategory = "DELIVERY",
                            routeId = Variables.currentRouteId,
                            routeName = Variables.currentRouteName,
                            message = "failed to save complete cache:$e",
                            trackingNum = detail.trackingNo
                        )
                        runOnUiThread { CommitDataWithOutNetTask.showCacheSaveError(e, this@commitDataWithOutNetRoutine) }
                    }
                } catch (e: Exception) {
                    // Catches failures while looking up or merging the route's cache entry,
                    // including a null routeId hitting the !! during the lookup.
                    CoreLog.e("CompleteStop", "exception in commitDataWithOutNet data processing", e)
                    trackEvent(
                        level = "ERROR",
                        event = "complete_stop_exception",
                        logCategory = "DELIVERY",
                        routeId = Variables.currentRouteId,
                        routeName = Variables.currentRouteName,
                        message = "exception in commitDataWithOutNet data processing:$e",
                        trackingNum = detail.trackingNo
                    )
                    runOnUiThread { CommitDataWithOutNetTask.showProcessingError(e) }
                }
            }
        }
    } catch (e: Exception) {
        // Catches anything thrown outside the inner blocks, such as a null routeId while the
        // completion record is being built.
        CoreLog.e("CompleteStop", "exception in commitDataWithOutNet", e)
        trackEvent(
            level = "ERROR",
            event = "complete_stop_exception",
            logCategory = "DELIVERY",
            routeId = Variables.currentRouteId,
            routeName = Variables.currentRouteName,
            message = "exception in commitDataWithOutNet:$e",
            trackingNum = detail.trackingNo
        )
        runOnUiThread { CommitDataWithOutNetTask.showCommitError(e) }
    }
}
