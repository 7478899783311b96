/*
 * Matches notes with the same text as the given entry whose id is 0. A note with equal text but id
 * 5 does not match.
 */
package com.lib.core.ui.pickup

import com.lib.core.net.deliveries.entity.AddressTipsEntity

internal class TipsSameNotePredicate(private val current: AddressTipsEntity) : Function1<AddressTipsEntity, Boolean> {
  override fun invoke(t: AddressTipsEntity): Boolean {
    return t.note == current.note && t.id == 0;
  }
}
