package com.lib.core.net.deliveries.entity

/**
 * Where the device was when the camera screen took its photos.
 */
data class CameraLocation(
    val lat: String,
    val lng: String,
    val accuracy: String
)
