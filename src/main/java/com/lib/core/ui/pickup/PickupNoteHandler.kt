/*
 * Handles a submitted pickup note. It logs a detail_note_click tracking event with the current
 * route and the detail's tracking number, then passes the text to the activity's addDriverNote.
 */
package com.lib.core.ui.pickup

import com.lib.core.cache.trackInfoEvent
import com.lib.core.entity.Variables

class PickupNoteHandler(private val activity: PickupsDetailActivity) : (String) -> Unit {
    override operator fun invoke(it: String) {
        val currentRouteId = Variables.currentRouteId
        val currentRouteName = Variables.currentRouteName
        trackInfoEvent(event = "detail_note_click", logCategory = "DELIVERYINFO", routeId = currentRouteId, routeName = currentRouteName, message = it,trackingNum = activity.detail.trackingNo)
        activity.addDriverNote(it)
    }
}
