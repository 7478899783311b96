/*
 * Logs any error from the image update chain and posts PickupRunnable with code 5 to the UI
 * thread.
 */
package com.lib.core.ui.pickup

import com.lib.core.utils.SimpleHUD
import com.lib.core.utils.log.CoreLog

internal class UpdateImgErrorHandler(private val activity: UnPickupStopActivity) :
        ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {
        CoreLog.e(
                "UnPickupStopActivity",
                "updateImgDataWithNetwork: uploadImg error",
                error
        )
        activity.runOnUiThread(PickupRunnable(5))
    }
}
