/*
 * Callback that restarts scanning on the given ScanQrActivity2 when invoked.
 */
package com.lib.core.ui.main.scan.qr

internal object RestartScanAfterNext : (ScanQrActivity2) -> Unit {

    override fun invoke(activity: ScanQrActivity2) {
        activity.reStartScan()
    }
}
