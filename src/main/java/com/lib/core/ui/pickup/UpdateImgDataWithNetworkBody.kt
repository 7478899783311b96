/*
 * Runs the image-data update on the IO dispatcher, logging any exception and showing an error tip
 * on the UI thread.
 */
package com.lib.core.ui.pickup

import com.lib.core.utils.SimpleHUD
import com.lib.core.utils.log.CoreLog
import com.lib.core.widget.toast.errorTips
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UnPickupStopActivity.updateImgDataWithNetworkBody() {
    try {
        withContext(Dispatchers.IO) {
            updateImgDataWithNetworkInner()
        }
    } catch (e: Exception) {
        CoreLog.e("UnPickupStopActivity", "exception in updateImgDataWithNetwork", e)
        // The caller's dispatcher is unknown here, so UI work is posted to the UI thread.
        runOnUiThread { showErrorToast(e) }
    }
}

fun showErrorToast(e: Exception) {
    // Hides the progress HUD before the error tip appears.
    SimpleHUD.dismiss()
    ("exception in updateImgDataWithNetwork:" + e).errorTips()
}
