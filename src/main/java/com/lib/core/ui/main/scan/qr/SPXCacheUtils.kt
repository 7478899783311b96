/*
 * Tracks which numbers in a list, stored per id, have been scanned, and persists them in ScanSPXNo
 * storage as comma-joined "no|status" pairs. saveArray seeds the shared map and merges in stored
 * statuses. scannedSPXNo marks a number scanned once the server accepts it. queryProgress reports
 * scanned and total counts. All calls share one in-memory map through the singleton instance, so
 * it holds only the list from the latest saveArray call.
 */
package com.lib.core.ui.main.scan.qr

import android.util.Log
import com.google.gson.Gson
import com.lib.arouter.extra.parseInt
import com.lib.cache.ScanSPXNo
import com.lib.cache.getString
import com.lib.cache.putString
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.toastOnError
import com.lib.core.net.Net
import com.lib.core.net.entity.ScanResult
import java.util.concurrent.ConcurrentHashMap
import kotlin.LazyThreadSafetyMode

class SPXCacheUtils {

    /**
     * Maps each number to SCANNED (1) or UN_SCAN (0).
     */
    private val cacheNoList: ConcurrentHashMap<String, Int> = ConcurrentHashMap()

    companion object {
        private const val CACHE_KEY = "SPX_NO_ARR_KEY"

        private const val SEPARATOR_NO = ","

        private const val SEPARATOR_STATUS = "|"

        private const val SCANNED_INDEX = 1
        private const val UN_SCAN_INDEX = 0

        private const val SCANNED = 1
        private const val UN_SCAN = 0

        val instance: SPXCacheUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SPXCacheUtils()
        }
    }

    /**
     * Searches the keys one by one and returns the stored spelling, so scanning "abc" updates a
     * cached "ABC" entry.
     */
    private fun findKeyIgnoreCase(key: String): String? {
        return cacheNoList.keys.firstOrNull { it.equals(key, ignoreCase = true) }
    }

    // The cache holds "no|status" pairs joined by commas.
    private fun resetCache(id: String) {
        // The storage key depends on the id, e.g. id 7 reads "SPX_NO_ARR_KEY|7".
        val noArrString = ScanSPXNo.getString(CACHE_KEY + "|" + id)
        Log.d("jdoe", "ScanSPXNo:::$noArrString")
        if (!noArrString.isNullOrEmpty()) {
            val list = noArrString.split(SEPARATOR_NO)
            list.forEach {
                val split = it.split(SEPARATOR_STATUS)
                // Stored statuses overwrite the UN_SCAN defaults, and stored numbers missing from
                // the new list are added, e.g. "A|1,B|0" marks A as scanned.
                cacheNoList[split[0]] = split[1].parseInt()
            }
            val map = Gson().toJson(cacheNoList)
            Log.d("jdoe", "map:::$map")
        }
    }

    private fun saveToCache(id: String) {
        // Writes the whole map, e.g. {A=1, B=0} becomes "A|1,B|0".
        val entryList = cacheNoList.entries.joinToString(SEPARATOR_NO) {
            "${it.key}$SEPARATOR_STATUS${it.value}"
        }
        ScanSPXNo.putString(
            CACHE_KEY + "|" + id, entryList
        )
    }

    fun queryProgress(id: String, progress: (Int, Int) -> (Unit)) {
        // groups[true] is absent when nothing is scanned, which is why the zero branch exists.
        val groups = cacheNoList.entries.groupBy { it.value == SCANNED }
        val scanned = groups[true]
        if (scanned.isNullOrEmpty()) {
            progress(0, cacheNoList.size)
        } else {
            progress(scanned.size, cacheNoList.size)
        }
    }

    fun saveArray(id: String, nos: List<String>?) {
        // Order matters: clear, seed defaults, merge stored statuses, then persist the merged
        // result.
        cacheNoList.clear()
        if (!nos.isNullOrEmpty()) {
            nos.forEach {
                cacheNoList[it] = UN_SCAN
            }
        }
        resetCache(id)
        saveToCache(id)
    }

    fun scannedSPXNo(
        id: String,
        no: String,
        routeId: String,
        preSave: Boolean = false,
        result: (ScanResult?) -> Unit = {},
    ) {
        // Any error from the request reports null to the caller.
        Net.scanParcel(no, id, routeId).toastOnError().doOnError {
            result(null)
        }.subscribeNext {
            if (it.data?.result == true) {
                val findKeyIgnoreCase = findKeyIgnoreCase(no)
                if (findKeyIgnoreCase != null) {
                    val status = cacheNoList[findKeyIgnoreCase]
                    // With preSave the response is only forwarded, and no status changes or is
                    // persisted.
                    if (preSave) {
                        result(it.data)
                    } else {
                        // Only the first successful scan of a number persists; repeat scans just
                        // forward the response.
                        if (status == null || status != SCANNED) {
                            cacheNoList[findKeyIgnoreCase] = SCANNED
                            saveToCache(id)
                            result(it.data)
                        } else {
                            result(it.data)
                        }
                    }
                } else {
                    // Numbers that are not in the list are never added to the cache.
                    result(it.data)
                }
            } else {
                result(it.data)
            }
        }
    }
}
