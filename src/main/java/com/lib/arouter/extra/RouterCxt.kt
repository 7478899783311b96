/*
 * Keeps one shared, lazily created slot for the current FragmentActivity, which starts null until
 * callers set it.
 */
package com.lib.arouter.extra

import androidx.fragment.app.FragmentActivity
import kotlin.LazyThreadSafetyMode

/**
 * Description:路由上下文
 */
class RouterCxt {
  companion object {
    val instance: RouterCxt by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      RouterCxt()
    }
  }

  var context: FragmentActivity? = null
}
