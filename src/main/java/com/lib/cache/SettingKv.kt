/*
 * Names the "settings" store, opened multi-process unless told otherwise.
 */
package com.lib.cache

object SettingKv : MMKVTabs("settings")
