/*
 * Stateless callback object, used around picture taking, that restarts scanning on the given
 * activity.
 */
package com.lib.core.ui.main.scan.qr

/**
 *扫码重启回调类
 */
internal object RestartScanCallbackTakePicture : (ScanQrActivity2) -> Unit {
    override fun invoke(scanActivity: ScanQrActivity2) {
        scanActivity.reStartScan()
    }
}
