/*
 * Removes cached pickup entries whose route no longer appears among the PICKUP tasks. It rewrites
 * the router_pickup cache only when something was removed. Any exception is logged and swallowed.
 */
package com.lib.core.ui.main

import android.util.Log
import com.google.gson.Gson
import com.lib.cache.RouterCache
import com.lib.cache.putString
import com.lib.core.cache.pickupCache
import com.lib.core.net.entity.TaskEntity

internal class UnmatchedPickupCacheCleaner(
    private val taskList: List<TaskEntity>
) : (MainActivity) -> Unit {
    override fun invoke(p1: MainActivity) {
        try {
            // Tasks with a null routeId are dropped. With no PICKUP tasks the set is empty, so
            // every cached entry is filtered out.
            val validRouteIds = taskList
                .filter { it.parcelType == "PICKUP" }
                .mapNotNull { it.routeId }
                .toSet()

            val cacheList = pickupCache()
            if (cacheList != null) {
                val filteredCache = cacheList.filter { it.routeId in validRouteIds }
                // Example: with 5 cached entries and 3 matching, removedCount is 2 and the 3
                // matching entries are written back as JSON. Equal sizes mean nothing is written.
                if (filteredCache.size != cacheList.size) {
                    val removedCount = cacheList.size - filteredCache.size
                    val json = Gson().toJson(filteredCache)
                    RouterCache.putString("router_pickup", json)
                    Log.i("MainActivity", "Cleaned up $removedCount unmatched pickup cache(s)")
                }
            }
        } catch (e: Exception) {
            Log.e("MainActivity", "Error cleaning up pickup cache: ${e.message}", e)
        }
    }
}
