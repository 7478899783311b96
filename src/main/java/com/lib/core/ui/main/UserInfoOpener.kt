/*
 * On each call, opens the user info activity by its route path.
 */
package com.lib.core.ui.main

import com.lib.arouter.router.open

internal object UserInfoOpener : () -> Unit {
    override fun invoke() {
        "/UserInfo/page/UserInfoActivity".open()
    }
}
