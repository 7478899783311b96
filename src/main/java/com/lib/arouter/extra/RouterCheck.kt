/*
 * Holds one pending route so a navigation held back by a login check can be resumed later.
 * putCheckLogin stores the postcard, and tryContinue rebuilds a navigation from its path and
 * extras and then drops it. loginStatus is a caller-supplied check that reports logged out until
 * it is replaced.
 */
package com.lib.arouter.extra

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter as ARouterCore
import kotlin.LazyThreadSafetyMode

/**
 * Description:跳转前统一校验
 */

class RouterCheck {
  companion object {
    const val LAUNCH_BEFORE_CHECK = "launch_before_check"
    const val LOGIN_ROUTER_SOURCE_TYPE = "router_source_type"
    private const val LOGIN_STATUS_CHECK_KEY = "user_login_check_status"
    val instance: RouterCheck by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      RouterCheck()
    }
  }


  private var cachePostcard: Postcard? = null
  var loginStatus: () -> Boolean = { false }

  fun clearCache() {
    cachePostcard = null
  }

  fun putCheckLogin(postcard: Postcard?): Postcard? {
    cachePostcard = postcard
    return postcard
  }

  fun tryContinue() {
    cachePostcard?.let {
      ARouterCore.getInstance().build(it.path).with(it.extras)
        .navigation()
    }
    // Because the cache is cleared after navigating, a second tryContinue call does nothing.
    clearCache()
  }
}
