/*
 * Exposes one shared AppConfig, built on first access under a lock.
 */
@file:JvmName("AppConfigKt")

package com.lib.core.config

val appConfig: AppConfig by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    AppConfig()
}
