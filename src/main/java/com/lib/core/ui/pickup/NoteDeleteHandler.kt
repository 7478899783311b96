/*
 * Handles a note-delete event by removing matching tips from the current note, only when the
 * event's delivery id matches the displayed detail.
 */
package com.lib.core.ui.pickup

import com.lib.core.event.NoteDeleteEvent

class NoteDeleteHandler(private val activity: PickupsDetailActivity) : (NoteDeleteEvent) -> Unit {
    override operator fun invoke(noteDelete: NoteDeleteEvent) {
        if (activity.detail.id == noteDelete.deliverId) {
            // Nothing is removed while currentNote or its notes list is null.
            activity.currentNote?.notes?.removeIf(NoteDeleteFilter(noteDelete))
        }
    }
}
