/*
 * On each call, opens the quick scan activity by its route path.
 */
package com.lib.core.ui.main

import com.lib.arouter.router.open

internal object QuickScanOpener : () -> Unit {
    override fun invoke() {
        "/QuickScan/page/QuickScanActivity".open()
    }
}
