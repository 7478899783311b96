/*
 * No-argument callback that opens the notification center page through the router's String.open
 * extension each time it is invoked.
 */
package com.lib.core.ui.deliveries

import com.lib.arouter.router.open

/**
 * 打开通知中心跳转（原 DeliveriesActivity.initView 内的 lambda）
 */
internal class NotificationCenterOpener : Function0<Unit> {

    override fun invoke() {
        "/NotificationCenter/page/NotificationCenterActivity".open()
    }
}
