/*
 * A no-argument action that opens the notification center page through the router's string open
 * extension.
 */
package com.lib.core.ui.pickup

import com.lib.arouter.router.open

object InitViewNotificationAction : () -> Unit {
    override fun invoke() {
        // 跳转到通知中心
        "/NotificationCenter/page/NotificationCenterActivity".open()
    }
}
