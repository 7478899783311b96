/*
 * Latitude and longitude pair, both held as Double.
 */
package com.lib.core.net.deliveries.entity

data class WayPoint(val lat : Double, val lng : Double)
