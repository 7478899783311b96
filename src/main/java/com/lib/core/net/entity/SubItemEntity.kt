package com.lib.core.net.entity

/**
 * Every field may be null; counts and durations are kept as strings.
 */
data class SubItemEntity(
    /**
     * address : null
     * minDuration : null
     * minSequence : null
     * subItemCount : null
     * subItems : null
     */

    val address: String? = null,
    val minDuration: String? = null,
    val minSequence: String? = null,
    val subItemCount: String? = null,
    val subItems: List<SubItem>? = null
)
