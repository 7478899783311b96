/*
 * Keeps tracking events as one JSON array of Track stored in TrackCache under Track_key.
 * trackEvent builds a Track from device info, app version, user id and the current time. On a new
 * thread it adds that Track to the cache and, if the connectivity callback reports true, queues it
 * on UploadTrackTask. trackCache parses the array and sorts it by timestamp. addTrackCache and
 * removeItemFromTrackCache are @Synchronized, so as top-level functions they share the file
 * class's lock; the other functions take no lock.
 */
@file:JvmName("TrackDataKt")

package com.lib.core.cache

import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lib.cache.TrackCache
import com.lib.cache.getString
import com.lib.cache.putString
import com.lib.core.extensions.isNotNull
import com.lib.core.core
import com.lib.core.net.deliveries.entity.DeviceInfo
import com.lib.core.net.deliveries.entity.Track
import com.lib.core.utils.NetUtils
import com.lib.core.utils.upload.UploadTrackTask

const val Track_key = "local_track"

@Synchronized
fun addTrackCache(track: Track) {
    if (trackCache().isNotNull()) {
        val list = trackCache()?.toMutableList()
        // index of the last cached entry with the same timestamp
        var matchIndex = -1
        list?.forEachIndexed { index, item ->
            if (item.timestamp == track.timestamp) {
                matchIndex = index
            }
        }

        // The timestamp works as the entry key: with cached timestamps [100, 200] and a new track
        // at 200, index 1 is overwritten and no second entry is added.
        if (matchIndex > -1) {
            list?.set(matchIndex, track)
        } else {
            list?.add(track)
        }
        // The list is written back in timestamp order, because trackCache returns a sorted copy.
        TrackCache.putString(
            Track_key,
            Gson().toJson(list?.toList())
        )
    } else {
        // A missing or empty cache starts a fresh one-element array.
        val list: MutableList<Track> = ArrayList<Track>() //自定义数据集合
        list.add(track)
        TrackCache.putString(
            Track_key,
            Gson().toJson(list.toList())
        )
    }
}

fun clearTrackCache() {
    // An empty string makes trackCache return null, the same as a key that was never set.
    TrackCache.putString(
        Track_key,
        ""
    )
}

@RequiresApi(Build.VERSION_CODES.N)
@Synchronized
fun removeItemFromTrackCache(timestamp: Long) {
    // With no cache, this writes "[]", which trackCache parses to an empty list rather than null.
    val list: MutableList<Track> = ArrayList<Track>() //自定义数据集合
    val trackD = trackCache()
    Log.i("TrackData", "removeItemFromTrackCache timestamp:"+timestamp)
    Log.i("TrackData", "removeItemFromTrackCache before:"+Gson().toJson(trackD))
    if (trackD != null) {
        list.addAll(trackD)
        // removeIf needs API 24, hence the RequiresApi annotation; every entry with that timestamp
        // is removed.
        list.removeIf { it.timestamp == timestamp }
    }
    val afterJson = Gson().toJson(list)
    Log.i("TrackData", "removeItemFromTrackCache after:"+afterJson)
    TrackCache.putString(
        Track_key,
        afterJson
    )
}

fun trackCache(): List<Track>? {
    val trackCache = TrackCache.getString(Track_key)
    val listType = object : TypeToken<List<Track>>() {}.type
    return if (trackCache.isNullOrEmpty()) {
        null
    } else {
        val tracks = Gson().fromJson<List<Track>>(
            trackCache,
            listType
        )
        // sortedBy returns a new list in ascending timestamp order, and equal timestamps keep
        // their stored order.
        tracks.sortedBy { it.timestamp }
    }
}

@RequiresApi(Build.VERSION_CODES.N)
fun trackEvent(
    level:String,
    event: String,
    logCategory: String,
    routeId: String,
    routeName: String,
    message: String? = "",
    trackingNum: String? = "",
    metadata:String? = ""
) {

    val phoneInfo = DeviceInfo()
    val appVersion = core.versionName
    // With no user, toString on null gives the text "null".
    val phone = getUserInfo()?.id.toString()
    val logTimestamp = System.currentTimeMillis()

    val track: Track =
        Track(
            event,
            trackingNum,
            message,
            metadata,
            routeName,
            routeId,
            phoneInfo,
            appVersion,
            phone,
            level,
            logCategory,
            logTimestamp
        )
    // The cached copy is kept whether or not the upload is queued.
    Thread {
        addTrackCache(track)
        NetUtils.isConnected {
            if (it) {
                // 任务入队
                UploadTrackTask.INSTANCE.addItem(track)
            }
        }
    }.start()
}

@RequiresApi(Build.VERSION_CODES.N)
fun trackInfoEvent(
    event: String,
    logCategory: String,
    routeId: String,
    routeName: String,
    message: String? = "",
    trackingNum: String? = "",
    metadata: String? = ""
) {
    // Fixes the level to "INFO" and passes every other argument through unchanged.
    trackEvent("INFO", event, logCategory, routeId, routeName, message, trackingNum, metadata)
}
