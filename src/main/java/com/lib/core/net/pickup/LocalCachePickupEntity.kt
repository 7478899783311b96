/*
 * Holds one route's cached pickup state: tracking numbers split into to-do, completed and failed
 * lists, child entities grouped the same way, the route's waypoints and the full number list. Only
 * routeId is required and read-only; every other field is mutable, nullable and starts as null. It
 * is Serializable, so Java serialization also needs every held list element to be serializable.
 */
package com.lib.core.net.pickup

import com.lib.core.net.deliveries.entity.WayPoint
import java.io.Serializable

data class LocalCachePickupEntity(
    val routeId: String,
    var routeName: String? = null,
    var toDoTrackingNums: List<String>? = null,
    var completedTrackingNums: List<String>? = null,
    var failedTrackingNums: List<String>? = null,
    var outForPickupChildren: List<PickupChildEntity>? = null,
    var successChildren: List<PickupChildEntity>? = null,
    var failedChildren: List<PickupChildEntity>? = null,
    var linePoint: List<WayPoint>? = null,
    var allTrackingNums: List<String>? = null,
) : Serializable {
    /**
     * Writes out all ten properties; string templates print a null list as the word null.
     */
    override fun toString(): String {
        return "LocalCachePickupEntity(routeId=$routeId, routeName=$routeName, toDoTrackingNums=$toDoTrackingNums" +
                ", completedTrackingNums=$completedTrackingNums" +
                ", failedTrackingNums=$failedTrackingNums" +
                ", outForPickupChildren=$outForPickupChildren" +
                ", successChildren=$successChildren" +
                ", failedChildren=$failedChildren" +
                ", linePoint=$linePoint" +
                ", allTrackingNums=$allTrackingNums" +
                ")"
    }
}
