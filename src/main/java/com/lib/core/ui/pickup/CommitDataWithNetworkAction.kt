/*
 * Runs the network commit of pickup data as a suspend function: the worker's commit runs on the IO
 * dispatcher, and any exception is logged and then reported to the user.
 */
package com.lib.core.ui.pickup

import com.lib.core.utils.SimpleHUD
import com.lib.core.utils.log.CoreLog
import com.lib.core.widget.toast.errorTips
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommitDataWithNetworkAction(private val activity: CompletePickupsActivity) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            withContext(Dispatchers.IO) {
                CommitDataWithNetworkWorker(activity).commit()
            }
        } catch (e: Exception) {
            CoreLog.e(activity.TAG, "exception in commitDataWithNetwork", e)
            // The error tip is posted to the UI thread because the failure may surface from the IO
            // context.
            activity.runOnUiThread { showErrorTip(e) }
        }
    }

    companion object {
        fun showErrorTip(e: Exception) {
            SimpleHUD.dismiss()
            "exception in commitDataWithNetwork:$e".errorTips()
        }
    }
}
