/*
 * Runs after a successful image update. It passes the current selection's local file paths to
 * cleanupPrivateImages, then posts UnPickupStopRunnable with code 3.
 */
package com.lib.core.ui.pickup

import com.lib.core.base.net.NetResult
import com.lib.core.ui.deliveries.CompleteStopActivity
import com.lib.core.utils.file.cleanupPrivateImages

internal class UploadResultHandler(private val activity: UnPickupStopActivity) :
        ((NetResult<Any>) -> Unit) {
    override fun invoke(result: NetResult<Any>) {
        // Entries without a file are skipped, and a null selection gives an empty list.
        val filePaths = CompleteStopActivity.selectImages.value
                ?.mapNotNull { it.file?.absolutePath }
                .orEmpty()
        cleanupPrivateImages(activity, filePaths)
        activity.runOnUiThread(UnPickupStopRunnable(activity, 3))
    }
}
