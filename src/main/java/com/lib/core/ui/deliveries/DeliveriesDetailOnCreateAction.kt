/*
 * Handles a NoteDeleteEvent by removing the deleted note from the delivery currently shown, and
 * from no other delivery.
 */
package com.lib.core.ui.deliveries

import com.lib.core.event.NoteDeleteEvent

class DeliveriesDetailOnCreateAction(private val activity: DeliveriesDetailActivity) : (NoteDeleteEvent) -> Unit {
    override fun invoke(noteDelete: NoteDeleteEvent) {
        // Only notes of the delivery shown here are removed
        if (activity.detail.id == noteDelete.deliverId) {
            // If there is no current note or its list is null, nothing is removed.
            activity.currentNote?.notes?.let { notes ->
                val predicate = NoteDeletePredicate(noteDelete)
                notes.removeIf(DetailPredicate(0, predicate))
            }
        }
    }
}
