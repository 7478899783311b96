package com.lib.core.ui.deliveries

import com.lib.core.utils.log.CoreLog

// 失败
val UploadLogFailure = { e:Throwable ->
    CoreLog.d("DeliveriesActivity", "uploadLog failed: ${e.message}")
}
