/*
 * Names the "user" store, opened in multi-process mode by default.
 */
package com.lib.cache

object UserKv : MMKVTabs("user")
