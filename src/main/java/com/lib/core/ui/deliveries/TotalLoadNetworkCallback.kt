/*
 * Loads a delivery route's data and refreshes the deliveries screen with it, or uses cached data
 * when told the network is down. Online, four requests are zipped: route info plus the
 * out-for-delivery, failed-attempt and delivered parcel lists. The subscriber therefore runs only
 * after all four have emitted. DeliveriesTotalLoadInjector is the zip function, and the subscriber
 * reads the results from the activity's fields rather than from the emitted value. In order, the
 * subscriber rebuilds map markers, may schedule a delayed main-thread task, rewrites the local
 * cache and sets the tab titles. The subscription is dropped when the activity is destroyed, and
 * errors go to TotalLoadErrorCallback.
 */
package com.lib.core.ui.deliveries

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.lib.core.R
import com.lib.core.cache.deliveriesCache
import com.lib.core.cache.deliveriesSaveToCache
import com.lib.core.cache.saveHideDeliveredPackagesIsTrue
import com.lib.core.databinding.ActivityDeliveriesBinding
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.with
import com.lib.core.net.deliveries.DeliveriesNet
import com.lib.core.net.deliveries.entity.DeliveriesChildEntity
import com.lib.core.net.deliveries.entity.LocalCacheDeliveriesEntity
import com.lib.core.net.deliveries.entity.Variables
import com.lib.widget.extensions.visible
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.kotlin.bindUntilEvent
import io.reactivex.Observable

/**
 * Used as a (Boolean) -> Unit listener, where the Boolean is the current network status.
 */
class TotalLoadNetworkCallback(private val activity: DeliveriesActivity) : (Boolean) -> Unit {
    override fun invoke(networkStatus: Boolean) {
        if (networkStatus) {
            // 在线情况
            Observable.zip(
                DeliveriesNet.currentRouteInfoV2(
                    activity.dispatchId,
                    activity.routeId
                ),
                DeliveriesNet.currentRouteParcels(
                    Variables.outForDelivery,
                    activity.dispatchId,
                    activity.routeId
                ),
                DeliveriesNet.currentRouteParcels(
                    Variables.failedAttempt,
                    activity.dispatchId,
                    activity.routeId
                ),
                DeliveriesNet.currentRouteParcels(
                    Variables.delivered,
                    activity.dispatchId,
                    activity.routeId
                ),
                DeliveriesTotalLoadInjector(TotalLoadCallback(activity), 0)
            ).with((activity.mDataBinding as ActivityDeliveriesBinding).stateSf, reloadCallback = TotalLoadViewClick())
                .bindUntilEvent(activity, ActivityEvent.DESTROY)
                .doOnError(TotalLoadErrorCallback(activity))
                .subscribeNext {
                    (activity.mDataBinding as ActivityDeliveriesBinding).stateSf.showContent()
                    Log.i("devlog", "totalLoad  subscribeNext")

                    // Flattens every out-for-delivery group into its children for the cache, so
                    // groups of 2 and 3 children give 5 entries; a null group list leaves this
                    // empty.
                    val outList = arrayListOf<DeliveriesChildEntity>()
                    activity.outForDeliverys?.let { outForDeliverys ->
                        for (o_f in outForDeliverys) {
                            outList.addAll(o_f.subItems)
                        }
                    }

                    // Same flattening for delivered groups; these entries may also receive
                    // carried-over deliveredTimestamp values below.
                    val deliveredList = arrayListOf<DeliveriesChildEntity>()
                    activity.delivereds?.let { deliveredArr ->
                        for (delivered in deliveredArr) {
                            deliveredList.addAll(delivered.subItems)
                        }
                    }

                    // Same flattening for failed-attempt groups.
                    val failedList = arrayListOf<DeliveriesChildEntity>()
                    activity.failedAttempts?.let { failedArr ->
                        for (failed in failedArr) {
                            failedList.addAll(failed.subItems)
                        }
                    }

                    // Cleared before markers are rebuilt so entries from a previous load do not
                    // remain; nothing in this method adds to it directly.
                    activity.totalChildList.clear()

                    // The condition holds only for two or more children. Such groups get an id
                    // from their index and address, so index 2 at address "A" gives
                    // "outForDelivery_2_A". Groups with zero or one child pass null.
                    activity.outForDeliverys?.forEachIndexed { index, forDelivery ->
                        if (forDelivery.subItems.isNotEmpty() && forDelivery.subItems.size > 1) {
                            val uniqueId = "outForDelivery_${index}_${forDelivery.address}"
                            activity.updateMarkerList(forDelivery.subItems, R.drawable.map_todo_icon, "OUT_FOR_DELIVERY", uniqueId)
                        } else {
                            activity.updateMarkerList(forDelivery.subItems, R.drawable.map_todo_icon, "OUT_FOR_DELIVERY", null)
                        }
                    }
                    
                    // When the hide-delivered-packages setting is on, failed-attempt and delivered
                    // groups get no markers, while the out-for-delivery calls above always run;
                    // the same two-or-more-children rule chooses the uniqueId.
                    if (!saveHideDeliveredPackagesIsTrue()) {
                        // 正常情况
                        activity.failedAttempts?.forEachIndexed { index, failed ->
                            if (failed.subItems.isNotEmpty() && failed.subItems.size > 1) {
                                val uniqueId = "failedAttempt_${index}_${failed.address}"
                                activity.updateMarkerList(failed.subItems, R.drawable.map_undeliverable_icon, "FAILED_ATTEMPT", uniqueId)
                            } else {
                                activity.updateMarkerList(failed.subItems, R.drawable.map_undeliverable_icon, "FAILED_ATTEMPT", null)
                            }
                        }
                        activity.delivereds?.forEachIndexed { index, delivered ->
                            if (delivered.subItems.isNotEmpty() && delivered.subItems.size > 1) {
                                val uniqueId = "delivered_${index}_${delivered.address}"
                                activity.updateMarkerList(delivered.subItems, R.drawable.map_deliveried_icon, "DELIVERED", uniqueId)
                            } else {
                                activity.updateMarkerList(delivered.subItems, R.drawable.map_deliveried_icon, "DELIVERED", null)
                            }
                        }
                    }

                    // True if any delivered child in any group has badPod == true, so a null
                    // badPod counts as false; it stays false when delivereds is null and is passed
                    // to setTabs below.
                    var hasBadPod = false
                    activity.delivereds?.let { deliveredArr ->
                        val deliveredChildList = arrayListOf<DeliveriesChildEntity>()
                        for (delivered in deliveredArr) {
                            deliveredChildList.addAll(delivered.subItems)
                        }
                        hasBadPod = deliveredChildList.any { it.badPod == true }
                    }

                    // Called once, after all the per-group calls, with the activity's own
                    // markerList.
                    activity.updateMarkerList(activity.markerList)

                    // 地图状态恢复机制
                    if (activity.isMapReady && activity.currentStatus) {
                        val handler = Handler(Looper.getMainLooper())
                        // Runs DeliveriesTaskRunnable(activity, 0) on the main thread 200 ms from
                        // now; when the map is not ready or currentStatus is false, nothing is
                        // posted.
                        handler.postDelayed(DeliveriesTaskRunnable(activity, 0), 200)
                    }

                    // cache
                    // 在覆盖缓存前，先为本次 delivered ItemInfo 透传 deliveredTimestamp（以便限时内仍可撤销）
                    deliveriesCache(activity.dispatchId)?.let { previous ->
                        val prevDelivered = previous.deliveredChildren
                        // Without a previous cache entry or its delivered children, no timestamps
                        // are carried over and the new delivered entries keep their own values.
                        if (prevDelivered != null) {

                            // Maps tracking number to the earlier deliveredTimestamp, skipping
                            // null timestamps; if a tracking number repeats, associateBy keeps the
                            // last one.
                            val donors = prevDelivered
                                .filter { it.deliveredTimestamp != null }
                                .associateBy({ it.trackingNo }, { it.deliveredTimestamp!! })
                            // A timestamp is copied only while it is still inside the undo window,
                            // measured in milliseconds from now. With undoTimeLimit 60000, one set
                            // 30000 ms ago is copied and one set 90000 ms ago is not.
                            deliveredList.forEach { info ->
                                donors[info.trackingNo]?.let { ts ->
                                    if (System.currentTimeMillis() - ts <= activity.undoTimeLimit) {
                                        info.deliveredTimestamp = ts
                                    }
                                }
                            }
                        }
                    }

                    // Built after the timestamp transfer so the saved delivered list holds the
                    // carried values; a null total leaves the route name and the tracking-number
                    // lists null.
                    val cacheData = LocalCacheDeliveriesEntity(
                        activity.dispatchId,
                        activity.total?.routeName,
                        activity.total?.toDoTrackingNums?.toMutableList(),
                        activity.total?.completedTrackingNums?.toMutableList(),
                        activity.total?.failedTrackingNums?.toMutableList(),
                        outList,
                        deliveredList,
                        failedList,
                        allTrackingNums = activity.total?.allTrackingNums?.toMutableList()
                    )

                    deliveriesSaveToCache(cacheData)

                    (activity.mDataBinding as ActivityDeliveriesBinding).ivScan.visible()

                    activity.total?.let { totalEntity ->
                        activity.todo = totalEntity.toDoCount
                        val todoStr = "${activity.resources.getString(R.string.txt_todo)}\n(${totalEntity.toDoCount}/${totalEntity.total})"
                        val failedStr = "${activity.resources.getString(R.string.txt_Undeliverable)}\n(${totalEntity.failedCount}/${totalEntity.total})"
                        val deliveredStr = "${activity.resources.getString(R.string.txt_Successful)}\n(${totalEntity.completedCount}/${totalEntity.total})"
                        activity.tabs = mutableListOf<String>(todoStr, failedStr, deliveredStr)

                        // tabs was assigned just above, so the !! holds here; hasBadPod from the
                        // delivered scan is passed along with the labels.
                        activity.setTabs(activity.tabs!!.toList(), hasBadPod)
                    }
                }
        } else {
            (activity.mDataBinding as ActivityDeliveriesBinding).stateSf.showContent()

            // No request is made on this path; cacheControl is called after the state view shows
            // its content.
            activity.cacheControl()
        }
    }

    companion object {
        /** Restores the marker display mode after a load (posted 200 ms later by invoke). */
        fun restoreDisplayMode(activity: DeliveriesActivity) {
            // A zoom of zero or less is replaced by the live camera zoom when a map exists and
            // reports a positive value; otherwise currentMapZoom is kept before
            // updateMarkerDisplayMode runs.
            if (activity.currentMapZoom <= 0f) {
                activity.googleMap?.cameraPosition?.zoom?.let { zoom ->
                    if (zoom > 0) {
                        activity.currentMapZoom = zoom
                    }
                }
            }
            activity.updateMarkerDisplayMode()
            Log.i("devlog", "totalLoad: restored display mode after data load, zoom: ${activity.currentMapZoom}, isClusterMode: ${activity.isClusterMode}, clusterCount: ${activity.clusterList.size}")
        }
    }
}
