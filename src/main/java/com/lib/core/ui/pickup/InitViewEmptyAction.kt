/*
 * A no-argument callback object whose invocation has no effect at all.
 */
package com.lib.core.ui.pickup

object InitViewEmptyAction : () -> Unit {
    override fun invoke() {
        // 空实现
    }
}
