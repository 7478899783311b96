package com.lib.core.ui.deliveries

import com.lib.core.base.net.NetResult
import com.lib.core.cache.isLogAutoUpload
import com.lib.core.cache.lastLogUploadTime
import com.lib.core.net.entity.UploadFile

// 成功
val UploadLogSuccess = { _: NetResult<UploadFile> ->
    isLogAutoUpload = true
    lastLogUploadTime = System.currentTimeMillis()

}
