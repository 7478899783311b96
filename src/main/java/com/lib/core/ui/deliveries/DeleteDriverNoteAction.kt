package com.lib.core.ui.deliveries

import com.lib.core.net.deliveries.entity.AddressTipsEntity

/**
 * Confirm button (1) of the delete-driver-note dialog: removes the note from the list and the cache.
 */
class DeleteDriverNoteAction(
    private val activity: DeliveriesDetailActivity,
    private val entity: AddressTipsEntity
) : (Int) -> Unit {
    override fun invoke(which: Int) {
        if (which == 1) {
            activity.currentTip = entity
            activity.deleteTips(false)
        }
    }
}
