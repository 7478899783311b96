/*
 * Creates API services against the current domain plus "/". Each one gets a header lambda that
 * adds Authorization when a local token exists, plus Accept-Language, Device-Id and Channel.
 * create and createResource build the same headers and differ only in which BaseNet factory they
 * call.
 */
package com.lib.core.base.net

import com.lib.core.CoreApplication
import com.lib.core.cache.getLocalToken
import com.lib.core.config.ChannelManager
import com.lib.core.config.appConfig
import com.lib.core.utils.getAndroidId

fun <T> create(api: Class<T>): T {
    return BaseNet.createApi(appConfig.currentDomain + "/", api) {
        val hashMap = HashMap<String, String>()

        // The header is left out entirely when no token is stored.
        getLocalToken()?.let {
            hashMap["Authorization"] = it
        }
        // Only the language code of the configured locale, such as "en".
        val appLocal = CoreApplication.application.resources.configuration.locale.language
        hashMap["Accept-Language"] = appLocal
        hashMap["Device-Id"] = getAndroidId()
        hashMap["Channel"] = ChannelManager.getChannelName()

        return@createApi hashMap
    }
}

fun <T> createResource(api: Class<T>): T {
    return BaseNet.createResourceApi(appConfig.currentDomain + "/", api) {
        val hashMap = HashMap<String, String>()

        getLocalToken()?.let {
            hashMap["Authorization"] = it
        }
        val appLocal = CoreApplication.application.resources.configuration.locale.language
        hashMap["Accept-Language"] = appLocal
        hashMap["Device-Id"] = getAndroidId()
        hashMap["Channel"] = ChannelManager.getChannelName()

        return@createResourceApi hashMap
    }
}
