/*
 * Status, fail reason, distance and duration kept as strings, plus OptimizeItem entries.
 */
package com.lib.core.net.entity

data class OptimizeEntity(
    val status: String,
    val failReason: String,
    val distance: String,
    val duration: String,
    val items: List<OptimizeItem>
)
