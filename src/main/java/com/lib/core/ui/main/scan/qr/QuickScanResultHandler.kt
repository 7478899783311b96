/*
 * Acts on a quick-scan result code for one SubItem. A code of 1 records the route id, if present,
 * and runs the success path. A code of 0 shows a no-package toast, then restarts scanning via
 * wait(3000). Any other code only restarts scanning via wait(3000).
 */
package com.lib.core.ui.main.scan.qr

import com.lib.core.ResourceIds
import com.lib.core.extensions.resString
import com.lib.core.net.entity.SubItem
import com.lib.core.utils.toast.toast
import com.lib.widget.extensions.wait

internal class QuickScanResultHandler(
    private val itemRouteId: String?,
    private val activity: ScanQrActivity2,
    private val item: SubItem
) : (Int) -> Unit {

    override fun invoke(result: Int) {
        when (result) {
            1 -> {
                itemRouteId?.let { activity.confirmedRouteIds.add(it) }
                activity.executeQuickScanSuccess(item)
            }
            0 -> {
                ResourceIds.string.txt_no_package_add.resString().toast()
                activity.wait(3000) { reStartScan() }
            }
            else -> activity.wait(3000) { reStartScan() }
        }
    }
}
