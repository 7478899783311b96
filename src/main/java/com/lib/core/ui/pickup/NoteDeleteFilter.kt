/*
 * Predicate that matches address tips whose id equals the deleted note's id, used to remove them
 * from a list.
 */
package com.lib.core.ui.pickup

import com.lib.core.event.NoteDeleteEvent
import com.lib.core.net.deliveries.entity.AddressTipsEntity

class NoteDeleteFilter(private val noteDelete: NoteDeleteEvent):(AddressTipsEntity)->Boolean {
    override fun invoke(it: AddressTipsEntity): Boolean {
        return  it.id == noteDelete.noteId
    }
}
