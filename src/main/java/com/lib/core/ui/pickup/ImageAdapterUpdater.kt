/*
 * Refreshes the activity's image adapter with a copy of the new selection list, then rechecks the
 * save button.
 */
package com.lib.core.ui.pickup

import com.lib.core.net.deliveries.entity.ImageSelect

internal class ImageAdapterUpdater(private val activity: UnPickupStopActivity) :
        ((List<ImageSelect>?) -> Unit) {
    override fun invoke(list: List<ImageSelect>?) {
        activity.imageAdapter.updateData(list!!.toList())
        activity.saveBtnCheck()
    }
}
