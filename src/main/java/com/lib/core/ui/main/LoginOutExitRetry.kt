/*
 * Same steps as loginOutExit; LoginOutIoAction hands it to ktxRunOnIO, so the activity work is
 * posted back through runOnUiThread.
 */
package com.lib.core.ui.main

import com.lib.arouter.router.open
import com.lib.core.cache.clearRouterCache
import com.lib.core.cache.userExit

val loginOutExitRetry: (MainActivity) -> Unit = { activity ->
    userExit()
    clearRouterCache()
    activity.runOnUiThread {
        activity.finish()
        "/login0x01/auth/login".open(activity)
    }
}
