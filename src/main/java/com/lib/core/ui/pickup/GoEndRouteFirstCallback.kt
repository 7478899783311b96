/*
 * Accepts a route index as a callback and does nothing with it.
 */
package com.lib.core.ui.pickup

object GoEndRouteFirstCallback : (Int) -> Unit {
    override fun invoke(index: Int) {
        // 完结路线回调，空实现
    }
}
