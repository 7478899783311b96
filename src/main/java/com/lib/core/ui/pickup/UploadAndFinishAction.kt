/*
 * Queues a failed pickup on the shared UploadPickupFailedTask and then posts UnPickupStopRunnable
 * with argument 2 to the UI thread.
 */
package com.lib.core.ui.pickup

import com.lib.core.net.pickup.PickupsCompleteFailed
import com.lib.core.utils.log.CoreLog
import com.lib.core.utils.upload.UploadPickupFailedTask

internal class UploadAndFinishAction(
    private val upload: PickupsCompleteFailed,
    val activity: UnPickupStopActivity
): () -> Unit {

    override operator fun invoke() {
        CoreLog.i("CompleteStop", "updateDeliversCache callBack")
        UploadPickupFailedTask.INSTANCE.addItem(upload)
        activity.runOnUiThread(UnPickupStopRunnable(activity, 2))
    }
}
