/*
 * Pairs a driver id with that driver's cached list of address notes.
 */
package com.lib.core.net.deliveries.entity

data class LocalCacheTipsEntity(
    // 司机id
    var deliverId: String,
    //物流单号、备注信息
    var notes:MutableList<AddressTipsEntity>
)
