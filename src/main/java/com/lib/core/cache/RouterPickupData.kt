/*
 * Keeps three JSON lists in RouterCache: pickup routes with their child stops, completed pickups
 * waiting for upload, and failed pickups waiting for upload. Each reader fetches a string by key
 * and parses it with Gson. It returns null when the string is null or empty, so the clear
 * functions blank a key by writing an empty string. Writers read the list, change a copy,
 * serialize the whole list and put it back, matching entries by routeId. After an upload, sent
 * pickups are removed by pickupNo, and checkLocalPickupIsHasUploadData reports over RxBus whether
 * either upload list still holds entries.
 */
package com.lib.core.cache

import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lib.cache.RouterCache
import com.lib.cache.getString
import com.lib.cache.putString
import com.lib.core.event.IsHasDataToUpLoadEvent
import com.lib.core.extensions.ifFalse
import com.lib.core.extensions.ifTrue
import com.lib.core.extensions.isNotNull
import com.lib.core.extensions.isNull
import com.lib.core.net.pickup.LocalCachePickupEntity
import com.lib.core.net.pickup.LocalPickupCompleteEntity
import com.lib.core.net.pickup.LocalPickupCompleteFailedEntity
import com.lib.core.net.pickup.PickupChildEntity
import com.lib.core.net.pickup.PickupsCompleteFailed
import com.lib.core.net.pickup.PickupsCompleteSuccess
import com.lib.core.net.pickup.pickup_failed
import com.lib.core.net.pickup.pickup_success
import com.lib.core.utils.log.CoreLog
import com.lib.core.utils.rx.RxBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

const val Router_Pickup_cache_key = "router_pickup"
const val Router_Pickup_failed_cache_key = "router_pickup_failed"
const val Router_Pickup_success_cache_key = "router_pickup_success"

/**
 * Returns the whole route list, or null when nothing is stored or the key was blanked. The
 * TypeToken keeps the element type, so Gson builds LocalCachePickupEntity items rather than maps.
 */
fun pickupCache(): List<LocalCachePickupEntity>? {
    val docData = RouterCache.getString(Router_Pickup_cache_key)
    val type = object : TypeToken<List<LocalCachePickupEntity>>() {

    }.type
    return if(docData.isNullOrEmpty()){
        null
    }else{
        Gson().fromJson<List<LocalCachePickupEntity>>(docData, type)
    }
}

fun pickupFailedCache(): List<LocalPickupCompleteFailedEntity>? {
    val docData = RouterCache.getString(Router_Pickup_failed_cache_key)
    val type = object : TypeToken<List<LocalPickupCompleteFailedEntity>>() {

    }.type
    return if(docData.isNullOrEmpty()){
        null
    }else{
        Gson().fromJson<List<LocalPickupCompleteFailedEntity>>(docData, type)
    }
}

/**
 * Upserts by routeId: the last stored entry with the same routeId is replaced, otherwise the entry
 * is appended. For example, stored routes A, B plus a new B gives A, new B, while a new C gives A,
 * B, C. When nothing is stored yet, a one-item list is written. The cache is read twice, once for
 * the null check and once for the copy.
 */
fun addPickupFailedCache(failedEntity: LocalPickupCompleteFailedEntity) {
    val request: List<LocalPickupCompleteFailedEntity>?
    if(pickupFailedCache().isNotNull()) {
        val currentCache =  pickupFailedCache()?.toMutableList()
        val index = currentCache?.indexOfLast {
            it.routeId == failedEntity.routeId
        } ?: -1
        if(index > -1){
            currentCache?.set(index,failedEntity)
        }else{
            currentCache?.add(failedEntity)
        }

        request = currentCache?.toList()
        RouterCache.putString(
            Router_Pickup_failed_cache_key,
            Gson().toJson(request)
        )
        Log.i("jsmith","addUndeliverableCache::${Gson().toJson(request)}")
    }else{
        val list = mutableListOf<LocalPickupCompleteFailedEntity>()
        list.add(failedEntity)
        request = list.toList()
        RouterCache.putString(
            Router_Pickup_failed_cache_key,
            Gson().toJson(request)
        )
        Log.i("jsmith"," else addUndeliverableCache::${Gson().toJson(request)}")
    }

}

/**
 * Returns the success upload list, or null when the key is empty, the state left by
 * clearLocalPickupSuccessCache.
 */
fun pickupSuccessCache(): List<LocalPickupCompleteEntity>? {
    val docData = RouterCache.getString(Router_Pickup_success_cache_key)
    val type = object : TypeToken<List<LocalPickupCompleteEntity>>() {

    }.type
    return if(docData.isNullOrEmpty()){
        null
    }else{
        Gson().fromJson<List<LocalPickupCompleteEntity>>(docData, type)
    }
}

/**
 * Blanks all three keys at once; afterwards every reader returns null.
 */
fun clearRouterPickupCache() {
    RouterCache.putString(Router_Pickup_cache_key, "")
    RouterCache.putString(Router_Pickup_success_cache_key, "")
    RouterCache.putString(Router_Pickup_failed_cache_key, "")
}


/**
 * Blanks only the route list and leaves both upload lists untouched.
 */
fun clearPickupCache() {
    RouterCache.putString(
        Router_Pickup_cache_key,
        ""
    )
}

/**
 * Blanks both upload lists but keeps the route list.
 */
fun clearPickupUploadCache() {
    clearLocalPickupSuccessCache()
    clearLocalPickupUndeliverableCache()
}


/**
 * Same upsert as addPickupFailedCache but on the success list. A matching routeId replaces the
 * last such entry whole, including its completes, rather than merging them.
 */
fun addPickupSuccessCache(completeEntity: LocalPickupCompleteEntity) {
    val request: List<LocalPickupCompleteEntity>?
    if(pickupSuccessCache().isNotNull()) {
        val currentCache =  pickupSuccessCache()?.toMutableList()
        val index = currentCache?.indexOfLast {
            it.routeId == completeEntity.routeId
        } ?: -1
        if(index > -1){
            currentCache?.set(index,completeEntity)
        }else{
            currentCache?.add(completeEntity)
        }

        request = currentCache?.toList()
        RouterCache.putString(
            Router_Pickup_success_cache_key,
            Gson().toJson(request)
        )
    }else{
        val list = mutableListOf<LocalPickupCompleteEntity>()
        list.add(completeEntity)
        request = list.toList()
        RouterCache.putString(
            Router_Pickup_success_cache_key,
            Gson().toJson(request)
        )
    }
}


fun clearLocalPickupUndeliverableCache() {
    RouterCache.putString(Router_Pickup_failed_cache_key, "")
}

fun clearLocalPickupSuccessCache() {
    RouterCache.putString(Router_Pickup_success_cache_key, "")
}

/**
 * forEach keeps overwriting the result, so the last entry with a matching routeId wins. Returns
 * null when none matches or the cache is empty.
 */
fun getPickupSuccessEntityByRouteId(routeId: String): LocalPickupCompleteEntity?{
    val successEntityCache = pickupSuccessCache()
    var completeEntity: LocalPickupCompleteEntity? = null
    successEntityCache?.forEach {
        if(it.routeId == routeId)
            completeEntity = it
    }
    return completeEntity
}

/**
 * Same lookup on the failed list: the last match wins, and null means no entry or no cache.
 */
fun getPickupFailedByRouteId(routeId: String): LocalPickupCompleteFailedEntity?{
    val failedEntityCache = pickupFailedCache()
    var completeFailedEntity: LocalPickupCompleteFailedEntity? = null
    failedEntityCache?.forEach {
        if(it.routeId == routeId)
            completeFailedEntity = it
    }
    return completeFailedEntity
}

/**
 * Called with one uploaded pickup. Takes the first entry with routeId and drops its completes
 * whose pickupNo equals the uploaded one. It then drops every entry whose completes list is empty,
 * including those of other routes. Nothing is written when no entry has routeId. RequiresApi N
 * because removeIf on Java collections needs API 24.
 */
@RequiresApi(Build.VERSION_CODES.N)
fun removeItemFormPickupSuccessCache(routeId: String, uploadComplete: PickupsCompleteSuccess){
    val successCache = pickupSuccessCache()
    Log.i("jsmith","uploadPickupCompleteSuccessCache clear local data start:${Gson().toJson(successCache)}")
    successCache?.firstOrNull { completeEntity ->

        completeEntity.routeId == routeId
    }?.let { complete ->
        val completes = complete.completes.toMutableList()
        completes.removeIf {it.pickupNo == uploadComplete.pickupNo}
        // complete is the same object held in successCache, so this assignment is what the copy
        // made on the next line carries into the saved JSON.
        complete.completes = completes
        val cache = successCache.toMutableList()
        cache.removeIf {it.completes.isEmpty()}
        // Writing an empty string when nothing is left puts the key in the same state as
        // clearLocalPickupSuccessCache, so the reader returns null.
        if(cache.isNotEmpty())
            RouterCache.putString(Router_Pickup_success_cache_key,
                Gson().toJson(cache)
            )
        else
            RouterCache.putString(Router_Pickup_success_cache_key,
                ""
            )
        Log.i("jsmith","uploadPickupCompleteSuccessCache clear local data end:${Gson().toJson(cache)}")
    }
}
/**
 * Failed-list counterpart of removeItemFormPickupSuccessCache, with the same pickupNo removal,
 * pruning of empty routes and blanking when nothing is left.
 */
@RequiresApi(Build.VERSION_CODES.N)
fun removePickupItemFormFailedCache(routeId: String, uploadComplete: PickupsCompleteFailed){

    val failedCache = pickupFailedCache()

    failedCache?.firstOrNull {
        it.routeId == routeId
    }?.let {
        val completes = it.completes.toMutableList()
        completes.removeIf{it.pickupNo == uploadComplete.pickupNo}
        // it here is the entry found by firstOrNull, shared with failedCache, so the copy below
        // sees the shortened completes.
        it.completes = completes
        val cache = failedCache.toMutableList()
        cache.removeIf {it.completes.isEmpty()}
        if(cache.isNotEmpty())
            RouterCache.putString(Router_Pickup_failed_cache_key,
                Gson().toJson(cache)
            )
        else
            RouterCache.putString(Router_Pickup_failed_cache_key,
                ""
            )
    }
}

/**
 * Each upload list counts as empty when it is null or an empty list. The result is posted as
 * IsHasDataToUpLoadEvent on the default RxBus on every call, whether or not it changed, and is
 * also returned.
 */
fun checkLocalPickupIsHasUploadData(): Boolean {
    val cacheSuccessEntity = pickupSuccessCache()
    val isHasWaitCompleteSuccess = !cacheSuccessEntity.isNullOrEmpty()
    val cacheFailedEntity = pickupFailedCache()
    val isHasWaitCompleteFail = !cacheFailedEntity.isNullOrEmpty()
    val isHasToUpload = isHasWaitCompleteSuccess || isHasWaitCompleteFail

    Log.i(
        "jsmith", "checkLocalIsHasUploadData: note,isHasWaitCompleteSuccess:" +
                "$isHasWaitCompleteSuccess,isHasWaitCompleteFail:$isHasWaitCompleteFail"
    )
    CoreLog.i(
        "RouterData", "checkLocalIsHasUploadData: note,isHasWaitCompleteSuccess:" +
                "$isHasWaitCompleteSuccess,isHasWaitCompleteFail:$isHasWaitCompleteFail"
    )
    RxBus.getDefaultBus().post(IsHasDataToUpLoadEvent(isHasToUpload))
    return isHasToUpload
}


// Moves the child with deliverId out of the pending or failed list according to isComplete and saves the route.
fun updatePickupCache(
    routeId: String,
    deliverId: Int,
    isComplete: Boolean,
    next: () -> Unit
) {
    // When the route is not cached, next runs at once on the caller's thread and nothing is saved.
    // Otherwise next runs only after the save inside the coroutine.
    val routeCache = pickupCache(routeId)
    if(routeCache.isNull()){
        next()
        return
    }

   routeCache?.let { entity ->
       CoroutineScope(Dispatchers.Main).launch {
           withContext(routeCacheUpdates){
               // The route is read again inside routeCacheUpdates so that changes saved after the
               // first read are not overwritten. The earlier copy is used only if the route has
               // vanished meanwhile.
               val entity = pickupCache(routeId) ?: entity
               // Copying into fresh ArrayLists lets null lists on the entity act as empty ones. It
               // also keeps changes off the parsed lists until they are assigned back below.
               val outForPickupChildren = ArrayList<PickupChildEntity>()
               val successChildren = ArrayList<PickupChildEntity>()
               val failedChildren = ArrayList<PickupChildEntity>()
               entity.outForPickupChildren?.let {
                   outForPickupChildren.addAll(it)
               }
               entity.successChildren?.let {
                   successChildren.addAll(it)
               }
               entity.failedChildren?.let {
                   failedChildren.addAll(it)
               }

               // lastOrNull picks the last child with deliverId if several share it.
               val child = outForPickupChildren.lastOrNull {
                   it.id == deliverId
               }
               if (child != null) {
                   child.status = if (isComplete) pickup_success else pickup_failed
                   outForPickupChildren.remove(child)
                   isComplete.ifTrue({ failedChildren.add(child) }) { successChildren.add(child) }
               } else {
                   // A child not found among pending children is looked up among failed children.
                   // Its status is updated either way, but it moves to the success children only
                   // when isComplete is true.
                   failedChildren.lastOrNull {
                       it.id == deliverId
                   }?.let { child ->
                       child.status = if (isComplete) pickup_success else pickup_failed
                       isComplete.ifTrue {
                           failedChildren.remove(child)
                           successChildren.add(child)
                       }
                   }
               }

               entity.outForPickupChildren = outForPickupChildren
               entity.successChildren = successChildren
               entity.failedChildren = failedChildren


               // pickupSaveToCache overwrites only fields that are non-null here, and all three
               // child lists are non-null now, so they replace the stored ones.
               pickupSaveToCache(
                   entity
               )
               next()
           }
       }
   }

}

/**
 * Parses the whole list and returns the last entry with routeId, or null when the key is empty or
 * nothing matches.
 */
fun pickupCache(routeId: String): LocalCachePickupEntity? {
    var target: LocalCachePickupEntity? = null
    val pickupCache = RouterCache.getString(Router_Pickup_cache_key)

    if(!pickupCache.isNullOrEmpty()){

        val type = object : TypeToken<List<LocalCachePickupEntity>>() {

        }.type

        val cache = Gson().fromJson<List<LocalCachePickupEntity>>(pickupCache, type)
        cache.forEach {
            if(it.routeId == routeId){
                target = it
            }
        }
    }
    return  target
}



/**
 * Merges by routeId: each stored entry with the same routeId takes every non-null field of
 * serverEntity, so a null field never erases stored data. For example, a serverEntity with only
 * routeName set renames the route and keeps its children. When no entry matches, serverEntity is
 * appended, and when nothing is stored a one-item list is written.
 */
fun pickupSaveToCache(serverEntity: LocalCachePickupEntity) {
    val request = pickupCache()
    val newCache: List<LocalCachePickupEntity>?
    if(request.isNotNull()){

        val currentCache = request?.toMutableList()
        currentCache?.let { currentCache ->
            var isHasWaitDeal = false
            currentCache.forEach {
                if(it.routeId == serverEntity.routeId){

                    serverEntity.routeName?.let { routeName ->
                        it.routeName = routeName
                    }
                    serverEntity.completedTrackingNums?.let { completedTrackingNums ->
                        it.completedTrackingNums = completedTrackingNums
                    }
                    serverEntity.toDoTrackingNums?.let { toDoTrackingNums ->
                        it.toDoTrackingNums = toDoTrackingNums
                    }
                    serverEntity.failedTrackingNums?.let { failedTrackingNums ->
                        it.failedTrackingNums = failedTrackingNums
                    }
                    serverEntity.outForPickupChildren?.let { outForPickupChildren ->
                        it.outForPickupChildren = outForPickupChildren
                    }
                    serverEntity.successChildren?.let { successChildren ->
                        it.successChildren = successChildren
                    }
                    serverEntity.failedChildren?.let { failedChildren ->
                        it.failedChildren = failedChildren
                    }

                    serverEntity.linePoint?.let { linePoint ->
                        it.linePoint = linePoint
                    }

                    serverEntity.allTrackingNums?.let { allTrackingNums ->
                        it.allTrackingNums = allTrackingNums
                    }

                    // Set on any match, so duplicate entries for the route are all updated and the
                    // new entity is not appended.
                    isHasWaitDeal = true
                }
             }
            isHasWaitDeal.ifFalse {
                currentCache.add(serverEntity)
            }
        }
        newCache = currentCache?.toList()
        RouterCache.putString(
            Router_Pickup_cache_key,
            Gson().toJson(newCache)
            )
    }else {
        val list = mutableListOf<LocalCachePickupEntity>()
        list.add(serverEntity)
        newCache = list.toList()
        RouterCache.putString(
            Router_Pickup_cache_key,
            Gson().toJson(newCache)
        )
    }
}

/**
 * Removes every entry with routeId. The result is always written as Gson JSON, even when nothing
 * was cached, so an emptied list is stored as [] rather than an empty string. pickupCache then
 * returns an empty list instead of null. RequiresApi N because of removeIf.
 */
@RequiresApi(Build.VERSION_CODES.N)
fun removeItemFromPickupCache(routeId: String) {
    val newList = mutableListOf<LocalCachePickupEntity>()
    val pickupCache = pickupCache()
    Log.i("jsmith","removeItemFromPickupCache routeId:$routeId")
    Log.i("jsmith","removeItemFromPickupCache before:${Gson().toJson(pickupCache)}")
    pickupCache?.let {tem->
        newList.addAll(tem)
        newList.removeIf {it.routeId == routeId}
    }
    val result = Gson().toJson(newList)
    Log.i("jsmith","removeItemFromPickupCache after:$result")
    RouterCache.putString(
        Router_Pickup_cache_key,
        result
    )
}
