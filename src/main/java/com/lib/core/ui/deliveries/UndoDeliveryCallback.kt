package com.lib.core.ui.deliveries

import com.lib.core.base.net.NetResult
import com.lib.core.cache.undoDeliveredCache
import com.lib.core.utils.SimpleHUD

/**
 * Callback for the undo delivery request.
 * 
 * Once the request returns, undoes the delivered state in the route cache on the UI thread.
 */
internal class UndoDeliveryCallback(
    private val activity: DeliveriesDetailActivity
) : (NetResult<Any>) -> Unit {
    
    companion object {
        /**
         * Dismisses the HUD and undoes the delivered state of the current detail in the route cache.
         */
        fun requestUndoDelivery(activity: DeliveriesDetailActivity) {
            SimpleHUD.dismiss()
            
            val dispatchId = activity.detail.dispatchId
            val id = activity.detail.id
            
            // The status action runs only once the cache has undone the delivered state.
            undoDeliveredCache(
                dispatchId,
                id,
                activity.detail.trackingNo,
                UndoDeliveryStatusAction(activity),
            )
        }
    }
    
    /**
     * The result is not inspected, so the same UI step runs whether the request succeeded or
     * failed.
     */
    override fun invoke(result: NetResult<Any>) {
        activity.runOnUiThread(DetailActivityRunnable(activity, 1))
    }
}
