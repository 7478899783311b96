/*
 * Matches a note whose id equals the deleted note's id in the event, for use in removing it from a
 * list.
 */
package com.lib.core.ui.deliveries

import com.lib.core.event.NoteDeleteEvent
import com.lib.core.net.deliveries.entity.AddressTipsEntity

class NoteDeletePredicate(private val noteDelete: NoteDeleteEvent) : (AddressTipsEntity) -> Boolean {
    override fun invoke(it: AddressTipsEntity): Boolean {
        return it.id == noteDelete.noteId
    }
}
