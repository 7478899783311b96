/*
 * Names the "env_kv" store, which uses the default multi-process mode.
 */
package com.lib.cache

object EnvKv : MMKVTabs("env_kv")
