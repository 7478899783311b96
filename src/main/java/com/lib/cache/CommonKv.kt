package com.lib.cache

/**
 * 通用KV存储
 */
object CommonKv : MMKVTabs("common")
