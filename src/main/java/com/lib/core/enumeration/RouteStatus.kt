package com.lib.core.enumeration

/**
 * 路线状态
 */
object RouteStatus {
    // 待接单
    const val TO_BE_ACCEPTED = "TO_BE_ACCEPTED"
    // 已接受
    const val ASSIGNED = "ASSIGNED"
    // 领取中
    const val PICKING_UP = "PICKING_UP"
    // 领取完成
    const val LOADING = "LOADING"
    // 开始配送
    const val START = "START"
    // 配送完成
    const val FINISH = "FINISH"

    //新建的任务单
    const val NEW = "NEW"
}
