/*
 * Singleton callback that restarts scanning on whichever ScanQrActivity2 it receives.
 */
package com.lib.core.ui.main.scan.qr

/**
 * lambda, 重启扫码
 */
internal object RestartScanCallback6 : (ScanQrActivity2) -> Unit
{
    override fun invoke(scanActivity: ScanQrActivity2) {
        scanActivity.reStartScan()
    }
}
