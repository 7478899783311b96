/*
 * Holds one pickup stop's address, counts, timing and sub-items, plus top-level status string
 * constants.
 */
package com.lib.core.net.pickup

data class PickupEntity(
    val address: String,
    val subItemCount: Int,
    val minSequence: Int,
    val minDuration: String,
    val completeTime: String,
    val subItems: List<PickupChildEntity>
)

//NEW(未揽收),FAILED(失败),SUCCEED(成功)
val pickup_new: String = "NEW"
val pickup_success: String = "SUCCEED"
val pickup_failed: String = "FAILED"
