/*
 * Function object that restarts scanning on the supplied ScanQrActivity2 activity.
 */
package com.lib.core.ui.main.scan.qr

internal object RestartScanCallback10 : (ScanQrActivity2) -> Unit {

    override fun invoke(activity: ScanQrActivity2) {
        activity.reStartScan()
    }
}
