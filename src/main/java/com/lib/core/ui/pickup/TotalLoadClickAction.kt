/*
 * A view click callback that ignores the clicked view and does nothing.
 */
package com.lib.core.ui.pickup

import android.view.View

/** totalLoad 中使用的空点击回调 */
object TotalLoadClickAction : (View) -> Unit {
    override fun invoke(view: View) {
        // 空实现
    }
}
