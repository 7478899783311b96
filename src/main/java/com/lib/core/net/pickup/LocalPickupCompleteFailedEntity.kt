/*
 * Pairs a nullable route id with a list of failed pickup completions.
 */
package com.lib.core.net.pickup

data class LocalPickupCompleteFailedEntity(
    var routeId: String?,
    var completes: List<PickupsCompleteFailed>
)
