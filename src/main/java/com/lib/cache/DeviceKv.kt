/*
 * Names the "device" store, opened in multi-process mode unless stated otherwise.
 */
package com.lib.cache

object DeviceKv : MMKVTabs("device")
