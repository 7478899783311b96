/*
 * Event handler that only logs an UploadFilesMissingEvent as an error under the DeliveriesActivity
 * tag, with its tracking number and missing files; it takes no other action.
 */
package com.lib.core.ui.deliveries

import com.lib.core.event.UploadFilesMissingEvent
import com.lib.core.utils.log.CoreLog

/**
 * 上传文件缺失事件回调（原 DeliveriesActivity.initView 内的 lambda）
 * 仅打印日志
 */
internal class UploadFilesMissingLogger : Function1<UploadFilesMissingEvent, Unit> {

    override fun invoke(event: UploadFilesMissingEvent) {
        CoreLog.e("DeliveriesActivity",
            "UploadFilesMissingEvent: trackingNo:${event.trackingNo}, missingFiles:${event.missingFiles}")
    }
}
