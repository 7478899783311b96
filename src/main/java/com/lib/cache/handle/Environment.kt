/*
 * Reads of domainCache always go to EnvKv; assigning null removes the stored key, and any other
 * value stores it.
 */
package com.lib.cache.handle

import com.lib.cache.EnvKv
import com.lib.cache.getString
import com.lib.cache.putString
import com.lib.cache.remove

const val ENV_DOMAIN = "env_domain"

var domainCache: String? = null
    get() = EnvKv.getString(ENV_DOMAIN)
    set(value) {
        if (value == null) EnvKv.remove(ENV_DOMAIN) else EnvKv.putString(ENV_DOMAIN, value)
        field = value
    }
