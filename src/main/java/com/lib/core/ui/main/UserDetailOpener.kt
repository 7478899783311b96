/*
 * On each call, opens the user detail activity by its route path.
 */
package com.lib.core.ui.main

import com.lib.arouter.router.open

internal object UserDetailOpener : () -> Unit {
    override fun invoke() {
        "/userDetail/page/UserDetailActivity".open()
    }
}
