package com.lib.core.event

/**
 * 更新选中位置的事件
 */
data class UpdatePosition(val position: Int)
