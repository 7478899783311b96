/*
 * Identifies one MMKV store by its id and open mode, which is multi-process when not given.
 */
package com.lib.cache

import com.tencent.mmkv.MMKV

abstract class MMKVTabs(val id: String, val model: Int = MMKV.MULTI_PROCESS_MODE)
