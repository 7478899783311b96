/*
 * Names the "router" store, multi-process by default.
 */
package com.lib.cache

object RouterCache : MMKVTabs("router")
