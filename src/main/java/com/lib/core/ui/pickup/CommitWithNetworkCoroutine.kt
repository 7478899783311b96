package com.lib.core.ui.pickup

import com.lib.core.utils.SimpleHUD
import com.lib.core.utils.log.CoreLog
import com.lib.core.widget.toast.errorTips
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UnPickupStopActivity.commitWithNetworkCoroutine() {
    // Runs the upload on the IO dispatcher; failures are logged and shown on the UI thread
    try {
        withContext(Dispatchers.IO) {
            commitWithNetworkBody()
        }
    } catch (e: Exception) {
        CoreLog.e("UnPickupStopActivity", "exception in commitDataWithNetwork", e)
        // The catch runs in the caller's context, which may not be the UI thread, so dismissing
        // the HUD and showing the toast are posted there.
        runOnUiThread {
            showCommitError(e)
        }
    }
}

fun showCommitError(e: Exception) {
    SimpleHUD.dismiss()
    "exception in commitDataWithNetwork:${e.message}".errorTips()
}
