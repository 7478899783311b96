/*
 * Names the "track" store, which uses the default multi-process mode.
 */
package com.lib.cache

object TrackCache : MMKVTabs("track")
