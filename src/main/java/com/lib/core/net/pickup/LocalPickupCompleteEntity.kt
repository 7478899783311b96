/*
 * Pairs an optional route id with a non-null list of completed pickups.
 */
package com.lib.core.net.pickup

data class LocalPickupCompleteEntity(
    var routeId: String?,
    var completes: List<PickupsCompleteSuccess>
)
