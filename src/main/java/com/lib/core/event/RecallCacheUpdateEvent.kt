package com.lib.core.event

/**
 * 回撤缓存变化事件
 */
class RecallCacheUpdateEvent
