package com.lib.core.event

/**
 * 笔记删除事件
 */
data class NoteDeleteEvent(
    val deliverId: Int,  // 配送单ID
    val noteId: Int      // 笔记ID
)
