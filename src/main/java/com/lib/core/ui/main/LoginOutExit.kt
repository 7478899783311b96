/*
 * Calls userExit and clearRouterCache on the calling thread, then on the UI thread finishes the
 * activity and opens the login route.
 */
package com.lib.core.ui.main

import com.lib.arouter.router.open
import com.lib.core.cache.clearRouterCache
import com.lib.core.cache.userExit

val loginOutExit: (MainActivity) -> Unit = { activity ->
    userExit()
    clearRouterCache()
    activity.runOnUiThread {
        activity.finish()
        "/login0x01/auth/login".open(activity)
    }
}
