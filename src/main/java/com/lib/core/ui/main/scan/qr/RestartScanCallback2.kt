/*
 * Stateless callback object that restarts scanning on the ScanQrActivity2 it is given.
 */
package com.lib.core.ui.main.scan.qr

/**
 * lambda, 延迟重启扫码
 */
internal object RestartScanCallback2 : (ScanQrActivity2) -> Unit
{
    override fun invoke(scanActivity: ScanQrActivity2) {
        scanActivity.reStartScan()
    }
}
