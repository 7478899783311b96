/*
 * Carries driver notes and access notes as two separate, editable lists of address tips.
 */
package com.lib.core.net.deliveries.entity

data class TipsBackEntity(
    val driverNotes: MutableList<AddressTipsEntity>,
    val accessNotes:MutableList<AddressTipsEntity>
)
