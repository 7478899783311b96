/*
 * Carries tracking-number lists plus a number-to-int map; every field is nullable and defaults to
 * null.
 */
package com.lib.core.net.entity

data class TrackingEntity(
    val allTrackingNumbers: List<String>? = null,
    val scannedTrackingNumbers: List<String>? = null,
    val allTrackingNoAndSequenceMap: HashMap<String, Int>? = null,
)
