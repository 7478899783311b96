/*
 * Handles a route dialog choice for a quick-scanned item: 0 shows a toast that no package was
 * added, 1 confirms the route and completes the scan, and any other value does nothing.
 */
package com.lib.core.ui.main.scan.qr

import com.lib.core.ResourceIds
import com.lib.core.extensions.resString
import com.lib.core.net.entity.SubItem
import com.lib.core.utils.toast.toast

internal class QuickScanRouteChoice(
    private val itemRouteId: String?,
    private val activity: ScanInputActivity,
    private val item: SubItem
) : (Int) -> Unit {

    override fun invoke(p1: Int) {
        when (p1) {
            0 -> {
                ResourceIds.string.txt_no_package_add.resString().toast()
            }

            1 -> {
                // A null route id is not recorded, but the scan still completes.
                itemRouteId?.let { activity.confirmedRouteIds.add(itemRouteId) }
                activity.executeQuickScanSuccess(item)
            }
        }
    }
}
