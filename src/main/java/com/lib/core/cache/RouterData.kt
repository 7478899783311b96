/*
 * Keeps offline route state as JSON strings in RouterCache under fixed keys: the home tasks,
 * per-dispatch delivery lists, pending completions, undeliverable records, notes, batch and quick
 * scans, and the completion-reason settings. Each read parses the stored string with Gson, and
 * each write serializes a whole list back, so every change is read, modify, rewrite. Home and
 * deliveries reads are memoized in the volatile fields, each paired with the JSON it came from,
 * and every writer of those two keys in this file resets the pair. Most add functions upsert by
 * dispatchId or deliverId at the last matching index. The removal helpers drop emptied entries and
 * store an empty string when nothing remains, which the readers treat as no data.
 */
package com.lib.core.cache

import android.annotation.TargetApi
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lib.cache.RouterCache
import com.lib.cache.getString
import com.lib.cache.putString
import com.lib.core.core
import com.lib.core.event.IsHasDataToUpLoadEvent
import com.lib.core.extensions.ifFalse
import com.lib.core.extensions.isNotNull
import com.lib.core.extensions.isNull
import com.lib.core.net.deliveries.entity.BatchScanEntity
import com.lib.core.net.deliveries.entity.DeliveriesChildEntity
import com.lib.core.net.deliveries.entity.LocalCacheDeliveriesEntity
import com.lib.core.net.deliveries.entity.LocalCacheTipsEntity
import com.lib.core.net.deliveries.entity.LocalCompleteEntity
import com.lib.core.net.deliveries.entity.LocalCompleteFailedEntity
import com.lib.core.net.deliveries.entity.ResultSelectEntity
import com.lib.core.net.deliveries.entity.UploadCompleteFailed
import com.lib.core.net.deliveries.entity.UploadCompleteSuccess
import com.lib.core.net.entity.MainTaskEntity
import com.lib.core.net.entity.SubItem
import com.lib.core.net.entity.TaskEntity
import com.lib.core.utils.NetUtils
import com.lib.core.utils.file.cleanupPrivateImages
import com.lib.core.utils.log.CoreLog
import com.lib.core.utils.rx.RxBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Last parsed home entity, reused by homeCache while cachedHomeCacheJson equals the stored string.
 * Callers get this same instance, so in-place edits stay visible until the next save resets the
 * pair.
 */
@Volatile
private var cachedHomeCache: MainTaskEntity? = null
@Volatile
private var cachedHomeCacheJson: String? = null

/**
 * Deliveries counterpart of the home memo pair, reset by every deliveries writer in this file.
 */
@Volatile
private var cachedDeliveriesCache: List<LocalCacheDeliveriesEntity>? = null
@Volatile
private var cachedDeliveriesCacheJson: String? = null

/**
 * Storage keys; several functions below pass the same values as string literals instead of these
 * constants.
 */
const val Router_Home_cache_key = "router_home"
const val Router_Deliveries_cache_key = "router_deliveries"
const val Router_Complete_reason_key = "router_complete_reason"
const val Router_Deliveries_note_cache_key = "router_note"
const val Router_Deliveries_complete_cache_key = "router_complete"
const val Router_Deliveries_undeliverable_cache_key = "router_undeliverable"
const val Router_Batch_Scan_key = "batch_scan"
const val Router_Quick_Scan_key = "quick_scan"

/**
 * Only passes BackgroundUploadWorkCallback to NetUtils.isConnected.
 */
@RequiresApi(Build.VERSION_CODES.N)
fun backgroundUploadWork() {  NetUtils.isConnected(BackgroundUploadWorkCallback) }

/**
 * Reverses a delivered mark for one tracking number. With no cached entry for the dispatch, next
 * runs at once on the caller's thread. Otherwise the work runs on Dispatchers.IO, not
 * routeCacheUpdates, from the entry read before launching, and next is posted to the main thread.
 */
@RequiresApi(Build.VERSION_CODES.N)
fun undoDeliveredCache(
    dispatchId: String,
    deliverId: Int,
    trackingNo: String,
    next: () -> Unit
) {
    val entity = deliveriesCache(dispatchId)
    if (entity.isNull()) {
        next()
        return
    }
    entity?.let { data ->
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                // Drops the tracking number's pending completion and deletes its image files
                // before the route lists change.
                removeItemFromCompleteSuccessCacheByTrackingNo(dispatchId, trackingNo)
                // Writes the current home entity back under its own key. The visible effect is a
                // reset home memo, so the next homeCache call parses afresh. With no home cache
                // this stores Gson's text for null, which homeCache reads back as null.
                homeSaveToCache(Gson().toJson(homeCache()))
                // Moves the child back, updates the tracking lists and saves; next runs on the main
                // thread.
                undoDeliveredCacheStep(data, { CoroutineScope(Dispatchers.Main).launch { next() } }, deliverId, trackingNo, dispatchId)
            }
        }
    }
}


/**
 * 获取上传点位更新时间
 */
fun getLocationUpdateTimes(): Int? {
    // Returns only reportLocationFrequency from the reason settings. An empty key and unparsable
    // JSON both give null, and the parse failure is logged.
    val jsonString = RouterCache.getString("router_complete_reason")
    return if (jsonString.isNullOrEmpty()) {
        null
    } else {
        try {
            Gson().fromJson(jsonString, ResultSelectEntity::class.java)?.reportLocationFrequency
        } catch (e: Exception) {
            CoreLog.e("RouterData", "Failed to parse ResultSelectEntity: ${e.message}")
            null
        }
    }
}

/**
 * 获取原因信息实体
 */
fun getReasonEntity(): ResultSelectEntity? {
    // No empty check or catch: Gson returns null for an empty stored string, but malformed JSON
    // throws to the caller.
    val data = RouterCache.getString("router_complete_reason")
    return Gson().fromJson(data, ResultSelectEntity::class.java)
}

/**
 * 缓存原因
 */
fun completeReasonCache(reason: ResultSelectEntity) {
    RouterCache.putString("router_complete_reason", Gson().toJson(reason))
}

/**
 * 清除当前原因缓存
 */
fun clearCompleteReasonCache() {
    // Every reader in this file treats an empty stored string as no data.
    RouterCache.putString("router_complete_reason", "")
}

/**
 * 清除所有缓存
 */
fun clearRouterCache() {
    // Clears the reason, home, deliveries, note, completion and undeliverable keys; batch-scan and
    // quick-scan data stay stored.
    clearCompleteReasonCache()
    clearHomeCache()
    clearDeliveriesCache()
    clearDeliveriesNoteCache()
    clearLocalCompleteSuccessCache()
    clearLocalUndeliverableCache()
}

/**
 * 清除主页缓存
 */
fun clearHomeCache() {
    RouterCache.putString("router_home", "")
    cachedHomeCache = null
    cachedHomeCacheJson = null
}

/**
 * 保存主页缓存
 */
fun homeSaveToCache(json: String) {
    // Resetting the memo pair makes the next homeCache call parse this JSON instead of returning
    // the old object.
    RouterCache.putString("router_home", json)
    // Invalidate cached object
    cachedHomeCache = null
    cachedHomeCacheJson = null
}

/**
 * 获取主页缓存
 */
fun homeCache(): MainTaskEntity? {
    // Example: two calls with an unchanged string parse once and return the same instance; after
    // homeSaveToCache the next call parses again. A parse failure is logged, clears the memo and
    // returns null.
    val jsonString = RouterCache.getString("router_home")
    return if (jsonString.isNullOrEmpty()) {
        // Invalidate cache when source is empty/null
        cachedHomeCache = null
        cachedHomeCacheJson = null
        null
    } else {
        // Use cached object if source hasn't changed
        if (cachedHomeCache != null && cachedHomeCacheJson == jsonString) {
            cachedHomeCache
        } else {
            // Parse and cache the result
            try {
                val entity = Gson().fromJson(jsonString, MainTaskEntity::class.java)
                cachedHomeCache = entity
                cachedHomeCacheJson = jsonString
                entity
            } catch (e: Exception) {
                CoreLog.e("RouterData", "Failed to parse home cache: ${e.message}", e)
                cachedHomeCache = null
                cachedHomeCacheJson = null
                null
            }
        }
    }
}

/**
 * 清除裹行列表缓存
 */
fun clearDeliveriesCache() {
    RouterCache.putString("router_deliveries", "")
    cachedDeliveriesCache = null
    cachedDeliveriesCacheJson = null
}




/**
 * 缓存裹个列表
 */
fun deliveriesSaveToCache(
    serverEntity: LocalCacheDeliveriesEntity
) {
    if (deliveriesCache().isNotNull()) {
        val localEntity = deliveriesCache()
        // The copy shares its element objects with localEntity, which is the memoized list. The
        // field updates made in the loop therefore also appear in existingList, and existingList
        // is what gets written.
        val existingList = localEntity?.toMutableList()
        var isFind = false
        localEntity?.forEach {
            if (it.dispatchId == serverEntity.dispatchId) {
                serverEntity.routeName?.let { value -> it.routeName = value }
                serverEntity.completedTrackingNums?.let { value -> it.completedTrackingNums = value }
                serverEntity.toDoTrackingNums?.let { value -> it.toDoTrackingNums = value }
                serverEntity.failedTrackingNums?.let { value -> it.failedTrackingNums = value }
                serverEntity.outForDeliveryChildren?.let { value -> it.outForDeliveryChildren = value }
                serverEntity.deliveredChildren?.let { value -> it.deliveredChildren = value }
                serverEntity.failedAttemptChildren?.let { value -> it.failedAttemptChildren = value }
                serverEntity.linePoint?.let { value -> it.linePoint = value }
                serverEntity.allTrackingNums?.let { value -> it.allTrackingNums = value }
                isFind = true
            }
        }
        // Appends only when no entry matched; every matching entry, not just the first, was
        // updated above.
        isFind.ifFalse { existingList?.add(serverEntity) }
        val jsonString = Gson().toJson(existingList?.toList())
        RouterCache.putString("router_deliveries", jsonString)
        // Invalidate cached object
        cachedDeliveriesCache = null
        cachedDeliveriesCacheJson = null
    } else {
        // With no stored list yet, the entity is saved as a one-element list.
        val listToSave = mutableListOf<LocalCacheDeliveriesEntity>()
        listToSave.add(serverEntity)
        val jsonString = Gson().toJson(listToSave.toList())
        RouterCache.putString("router_deliveries", jsonString)
        // Invalidate cached object
        cachedDeliveriesCache = null
        cachedDeliveriesCacheJson = null
    }
}



/**
 * 获取裹个列表缓存
 */
fun deliveriesCache(): List<LocalCacheDeliveriesEntity>? {
    // Same memo scheme as homeCache: reuse while the string is unchanged, parse and remember
    // otherwise, and log and return null on a parse failure.
    val jsonString = RouterCache.getString("router_deliveries")
    return if (jsonString.isNullOrEmpty()) {
        // Invalidate cache when source is empty/null
        cachedDeliveriesCache = null
        cachedDeliveriesCacheJson = null
        null
    } else {
        // Use cached object if source hasn't changed
        if (cachedDeliveriesCache != null && cachedDeliveriesCacheJson == jsonString) {
            cachedDeliveriesCache
        } else {
            // Parse and cache the result
            try {
                // The TypeToken keeps the element type, so Gson builds LocalCacheDeliveriesEntity
                // objects instead of maps.
                val entityType = object : TypeToken<List<LocalCacheDeliveriesEntity>>() {}.type
                val list = Gson().fromJson<Any>(jsonString, entityType) as List<LocalCacheDeliveriesEntity>
                cachedDeliveriesCache = list
                cachedDeliveriesCacheJson = jsonString
                list
            } catch (e: Exception) {
                CoreLog.e("RouterData", "Failed to parse deliveries cache: ${e.message}", e)
                cachedDeliveriesCache = null
                cachedDeliveriesCacheJson = null
                null
            }
        }
    }
}
/**
 * 获取离线裹个列表缓存
 */
fun deliveriesCache(dispatchId: String): LocalCacheDeliveriesEntity? {
    // Parses anew on each call without the memo, so the result is a new object apart from the
    // memoized list. Malformed JSON throws here. With duplicate dispatchIds, findLast returns the
    // last one.
    val jsonString = RouterCache.getString("router_deliveries")
    if (jsonString.isNullOrEmpty()) {
        return null
    } else {
        val entityType = object : TypeToken<List<LocalCacheDeliveriesEntity>>() {}.type
        val list = Gson().fromJson<Any>(jsonString, entityType) as List<LocalCacheDeliveriesEntity>
        return list.findLast { it.dispatchId == dispatchId }
    }
}

@RequiresApi(Build.VERSION_CODES.N)
fun removeItemFromDeliveriesCache(dispatchId: String) {
    // Removes every entry with the dispatchId and always rewrites the key, even when nothing
    // matched. With no stored list it writes an empty JSON array, not an empty string.
    val listToSave = mutableListOf<LocalCacheDeliveriesEntity>()
    val deliveriesCache = deliveriesCache()
    Log.i("liming", "removeItemFromDeliveriesCache dispatchId:${dispatchId}")
    Log.i(
        "liming",
        "removeItemFromDeliveriesCache before:${Gson().toJson(deliveriesCache)}"
    )
    deliveriesCache?.let { cache ->
        listToSave.addAll(cache)
        listToSave.removeIf { it.dispatchId == dispatchId }
    }
    val jsonString = Gson().toJson(listToSave)
    Log.i("liming", "removeItemFromDeliveriesCache after:${jsonString}")
    RouterCache.putString("router_deliveries", jsonString)
    // Invalidate cached object
    cachedDeliveriesCache = null
    cachedDeliveriesCacheJson = null

}

/**
 * 移除离线完成任务
 */
@RequiresApi(Build.VERSION_CODES.N)
fun removeItemFromCompleteSuccessCacheByTrackingNo(dispatchId: String, trackingNo: String) {

    // Removes one tracking number from a dispatch's pending completions. Its POD and signature
    // files are deleted from private storage first, then the record is removed. Only the first
    // entry for the dispatchId is edited.
    val loadCompleteList = uploadCompleteSuccessCache()
    Log.i("liming", "removeItemFromCompleteSuccessCacheByTrackingNo start, dispatchId:${dispatchId}, trackingNo:${trackingNo}")
    val findComplete = loadCompleteList?.find { it.dispatchId == dispatchId }
    findComplete?.let { complete ->
        val uploadCompleteSuccess = complete.completes.find { it.trackingNo == trackingNo }
        uploadCompleteSuccess?.let { uploadCompleteSuccess ->
            val deleteSuccess = mutableListOf<String>()
            uploadCompleteSuccess.podUrls?.let { deleteSuccess.addAll(it) }
            if(uploadCompleteSuccess.signatureUrl.isNotEmpty()){
                deleteSuccess.add(uploadCompleteSuccess.signatureUrl)
            }
            if (deleteSuccess.isNotEmpty()) {
                cleanupPrivateImages(core.app, deleteSuccess)
                Log.i("liming", "removeItemFromCompleteSuccessCacheByTrackingNo: cleaned up ${deleteSuccess.size} images")
            }
        }
        // complete is an element of loadCompleteList, so assigning its completes changes the list
        // copied next.
        val completes = complete.completes.toMutableList()
        completes.removeIf { it.trackingNo == trackingNo }
        complete.completes = completes
        val listTodo = loadCompleteList?.toMutableList() ?: mutableListOf()
        // Drops dispatches whose completes are now empty. When none remain the key is emptied, so
        // checkLocalIsHasUploadData sees no pending completions.
        listTodo.removeIf { it.completes.isEmpty() }
        if (listTodo.isNotEmpty()) {
            RouterCache.putString("router_complete", Gson().toJson(listTodo))
        }else{
            RouterCache.putString("router_complete", "")
        }
        Log.i("liming", "removeItemFromCompleteSuccessCacheByTrackingNo end:${Gson().toJson(listTodo)}")
    }
}



/**
 * 获取离线上传完成任务
 */
fun uploadCompleteSuccessCache(): List<LocalCompleteEntity>? {
    // Parsed on each call, with no memo and no catch.
    val jsonString = RouterCache.getString("router_complete")
    return if (jsonString.isNullOrEmpty()) {
        null
    } else {
        val entityType = object : TypeToken<List<LocalCompleteEntity>>() {}.type
        Gson().fromJson(jsonString, entityType)
    }
}

/**
 * 获取离线实体
 */
fun getCompleteEntityByDispatchId(dispatchId: String): LocalCompleteEntity? {
    // forEach keeps overwriting result, so the last entry with the dispatchId is returned, the
    // same one addCompleteSuccessCache replaces.
    var result: LocalCompleteEntity? = null
    uploadCompleteSuccessCache()?.let { cache ->
        cache.forEach {
            if (it.dispatchId == dispatchId) {
                result = it
            }
        }
    }
    return result
}


/**
 * 缓存完成状态任务
 */
fun addCompleteSuccessCache(completeEntity: LocalCompleteEntity) {
    // Upsert by dispatchId: the entry at the last matching index is replaced, otherwise the new
    // entry is appended. Example: stored [A, B] plus a new A gives [A', B]; a new dispatchId C
    // gives [A, B, C].
    if (uploadCompleteSuccessCache().isNotNull()) {
        val uploadCompleteSuccessCache = uploadCompleteSuccessCache()
        val mutableList = uploadCompleteSuccessCache?.toMutableList()
        mutableList?.let { list ->
            val lastIndexOfLast = list.indexOfLast { it.dispatchId == completeEntity.dispatchId }
            if (lastIndexOfLast > -1) {
                list[lastIndexOfLast] = completeEntity
            }else{
                list.add(completeEntity)
            }
        }
        val jsonString = Gson().toJson(mutableList?.toList())
        RouterCache.putString("router_complete", jsonString)
    }else{
        val listToSave = mutableListOf<LocalCompleteEntity>()
        listToSave.add(completeEntity)
        val jsonString = Gson().toJson(listToSave.toList())
        RouterCache.putString("router_complete", jsonString)
    }
}


/**
 * 缓存快速扫描数据
 */
fun addQuickScanCache(quickScanEntity: SubItem) {
    // Appends a scanned item unless one with the same tracking number, compared ignoring case, is
    // stored already; abc1 is skipped when ABC1 exists. Items with a null or empty tracking number
    // are always appended.
    val cache = getCurrentQuickScanCache()
    val listToSave = cache?.toMutableList() ?: mutableListOf()
    val trackingNo = quickScanEntity.trackingNo
    if (!trackingNo.isNullOrEmpty()) {
        val exists = listToSave.any { it.trackingNo?.equals(trackingNo, ignoreCase = true) == true }
        if (exists) {
            Log.i("liming", "addQuickScanCache ignore duplicate trackingNo:${trackingNo}")
            return
        }
    }
    listToSave.add(quickScanEntity)
    val jsonString = Gson().toJson(listToSave.toList())
    RouterCache.putString(Router_Quick_Scan_key, jsonString)
    Log.i("liming", "addQuickScanCache::${Gson().toJson(listToSave.toList())}")
}




/**
 * 获取当前batch缓存
 */
fun getCurrentBatchScanCache(): List<BatchScanEntity>? {
    // Returns null when the key is empty; otherwise parses with no catch.
    val lastNote = RouterCache.getString(Router_Batch_Scan_key)
    val entityType = object : TypeToken<List<BatchScanEntity>>() {}.type
   return if(lastNote.isNullOrEmpty()) null else Gson().fromJson<List<BatchScanEntity>>(lastNote,entityType)
}


/**
 * 获取当前quick scan缓存
 */
fun getCurrentQuickScanCache(): List<SubItem>? {
    val lastNote = RouterCache.getString(Router_Quick_Scan_key)
    val entityType = object : TypeToken<List<SubItem>>() {}.type
    return if(lastNote.isNullOrEmpty()) null else Gson().fromJson<List<SubItem>>(lastNote,entityType)
}

/**
 * 移除离线扫描数据
 */
@RequiresApi(Build.VERSION_CODES.N)
fun removeItemFromBatchScanCache(dispatchId: String) {
    // Removes every batch entry with the dispatchId and always rewrites the key; with no stored
    // list it writes an empty JSON array.
    val listToSave = mutableListOf<BatchScanEntity>()
    val batchScanCache = getCurrentBatchScanCache()
    Log.i("liming", "removeItemFromBatchScanCache dispatchId:${dispatchId}")
    Log.i(
        "liming",
        "removeItemFromBatchScanCache before:${Gson().toJson(batchScanCache)}"
    )
    batchScanCache?.let { cache ->
        listToSave.addAll(cache)
        listToSave.removeIf { it.dispatchId == dispatchId }
    }
    val jsonString = Gson().toJson(listToSave)
    Log.i("liming", "removeItemFromBatchScanCache after:${jsonString}")
    RouterCache.putString(Router_Batch_Scan_key, jsonString)

}

/**
 * 移除离线完成任务中已上传的数据
 */
@RequiresApi(Build.VERSION_CODES.N)
fun removeItemFormCompleteSuccessCache(dispatchId: String, uploadComplete: UploadCompleteSuccess) {
    // Removes uploadComplete.trackingNo from the first entry for dispatchId. Unlike
    // removeItemFromCompleteSuccessCacheByTrackingNo, this leaves image files in place.
    val uploadCompleteSuccessCache = uploadCompleteSuccessCache()
    Log.i(
        "liming",
        "uploadCompleteSuccess clear local data start:${Gson().toJson(uploadCompleteSuccessCache)}"
    )
    val found = uploadCompleteSuccessCache?.find { it.dispatchId == dispatchId }
    found?.let { local ->
        val completes = local.completes.toMutableList()
        completes.removeIf { it.trackingNo == uploadComplete.trackingNo }
        local.completes = completes

        // The copied list holds the same entry objects, so the shortened completes assigned above
        // are what gets serialized.
        val remainingCache = uploadCompleteSuccessCache?.toMutableList()
        remainingCache?.removeIf { it.completes.isEmpty() }
        // An empty string replaces the list once every dispatch is emptied, so the reader returns
        // null.
        if (remainingCache?.isNotEmpty() == true) {
            RouterCache.putString("router_complete", Gson().toJson(remainingCache))
        } else {
            RouterCache.putString("router_complete", "")
        }

        Log.i(
            "liming",
            "uploadCompleteSuccess clear local data end:${Gson().toJson(remainingCache)}"
        )

    }



}

/**
 * 获取离线上传错误任务
 */
fun undeliverableCache(): List<LocalCompleteFailedEntity>? {
    // Parsed on each call, with no memo and no catch.
    val jsonString = RouterCache.getString("router_undeliverable")
    return if (jsonString.isNullOrEmpty()) {
        null
    } else {
        val entityType = object : TypeToken<List<LocalCompleteFailedEntity>>() {}.type
        Gson().fromJson(jsonString, entityType)
    }
}

/**
 * 获取离线实体
 */
fun getUndeliverableEntityByDispatchId(dispatchId: String): LocalCompleteFailedEntity? {
    // Last match wins, the same entry addUndeliverableCache replaces.
    var result: LocalCompleteFailedEntity? = null
    undeliverableCache()?.let { cache ->
        cache.forEach {
            if (it.dispatchId == dispatchId) {
                result = it
            }
        }
    }
    return result
}


/**
 * 缓存离线完成失败任务
 */
fun addUndeliverableCache(undeliverableEntity: LocalCompleteFailedEntity) {
    // Same last-index upsert by dispatchId as addCompleteSuccessCache, stored under the
    // undeliverable key.
    if (undeliverableCache().isNotNull()) {
        val undeliverableCache = undeliverableCache()
        val mutableList = undeliverableCache?.toMutableList()
        mutableList?.let { list ->
            val lastIndexOfLast =
                list.indexOfLast { it.dispatchId == undeliverableEntity.dispatchId }
            if (lastIndexOfLast > -1) {
                list[lastIndexOfLast] = undeliverableEntity
            }else{
                list.add(undeliverableEntity)
            }
        }
        val jsonString = Gson().toJson(mutableList?.toList())
        RouterCache.putString(Router_Deliveries_undeliverable_cache_key, jsonString)
        Log.i(
            "liming",
            "addUndeliverableCache::${Gson().toJson(mutableList?.toList())}"
        )
    }else{
        val listToSave = mutableListOf<LocalCompleteFailedEntity>()
        listToSave.add(undeliverableEntity)
        val jsonString = Gson().toJson(listToSave.toList())
        RouterCache.putString(Router_Deliveries_undeliverable_cache_key, jsonString)
        Log.i(
            "liming",
            " else addUndeliverableCache::${Gson().toJson(listToSave.toList())}"
        )
    }
}

/**
 * 移除离线错误任务
 */
@RequiresApi(Build.VERSION_CODES.N)
fun removeItemFormUndeliverableCache(dispatchId: String, uploadComplete: UploadCompleteFailed) {
    // Mirrors removeItemFormCompleteSuccessCache for undeliverable records: one tracking number is
    // removed from the first entry for the dispatch, emptied entries are dropped, and the key is
    // emptied when none remain.
    val undeliverableCache = undeliverableCache()
    val found = undeliverableCache?.find { it.dispatchId == dispatchId }
    found?.let { local ->
        val completes = local.completes.toMutableList()
        completes.removeIf { it.trackingNo == uploadComplete.trackingNo }
        local.completes = completes

        val remainingCache = undeliverableCache?.toMutableList()
        remainingCache?.removeIf { it.completes.isEmpty() }
        if (remainingCache?.isNotEmpty() == true) {
            RouterCache.putString("router_undeliverable", Gson().toJson(remainingCache))
        } else {
            RouterCache.putString("router_undeliverable", "")
        }
    }
}



/**
 * 清除周期缓存:离线注释,离线完成,离线错误
 */
fun clearUploadCache() {
    // Clears exactly the three keys that checkLocalIsHasUploadData inspects, so afterwards it
    // reports nothing pending.
    clearDeliveriesNoteCache()
    clearLocalCompleteSuccessCache()
    clearLocalUndeliverableCache()
}


/**
 * 添加batch eCache
 */
fun addBatchScanCache(batchScan: BatchScanEntity) {
    // Same last-index upsert by dispatchId, for batch scans.
    if (getCurrentBatchScanCache().isNotNull()) {
        val uploadCompleteSuccessCache = getCurrentBatchScanCache()
        val mutableList = uploadCompleteSuccessCache?.toMutableList()
        mutableList?.let { list ->
            val lastIndexOfLast =
                list.indexOfLast { it.dispatchId == batchScan.dispatchId }
            if (lastIndexOfLast > -1) {
                list[lastIndexOfLast] = batchScan
            }else{
                list.add(batchScan)
            }
        }
        val jsonString = Gson().toJson(mutableList?.toList())
        RouterCache.putString(Router_Batch_Scan_key, jsonString)
        Log.i(
            "liming",
            "addBatchScanCache::${Gson().toJson(mutableList?.toList())}"
        )
    }else{
        val listToSave = mutableListOf<BatchScanEntity>()
        listToSave.add(batchScan)
        val jsonString = Gson().toJson(listToSave.toList())
        RouterCache.putString(Router_Batch_Scan_key, jsonString)
        Log.i(
            "liming",
            " else addBatchScanCache::${Gson().toJson(listToSave.toList())}"
        )
    }
}

//清除上传离线任务缓存
fun clearLocalUndeliverableCache() {
    RouterCache.putString(Router_Deliveries_undeliverable_cache_key, "")
}

//清除离线上传完成任务
fun clearLocalCompleteSuccessCache() {
    RouterCache.putString(Router_Deliveries_complete_cache_key, "")
}


/**
 * 清除 Deliver Note 缓存
 */
fun clearDeliveriesNoteCache() {
    RouterCache.putString(Router_Deliveries_note_cache_key, "")
}


// 获取离线Note信息
fun uploadNotesCache(): List<LocalCacheTipsEntity>? {
    // Null when the key is empty; otherwise parsed with no catch.
    val note = RouterCache.getString("router_note")
    val entityType = object : TypeToken<List<LocalCacheTipsEntity>>() {}.type
    return if (note.isNullOrEmpty()) null else Gson().fromJson<List<LocalCacheTipsEntity>>(
        note,
        entityType
    )
}



/**
 * 判断是是否有需要上传的数据
 */
fun checkLocalIsHasUploadData(): Boolean {
    // Pending means any note with controlType add or delete, or a non-empty completion or
    // undeliverable list; notes marked done do not count. The result is posted as
    // IsHasDataToUpLoadEvent on every call as well as returned.
    val isHasWaitAddOrDeleteNote = uploadNotesCache()?.any { local ->
        local.notes.any { it.controlType == "add" || it.controlType == "delete" }
    } ?: false
    val isHasWaitCompleteSuccess = !uploadCompleteSuccessCache().isNullOrEmpty()
    val isHasWaitCompleteFail = !undeliverableCache().isNullOrEmpty()
    val result = isHasWaitAddOrDeleteNote || isHasWaitCompleteSuccess || isHasWaitCompleteFail
    Log.i(
        "liming",
        "checkLocalIsHasUploadData: note isHasAddOrDelete:$isHasWaitAddOrDeleteNote,isHasWaitCompleteSuccess:$isHasWaitCompleteSuccess,isHasWaitCompleteFail:$isHasWaitCompleteFail"
    )
    CoreLog.i("RouterData", "checkLocalIsHasUploadData: note isHasAddOrDelete:$isHasWaitAddOrDeleteNote,isHasWaitCompleteSuccess:$isHasWaitCompleteSuccess,isHasWaitCompleteFail:$isHasWaitCompleteFail")
    RxBus.getDefaultBus().post(IsHasDataToUpLoadEvent(result))
    return result
}

@TargetApi(Build.VERSION_CODES.N)
@Synchronized
fun removeNoteByTrackingNoCache(
    deliverId: Int,
    noteStr: String,
    next: () -> Unit
) {
    val uploadNotesCache = uploadNotesCache()
    val uploadLocalCache = uploadNotesCache?.find { it.deliverId == deliverId.toString() }
    uploadLocalCache?.notes?.let { notes ->
        val toMutableList = notes.toMutableList()
        toMutableList.removeIf { it.note == noteStr }
        uploadLocalCache.notes = toMutableList
    }
    // Rewrites even when nothing matched. With no stored notes this stores Gson's text for null,
    // which uploadNotesCache parses back as null.
    RouterCache.putString(
        Router_Deliveries_note_cache_key,
        Gson().toJson(uploadNotesCache?.toList())
    )
    next()
}


/**
 * 缓存额外数据
 */
fun noteCache(add: LocalCacheTipsEntity, next: () -> Unit) {
    // Upsert by deliverId: the entry at the last match is replaced, otherwise appended. next runs
    // synchronously after the write.
    if (uploadNotesCache().isNotNull()) {
        val localCache = uploadNotesCache()
        val mutableList = localCache?.toMutableList()
        mutableList?.let { list ->
           val lastIndexOfLast = list.indexOfLast { it.deliverId == add.deliverId }
            if (lastIndexOfLast > -1) {
                list[lastIndexOfLast] = add
            }else{
                list.add(add)
            }
        }
        RouterCache.putString(Router_Deliveries_note_cache_key, Gson().toJson(mutableList))
    } else {
        val listToSave = mutableListOf<LocalCacheTipsEntity>()
        listToSave.add(add)
        RouterCache.putString(Router_Deliveries_note_cache_key, Gson().toJson(listToSave))
    }
    next()
}

/**
 * [完成进行中] 移除首页缓存
 */
@RequiresApi(Build.VERSION_CODES.N)
fun removeTaskFromHomeCache(dispatchId: String) {
    // Edits the memoized home instance in place, then saves it, which resets the memo. If tasks is
    // null it is saved as an empty list, and nothing happens when no home cache exists.
    val mainTaskEntity = homeCache()
    if( mainTaskEntity != null) {
        val listToSave = mutableListOf<TaskEntity>()
        val taskList = mainTaskEntity.tasks
        taskList?. let { list ->
            Log.i("liming", "removeTaskFromHomeCache,before:${Gson().toJson(taskList)}")

            listToSave.addAll(taskList.toMutableList())
            listToSave.removeIf { it.dispatchId == dispatchId }
            Log.i("liming", "removeTaskFromHomeCache,after:${Gson().toJson(listToSave)}")
        }
        mainTaskEntity.tasks = listToSave
        val mainTask = Gson().toJson(mainTaskEntity)
        homeSaveToCache(mainTask)
    }
}

// Route cache updates, deliveries' and pickups', run one at a time, each from the route as the one
// before it saved it.
@OptIn(ExperimentalCoroutinesApi::class)
internal val routeCacheUpdates = Dispatchers.IO.limitedParallelism(1)

/**
 * 更新裹个列表缓存数据
 */
fun updateDeliveriesCache(
    dispatchId: String,
    deliverId: Int,
    isComplete: Boolean,
    deliveredTimestamp:Long? = null,
    next: () -> Unit
) {
    // With no cached entry for the dispatch, next runs at once on the caller's thread. Otherwise
    // the update runs on routeCacheUpdates, and next is posted to the main thread.
    val entity = deliveriesCache(dispatchId)
    if (entity.isNull()) {
        next()
        return
    }

    entity?.let { data ->
        CoroutineScope(Dispatchers.Main)
            .launch {
                withContext(routeCacheUpdates) {
                    // Writes the home entity back, which resets the home memo before the route
                    // lists change.
                    homeSaveToCache(Gson().toJson(homeCache()))
                    // Moves the child between the lists and saves; next runs on the main thread.
                    updateDeliveriesChildren(deliveriesCache(dispatchId) ?: data, { CoroutineScope(Dispatchers.Main).launch { next() } },
                        deliverId, isComplete, deliveredTimestamp, dispatchId)
                }
            }
    }
}

/**
 * Marks the deliverId entry's notes for this tracking number as done. Notes already marked delete
 * keep that type, so they still count as pending uploads.
 */
@TargetApi(Build.VERSION_CODES.N)
@Synchronized
fun changeNoteToDoneCache(deliverId: Int, trackingNo: String, next: () -> Unit) {
    val uploadNotesCache = uploadNotesCache()
    val uploadLocalCache = uploadNotesCache?.find { it.deliverId == deliverId.toString() }
    uploadLocalCache?.notes?.forEach {
        if (it.trackingNo == trackingNo && it.controlType != "delete") {
            it.controlType = "done"
        }
    }
    RouterCache.putString(
        Router_Deliveries_note_cache_key,
        Gson().toJson(uploadNotesCache?.toList())
    )
    next()
}


//清除已删除的离线注释
@TargetApi(Build.VERSION_CODES.N)
@Synchronized
fun clearDeleteNotesCache(deliverId: Int, id: Int, next: () -> Unit) {
    // Removes only the notes that are marked delete and carry this id, within the deliverId entry;
    // other notes stay.
    val uploadNotesCache = uploadNotesCache()
    val uploadLocalCache = uploadNotesCache?.find { it.deliverId == deliverId.toString() }
    uploadLocalCache?.notes?.removeAll { it.controlType == "delete" && it.id == id }
    RouterCache.putString("router_note", Gson().toJson(uploadNotesCache))
    next()
}


//清除离线扫描任务
fun clearQuickScanCache() {
    RouterCache.putString(Router_Quick_Scan_key, "")
}
/**
 * 移除离线注释数据
 */
@RequiresApi(Build.VERSION_CODES.N)
fun removeItemFromNoteCache(dispatchId: String, next: () -> Unit) {
    // Collects every child of the dispatch's three lists, then removes each note entry whose
    // deliverId equals a child's id as a string. Example: children 5 and 7 remove entries with
    // deliverId 5 and 7. An unknown dispatch removes nothing but still rewrites the key.
    val localDeliverNote = deliveriesCache(dispatchId)
    val noteList = mutableListOf<DeliveriesChildEntity>()
    localDeliverNote?.let {
        it.outForDeliveryChildren?.let { it1 -> noteList.addAll(it1) }
        it.deliveredChildren?.let { it1 -> noteList.addAll(it1) }
        it.failedAttemptChildren?.let { it1 -> noteList.addAll(it1) }
    }
    val allNotes = mutableListOf<LocalCacheTipsEntity>()
    val uploadNotesCache = uploadNotesCache()
    uploadNotesCache?.let { cache ->
        allNotes.addAll(cache)
        noteList.forEach { item ->
            allNotes.removeIf { it.deliverId == item.id.toString() }
        }
    }

    RouterCache.putString("router_note", Gson().toJson(allNotes))
    next()
}



/**
 * 从 undeliverableCache 中移除指定 dispatch 下的 trackingNo 项，completes 为空的条目一并清除。
 */
fun suppressUndeliverableCacheItem(dispatchId: String, trackingNo: String) {
    val lastCache = undeliverableCache()
    lastCache?.let { list ->
        // 修改匹配条目的 completes 列表
        val updated = list.toMutableList().apply {
            // apply is inline, so this return leaves the whole function, and nothing is written
            // when no entry has the dispatchId.
            val it = this.find { it.dispatchId == dispatchId } ?: return
            it.completes = it.completes.filter { c -> c.trackingNo != trackingNo }
        }
        // 清理空的 completes 条目（如果没有项目了则清空缓存）
        val filtered = updated.filter { it.completes.isNotEmpty() }
        // An empty string replaces the list once no entry has completes left.
        if (filtered.isNotEmpty()) {
            RouterCache.putString("router_undeliverable", Gson().toJson(filtered))
        } else {
            RouterCache.putString("router_undeliverable", "")
        }
    }
}
