/*
 * Callback that ignores its argument and passes the token fixed at construction to
 * updatePushToken.
 */
package com.lib.core.ui.main

import com.lib.core.cache.updatePushToken

class MsgControlPushToken(private val token: String) : (Any) -> Unit {
    override fun invoke(it: Any) {
        updatePushToken(token)
    }
}
