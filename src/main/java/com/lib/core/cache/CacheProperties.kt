package com.lib.core.cache

import com.lib.core.net.deliveries.entity.BatchScanEntity
import com.lib.core.net.deliveries.entity.ResultSelectEntity
import com.lib.core.net.entity.Dictionary
import com.lib.core.net.entity.DriverInfo

// Property forms of the stored values in UserInfoKt, CommonDataKt and RouterData.

val driverName: String? get() = getDriverName()

val userInfo: DriverInfo? get() = getUserInfo()

var saveLocalDictionary: Dictionary?
    get() = getSaveLocalDictionary()
    set(value) {
        value?.let { setSaveLocalDictionary(it) }
    }

var enablePerformance: Boolean
    get() = isEnablePerformance()
    set(value) = setEnablePerformance(value)

var enablePodCache: Boolean
    get() = isEnablePodCache()
    set(value) = setEnablePodCache(value)

var enableScanToNewRoute: Boolean
    get() = isEnableScanToNewRoute()
    set(value) = setEnableScanToNewRoute(value)

var enableZip: Boolean
    get() = isEnableZip()
    set(value) = setEnableZip(value)

var isLogAutoUpload: Boolean
    get() = isLogAutoUpload()
    set(value) = setIsLogAutoUpload(value)

var isNavigationAddress: Boolean
    get() = isNavigationAddress()
    set(value) = setNavigationAddress(value)

var lastLogUploadTime: Long
    get() = getLastLogUploadTime()
    set(value) = setLastLogUploadTime(value)

val parcelStopsIdentifier: String? get() = getParcelStopsIdentifier()

/** Seconds between location reports, from the cached reason config. */
val locationUpdateTimes: Int? get() = getLocationUpdateTimes()

val reasonEntity: ResultSelectEntity? get() = getReasonEntity()

/**
 * The cached batch scan of a dispatch; when several share the id, the last one.
 */
fun getBatchScanEntityByDispatchId(dispatchId: String): BatchScanEntity? =
    getCurrentBatchScanCache()?.lastOrNull { it.dispatchId == dispatchId }
