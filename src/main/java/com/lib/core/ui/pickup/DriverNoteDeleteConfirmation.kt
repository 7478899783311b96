/*
 * Runs the driver-note deletion when the delete dialog returns 1; any other result is ignored.
 */
package com.lib.core.ui.pickup

import com.lib.core.net.deliveries.entity.AddressTipsEntity

internal class DriverNoteDeleteConfirmation(
  private val activity: PickupsDetailActivity,
  private val entity: AddressTipsEntity
) : Function1<Int, Unit> {
  override fun invoke(p1: Int) {
    if (p1 == 1) {
      // currentTip is assigned first, so it holds this entry when deleteTips(false) runs.
      activity.currentTip = entity
      activity.deleteTips(false)
    }
  }
}
