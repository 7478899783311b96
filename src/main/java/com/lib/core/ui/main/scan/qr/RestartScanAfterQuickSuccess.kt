/*
 * Callback that calls reStartScan on the passed ScanQrActivity2 instance.
 */
package com.lib.core.ui.main.scan.qr

internal object RestartScanAfterQuickSuccess : (ScanQrActivity2) -> Unit {

    override fun invoke(activity: ScanQrActivity2) {
        activity.reStartScan()
    }
}
