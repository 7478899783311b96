/*
 * Runs after the deliveries cache is updated: it queues the completed pickup on the upload task,
 * then dismisses the HUD and finishes the screen.
 */
package com.lib.core.ui.pickup

import com.lib.core.net.pickup.PickupsCompleteSuccess
import com.lib.core.utils.SimpleHUD
import com.lib.core.utils.log.CoreLog
import com.lib.core.utils.upload.UploadPickupSuccessTask

class FinishUploadAction(private val upload: PickupsCompleteSuccess,
                         private val activity: CompletePickupsActivity
) : () -> Unit {
    override fun invoke() {
        CoreLog.i("CompleteStop", "updateDeliversCache callBack")
        UploadPickupSuccessTask.INSTANCE.addItem(upload)
        // The dismiss and finish are posted to the UI thread because invoke may run off it.
        activity.runOnUiThread { dismissAndFinish(activity) }
    }

    companion object {
        fun dismissAndFinish(activity: CompletePickupsActivity) {
            SimpleHUD.dismiss()
            activity.finishAction()
        }
    }
}
