/*
 * Runs after the pickup cache update succeeds: logs it and posts a CompletePickupsRunnable to the
 * UI thread.
 */
package com.lib.core.ui.pickup

import com.lib.core.utils.log.CoreLog

/** 更新缓存成功 → dismiss + finishAction */
class SuccessCacheCallback(private val activity: CompletePickupsActivity) : () -> Unit {
    override fun invoke() {
        CoreLog.i(activity.TAG, "updateDeliveriesCache success")
        activity.runOnUiThread(CompletePickupsRunnable(activity, 1))
    }
}
