package com.lib.core.net.deliveries.entity

/**
 *
 * 选择实体
 *
 */
data class ResultSelectEntity(
    val dropoffLocations: List<DeliveriesSelectEntity>,
    val undeliverableReasons:List<DeliveriesSelectEntity>,
    val dropDownOptions:List<DeliveriesSelectEntity>,
    val pickupFailedReasons:List<DeliveriesSelectEntity>,
    val reportLocationFrequency:Int?,
)
