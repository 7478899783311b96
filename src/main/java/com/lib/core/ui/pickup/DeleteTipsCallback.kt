/*
 * Reacts to the outcome of a note deletion. On success it drops every entry with the deleted
 * entry's id from currentNote.notes. On failure it puts the entry back at the top of the address
 * or driver list, refreshes that adapter and shows an error message.
 */
package com.lib.core.ui.pickup

import com.lib.core.net.deliveries.entity.AddressTipsEntity
import com.lib.core.widget.toast.errorTips

internal class DeleteTipsCallback(
  private val activity: PickupsDetailActivity,
  private val isAddressTips: Boolean,
  private val current: AddressTipsEntity
) : Function2<Boolean, Int?, Unit> {
  override fun invoke(p1: Boolean, p2: Int?) {
    if (p1) {
      // Nothing is removed if currentNote or its notes list is null.
      activity.currentNote?.notes?.removeIf(TipsSameIdPredicate(current))
    } else {
      activity.apply {
        // 删除失败，数据直接插入到第一条
        if (isAddressTips) {
          addressTips.add(0, current)
          addNoteAdapter.notifyDataSetChanged()

        } else {
          driversTips.add(0, current)
          driverNoteAdapter.notifyDataSetChanged()
        }
        "Failed to delete note. Please try again".errorTips()
      }
    }
  }
}
