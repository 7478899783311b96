/*
 * On each call, opens the notification center activity by its route path.
 */
package com.lib.core.ui.main

import com.lib.arouter.router.open

internal object NotificationCenterOpenerAlt : () -> Unit {
    override fun invoke() {
        "/NotificationCenter/page/NotificationCenterActivity".open()
    }
}
