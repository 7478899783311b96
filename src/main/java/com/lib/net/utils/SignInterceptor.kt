package com.lib.net.utils

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Request-signing hook of the HTTP client. No signing key is held in this project's code, so
 * requests go out unchanged.
 */
class SignInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
