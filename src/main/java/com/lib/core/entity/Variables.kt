package com.lib.core.entity

/**
 * 全局变量
 * 存储当前位置、回撤时间限制等共享状态
 */
object Variables {

    /**
     * isDebug is a compile-time false constant, so undoTimeLimitMs always returns 300_000 ms,
     * which is five minutes. The 120_000 ms debug branch is reached only if this value is changed
     * to true.
     */
    val isDebug = false

    // ==================== 位置状态 ====================

    /** 最新纬度 */
    var latitude = "0.0"

    /** 最新经度 */
    var longitude = "0.0"

    /** 最新精度 */
    var accuracy = ""

    // ==================== 本地位置状态 ====================

    /** 本地纬度 */
    var localLatitude = "0.0"

    /** 本地经度 */
    var localLongitude = "0.0"

    /** 本地精度 */
    var localAccuracy = ""

    // ==================== Google 专用位置状态 ====================

    /** Google 纬度 */
    var googleLatitude = "0.0"

    /** Google 经度 */
    var googleLongitude = "0.0"

    /** Google 精度 */
    var googleAccuracy = ""

    // ==================== 当前调度单与路由 ====================

    /** 当前调度单 ID */
    @Volatile var currentDispatchId = ""

    /** 当前路由 ID */
    @Volatile var currentRouteId = ""

    /** 当前路由名称 */
    @Volatile var currentRouteName = ""

    // ==================== 操作回撤时间限制 ====================

    /** 回撤时间限制：debug 模式 2 分钟，正常 5 分钟 */
    val undoTimeLimitMs: Long
        get() = if (isDebug) 120_000L else 300_000L

}
