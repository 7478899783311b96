/*
 * Logs a single file-upload failure under the activity's tag, without stopping or replacing the
 * error.
 */
package com.lib.core.ui.pickup

import com.lib.core.utils.log.CoreLog

internal object UploadErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        CoreLog.e(
                "UnPickupStopActivity",
                "updateImgDataWithNetwork: upload image error",
                error
        )
    }
}
