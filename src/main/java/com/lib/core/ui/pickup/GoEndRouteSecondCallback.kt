/*
 * Same shape as the first route callback: takes an index and performs nothing.
 */
package com.lib.core.ui.pickup

object GoEndRouteSecondCallback : (Int) -> Unit {
    override fun invoke(index: Int) {
        // 完结路线回调，空实现
    }
}
