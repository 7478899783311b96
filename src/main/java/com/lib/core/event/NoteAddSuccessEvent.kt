package com.lib.core.event

/**
 * 笔记添加成功事件
 */
data class NoteAddSuccessEvent(
    val deliverId: Int,    // 配送单ID
    val trackingNo: String // 运单号
)
