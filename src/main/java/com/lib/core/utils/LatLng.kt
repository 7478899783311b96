/*
 * Holds one geographic point as latitude and longitude Double values.
 */
package com.lib.core.utils

data class LatLng(val latitude: Double, val longitude: Double)
