/*
 * Records a tracking event for the POD cache clear confirmation, clears the upload cache, and then
 * posts a MainRunnable with code 0 to the activity's UI thread.
 */
package com.lib.core.ui.main

import com.lib.core.R
import com.lib.core.cache.clearUploadCache
import com.lib.core.cache.trackInfoEvent
import com.lib.core.entity.Variables
import com.lib.core.utils.toast.toast

internal object ClearPodCacheAction : (MainActivity) -> Unit {
    private fun showRemoveSuccessToast(activity: MainActivity) {
        // The runnable is handed to runOnUiThread instead of running here, so its work happens on
        // the UI thread whichever thread invoke runs on.
        activity.runOnUiThread(MainRunnable(activity, 0))
    }

    /**
     * Reads the remove_success string and shows it as a toast; because it touches the UI, call it
     * on the UI thread.
     */
    fun MainActivity.showRemoveSuccessToastOnUi() {
        val remove_success = resources.getString(R.string.remove_success)
        remove_success.toast()
    }

    override fun invoke(activity: MainActivity) {
        trackInfoEvent("setting_pod_clear_click", "SETTING", Variables.currentRouteId, Variables.currentRouteName, "清除POD缓存-点击确认")
        // The success runnable is posted only after clearUploadCache returns, so an exception
        // there skips it.
        clearUploadCache()
        showRemoveSuccessToast(activity)
    }
}
