package com.lib.core.enumeration

/**
 * 调度单状态
 */
object DispatchStatus {
    // 等待接单
    const val WAITING_ACCEPT = "WAITING_ACCEPT"
    // 已接受
    const val ACCEPTED = "ACCEPTED"
    // 已拒绝
    const val DECLINED = "DECLINED"
}
