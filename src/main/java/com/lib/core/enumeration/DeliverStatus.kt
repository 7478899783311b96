package com.lib.core.enumeration

/**
 * 包裹配送状态
 */
object DeliverStatus {
    // 正在配送
    const val OUT_FOR_DELIVERY = "OUT_FOR_DELIVERY"
    // 已送达
    const val DELIVERED = "DELIVERED"
    // 配送失败
    const val FAILED_ATTEMPT = "FAILED_ATTEMPT"
    // 已返回仓库
    const val RETURNED_SORT_CENTER = "RETURNED_SORT_CENTER"
}
