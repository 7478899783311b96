/*
 * Callback taking a Unit value that restarts scanning on the activity captured at construction.
 */
package com.lib.core.ui.main.scan.qr

/**
 * 延迟结束后重启扫码
 */
internal class RestartScanOnUnit(private val activity: ScanQrActivity2) : (Unit) -> Unit{
    override fun invoke(unit: Unit) {
        activity.reStartScan()
    }
}
