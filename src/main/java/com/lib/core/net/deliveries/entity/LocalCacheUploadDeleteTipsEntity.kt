/*
 * Pairs an integer driver id with a mutable list of integer notes.
 */
package com.lib.core.net.deliveries.entity

data class LocalCacheUploadDeleteTipsEntity(
    // 司机id
    var deliverId: Int,
    var notes:MutableList<Int>
)
