/*
 * On each call, opens the location setting activity by its route path.
 */
package com.lib.core.ui.main

import com.lib.arouter.router.open

internal object LocationSettingOpener : () -> Unit {
    override fun invoke() {
        "/LocationSetting/page/LocationSettingActivity".open()
    }
}
