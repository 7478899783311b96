/*
 * Completion callback for the pickup cache update. It logs, then on the UI thread dismisses the
 * HUD and finishes the activity through finishAction.
 */
package com.lib.core.ui.pickup

import com.lib.core.utils.SimpleHUD
import com.lib.core.utils.log.CoreLog

internal class UpdateCacheCallback(
    private val activity: UnPickupStopActivity,
) : Function0<Unit> {
    override fun invoke() {
        CoreLog.i("UnPickupStopActivity", "updateDeliveriesCache success")
        activity.runOnUiThread { finishAfterUpdate(activity) }
    }

    fun finishAfterUpdate(activity: UnPickupStopActivity) {
        SimpleHUD.dismiss()
        activity.finishAction()
    }
}
