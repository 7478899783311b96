/*
 * Zero-argument callback that, when run, passes a delay and a restart callback to the activity's
 * wait extension. The delay is 1200 ms only when isFromLoadingScan is true, and 3000 ms when it is
 * false or null.
 */
package com.lib.core.ui.main.scan.qr

import com.lib.widget.extensions.wait

/**
 *扫码延迟重启回调 [wait]
 */
internal class RestartScanDelay(private val activity: ScanQrActivity2) : () -> Unit{
    override fun invoke() {
        //延迟后再次触发扫码（加载扫码 1.2 秒，否则 3 秒）
        activity.wait(
            if (activity.isFromLoadingScan == true) 1200L else 3000L,
            object : (ScanQrActivity2) -> Unit {
                override fun invoke(scanActivity: ScanQrActivity2) {
                    scanActivity.reStartScan()
                }
            })
    }
}
