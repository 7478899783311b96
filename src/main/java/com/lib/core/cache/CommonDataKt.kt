/*
 * Reads and writes saved settings and small pieces of app state in the CommonKv store, using one
 * string key per value. Getters and setters share the same key constant. Getters fall back to a
 * default when nothing is stored: false for most flags, but true for the navigation address,
 * hiding delivered packages and saving photos. The dictionary is stored as a Gson JSON string and
 * rebuilt when read.
 */
@file:JvmName("CommonDataKt")

package com.lib.core.cache

import com.google.gson.Gson
import com.lib.cache.CommonKv
import com.lib.cache.getBoolean
import com.lib.cache.getInt
import com.lib.cache.getLong
import com.lib.cache.getString
import com.lib.cache.putBoolean
import com.lib.cache.putInt
import com.lib.cache.putLong
import com.lib.cache.putString
import com.lib.core.net.entity.Dictionary

//设置里启用记忆变化
const val key_enablePerformance = "enablePerformance"
//设置里启用记忆变化
const val key_scanToNewRoute = "scanToNewRoute"
//设置里启用包裹筛选
const val key_enableZip = "enableZip"
//设置里启用缓存
const val key_enablePodCache = "enablePodCache"
//skip版本升级支持的次数
const val key_skipUpdateVersionTimes = "updateVersionTimes"
// 是否显示pod photo 设置提示
const val key_isShowPodPhotoTips = "PodPhotoTipsKey"
//Quick Scan StartTime
const val key_QuickScanStartTime = "QuickScanStartTime"
//缓存坏天气标记
const val BadWeather_zipCode_key = "badWeather_zipCode_key"
//地址中转站
const val Parcel_Stops_Identifier_key = "parcel_Stops_Identifier_key"
//日志自动上传
const val key_isLogAutoUpload = "isLogAutoUpload"
//日志上传时间
private const val key_lastLogUploadTime = "lastLogUploadTime"
//切换导航地址
const val key_is_navigation_address = "key_is_navigation_address"
//签收时重新定位
const val key_highLocation = "highLocation"

//设置隐藏已派送包裹
const val key_hide_delivered_packages = "key_hide_delivered_packages"

//保存拍照图片到本地
const val key_save_photo = "key_is_save_photo"

/**
 * Holds the Dictionary as JSON text, written by setSaveLocalDictionary and parsed by
 * getSaveLocalDictionary.
 */
const val key_dictionary = "dictionary"

const val key_enableBarcodeScan = "enableBarcodeScan"

/**
 * The key is private, so the upload time can only be reached through this getter and
 * setLastLogUploadTime; it reads 0 until set.
 */
fun getLastLogUploadTime(): Long = CommonKv.getLong(key_lastLogUploadTime, 0L)

fun getParcelStopsIdentifier(): String? = CommonKv.getString(Parcel_Stops_Identifier_key)

/**
 * Unlike the other getters, this passes no default, so an unset value comes from getLong's own
 * fallback.
 */
fun getQuickScanStartTime(): Long = CommonKv.getLong(key_QuickScanStartTime)

fun getSaveLocalDictionary(): Dictionary? {
    // Null and empty strings both return null without calling Gson, so a missing dictionary reads
    // as null.
    val string = CommonKv.getString(key_dictionary, null)
    return if (!string.isNullOrEmpty()) Gson().fromJson(string, Dictionary::class.java) else null
}

/**
 * The value is stored under "updateVersionTimes", not the constant's name, so changing that string
 * loses counts already saved; it reads 0 when unset.
 */
fun getSkipTimes(): Int = CommonKv.getInt(key_skipUpdateVersionTimes, 0)

fun isEnablePerformance(): Boolean = CommonKv.getBoolean(key_enablePerformance, false)

fun isEnablePodCache(): Boolean = CommonKv.getBoolean(key_enablePodCache, false)

fun isEnableScanToNewRoute(): Boolean = CommonKv.getBoolean(key_scanToNewRoute, false)

fun isEnableZip(): Boolean = CommonKv.getBoolean(key_enableZip, false)

fun isLogAutoUpload(): Boolean = CommonKv.getBoolean(key_isLogAutoUpload, false)

fun isNavigationAddress(): Boolean = CommonKv.getBoolean(key_is_navigation_address, true)

/**
 * The stored key is "PodPhotoTipsKey"; the tip flag reads false until setIsShowPodPhotoTips writes
 * it.
 */
fun issShowPodPhotoTips(): Boolean = CommonKv.getBoolean(key_isShowPodPhotoTips, false)

fun saveHideDeliveredPackagesIsTrue(): Boolean = CommonKv.getBoolean(key_hide_delivered_packages, true)

fun saveLocalPhotoIsTrue(): Boolean = CommonKv.getBoolean(key_save_photo, true)

/**
 * The optional onComplete runs right after putString returns, on the caller's thread.
 */
fun saveParcelStopsIdentifier(str: String, onComplete: (() -> Unit)? = null) {
    CommonKv.putString(Parcel_Stops_Identifier_key, str)
    onComplete?.invoke()
}

fun setEnablePerformance(enable: Boolean) {
    CommonKv.putBoolean(key_enablePerformance, enable)
}

fun setEnablePodCache(enable: Boolean) {
    CommonKv.putBoolean(key_enablePodCache, enable)
}

fun setEnableScanToNewRoute(enable: Boolean) {
    CommonKv.putBoolean(key_scanToNewRoute, enable)
}

fun setEnableZip(enable: Boolean) {
    CommonKv.putBoolean(key_enableZip, enable)
}

fun setHideDeliveredPackages(isHide: Boolean) {
    CommonKv.putBoolean(key_hide_delivered_packages, isHide)
}

fun setIsLogAutoUpload(isLogAutoUpload: Boolean) {
    CommonKv.putBoolean(key_isLogAutoUpload, isLogAutoUpload)
}

fun setIsShowPodPhotoTips(isPodPhotoTipsKey: Boolean) {
    CommonKv.putBoolean(key_isShowPodPhotoTips, isPodPhotoTipsKey)
}

fun setLastLogUploadTime(time: Long) {
    CommonKv.putLong(key_lastLogUploadTime, time)
}

fun setNavigationAddress(isAddress: Boolean) {
    CommonKv.putBoolean(key_is_navigation_address, isAddress)
}

fun setQuickScanStartTime(quickScanStartTime: Long) {
    CommonKv.putLong(key_QuickScanStartTime, quickScanStartTime)
}

/**
 * Writes the whole Dictionary as one JSON string, replacing any earlier one; a new Gson instance
 * is made on each call.
 */
fun setSaveLocalDictionary(str: Dictionary) {
    CommonKv.putString(key_dictionary, Gson().toJson(str))
}

fun setSaveLocalPhoto(isSave: Boolean) {
    CommonKv.putBoolean(key_save_photo, isSave)
}

/**
 * Follows the same pattern as saveParcelStopsIdentifier: the callback, if given, runs after the
 * count is written.
 */
fun setSkipTimes(times: Int, onComplete: (() -> Unit)? = null) {
    CommonKv.putInt(key_skipUpdateVersionTimes, times)
    onComplete?.invoke()
}
