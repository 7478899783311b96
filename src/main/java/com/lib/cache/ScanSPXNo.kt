/*
 * Names the "env_scan_spx_no" store, with the default multi-process mode.
 */
package com.lib.cache

object ScanSPXNo : MMKVTabs("env_scan_spx_no")
