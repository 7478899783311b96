/*
 * Runs after the pickup requests complete and reads and writes everything through the activity's
 * fields. It turns each group of new, failed and successful pickups into markers, then flattens
 * the groups into one item list per status. Those lists are cached with the route's tracking
 * numbers, and the three tab titles are rebuilt from the summary counts. When the map is ready and
 * currentStatus is set, a MVVMActivityRunnable is posted to the main looper 200 ms later.
 */
package com.lib.core.ui.pickup

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.lib.core.R
import com.lib.core.cache.pickupSaveToCache
import com.lib.core.databinding.ActivityPickupBinding
import com.lib.core.net.pickup.LocalCachePickupEntity
import com.lib.core.net.pickup.PickupChildEntity
import com.lib.core.net.pickup.pickup_failed
import com.lib.core.net.pickup.pickup_new
import com.lib.core.net.pickup.pickup_success

/**
 * Handles the loaded pickup data: builds the markers, caches the item lists and updates the tabs.
 */
internal class TotalLoadCompletion(
    private val activity: PickupsActivity
) : Function1<Unit, Unit> {

    companion object {
        /**
         * 数据加载完成后恢复显示模式（聚合或点）。
         */
        fun restoreDisplayMode(activity: PickupsActivity) {
            // A zoom of zero or below counts as not yet known. The camera's zoom replaces it only
            // when that zoom is positive.
            if (activity.currentMapZoom <= 0f) {
                activity.googleMap?.cameraPosition?.zoom?.let { zoom ->
                    if (zoom > 0f) {
                        activity.currentMapZoom = zoom
                    }
                }
            }
            activity.updateMarkerDisplayMode()
            Log.i(
               "pickupTrace",
                "totalLoad: restored display mode after data load, zoom: ${activity.currentMapZoom}, " +
                        "isClusterMode: ${activity.isClusterMode}, clusterCount: ${activity.clusterList.size}"
            )
        }
    }


    override fun invoke(unit: Unit) {
        (activity.mDataBinding as ActivityPickupBinding).stateSf.showContent()
        Log.i("pickupTrace", "totalLoad  subscribeNext")
        // Emptied at the start of every completed load, before any markers are rebuilt.
        activity.totalChildList.clear()

        // 生成聚合列表
        activity.newForPickup?.forEachIndexed { index, item ->
            val markerId = if (item.subItems.isNotEmpty() && item.subItems.size > 1) {
                "newForPickup_${index}_${item.address}"
            } else {
                // Only groups with more than one item get an id, made from the list name, index
                // and address. For example, the third new group, holding three items at address A,
                // gets "newForPickup_2_A"; single-item and empty groups pass null.
                null
            }
            activity.updateMarkerList(item.subItems, R.drawable.map_todo_icon, pickup_new, markerId)
        }
        activity.failedForPickup?.forEachIndexed { index, item ->
            val markerId = if (item.subItems.isNotEmpty() && item.subItems.size > 1) {
                "failedForPickup_${index}_${item.address}"
            } else {
                null
            }
            activity.updateMarkerList(item.subItems, R.drawable.map_undeliverable_icon, pickup_failed, markerId)
        }
        activity.successForPickup?.forEachIndexed { index, item ->
            val markerId = if (item.subItems.isNotEmpty() && item.subItems.size > 1) {
                "successForPickup_${index}_${item.address}"
            } else {
                null
            }
            activity.updateMarkerList(item.subItems, R.drawable.ic_location, pickup_success, markerId)
        }

        // 保存聚合列表数据用于缓存
        val newItemsList = ArrayList<PickupChildEntity>()
        activity.newForPickup?.forEach { newItemsList.addAll(it.subItems) }

        val successItemsList = ArrayList<PickupChildEntity>()
        activity.successForPickup?.forEach { successItemsList.addAll(it.subItems) }

        // True when at least one successful item has badPod set to true, and a null badPod counts
        // as false. setTabs receives this value.
        val isBadPodList = successItemsList.any { it.badPod == true }

        val failedItemsList = ArrayList<PickupChildEntity>()
        activity.failedForPickup?.forEach { failedItemsList.addAll(it.subItems) }

        // marker逻辑（用于点显示模式）
        activity.updateMarkerList(activity.markerList)

        // 数据加载完成后，判断当前缩放级别，决定是显示点还是聚合
        if (activity.isMapReady && activity.currentStatus) {
            val handler = Handler(Looper.getMainLooper())
            // 恢复点显示/聚合显示模式
            handler.postDelayed(MVVMActivityRunnable(activity, 0), 200L)
        }

        // The counts come from the summary and are stored as null when total is null; the item
        // lists are saved either way.
        val localCachePickupEntity = LocalCachePickupEntity(
            activity.routeId,
            activity.routeName,
            activity.total?.toDoTrackingNums,
            activity.total?.completedTrackingNums,
            activity.total?.failedTrackingNums,
            newItemsList,
            successItemsList,
            failedItemsList,
            allTrackingNums = (activity.total?.allTrackingNums )
        )
        pickupSaveToCache(localCachePickupEntity)
        activity.total?.let {
            activity.todo = it.toDoCount
            activity.tabs= mutableListOf(
                activity.resources.getString(R.string.txt_to_be_picked_up) + "\n(" + it.toDoCount + "/" + it.total + ")",
                activity.resources.getString(R.string.txt_Unpickupable_title) + "\n(" + it.failedCount + "/" + it.total + ")",
                activity.resources.getString(R.string.txt_pickup_Successful) + "\n(" + it.completedCount + "/" + it.total + ")"
            )

            activity.setTabs(activity.tabs!!.toList(), isBadPodList)
        }

    }
}
