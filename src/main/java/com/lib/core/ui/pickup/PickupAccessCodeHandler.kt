/*
 * Handles an entered pickup access code. It sets the activity's current type to PICKUP_ACCESS_CODE
 * and builds the add request from the detail. It logs a tracking event and builds an editable tip
 * marked "add". Then it submits the request. All of these values are stored on the activity before
 * addTipsNote is called.
 */
package com.lib.core.ui.pickup

import com.lib.core.cache.getDriverName
import com.lib.core.cache.trackInfoEvent
import com.lib.core.entity.Variables
import com.lib.core.net.deliveries.entity.AddTipsEntity
import com.lib.core.net.deliveries.entity.AddressTipsEntity

class PickupAccessCodeHandler(private val activity: PickupsDetailActivity) : (String) -> Unit {
    override operator fun invoke(it: String) {
        activity.currentType = "PICKUP_ACCESS_CODE"
        activity.addTip = AddTipsEntity(activity.detail.id,activity.detail.trackingNo,it,activity.currentType )
        val currentRouteId = Variables.currentRouteId
        val currentRouteName = Variables.currentRouteName
        trackInfoEvent(event = "detail_access_click", logCategory = "DELIVERYINFO", routeId = currentRouteId, routeName = currentRouteName, message = it,trackingNum = activity.detail.trackingNo)
        // driverName falls back to an empty string when getDriverName returns null.
        activity.currentTip = AddressTipsEntity(editable = true,
            note = it,
            type = "PICKUP_ACCESS_CODE",
            deliverId = activity.detail.id,
            trackingNo = activity.detail.trackingNo,
            driverName = getDriverName() ?: "",
            createdAt = "today",
            time = System.currentTimeMillis(),
            controlType = "add")
        // addTip was assigned earlier in this call, so the non-null assertion holds here.
        activity.addTipsNote(activity.addTip!!)
    }
}
