/*
 * Matches notes that share the given entry's id; DeleteTipsCallback uses it to remove a deleted
 * note.
 */
package com.lib.core.ui.pickup

import com.lib.core.net.deliveries.entity.AddressTipsEntity

internal class TipsSameIdPredicate(private val current: AddressTipsEntity) : Function1<AddressTipsEntity, Boolean> {
  override fun invoke(t: AddressTipsEntity): Boolean {
    return t.id == current.id
  }
}
