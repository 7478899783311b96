/*
 * Caches one dispatch route's delivery state locally, splitting tracking numbers and child entries
 * into to-do, completed and failed lists beside the route points.
 */
package com.lib.core.net.deliveries.entity

import java.io.Serializable

/**
 * Only dispatchId is required; every other field defaults to null, so readers must handle absent
 * lists, and the class is marked Serializable for Java serialization.
 */
data class LocalCacheDeliveriesEntity(
    // 线路id
    val dispatchId: String,
    // 路线名称
    var routeName: String?=null,
    // 待派送的List<trackingNum>
    var toDoTrackingNums:MutableList<String>?=null,
    // 已完成的List<trackingNum>
    var completedTrackingNums:MutableList<String>?=null,
    // 失败的List<trackingNum>
    var failedTrackingNums:MutableList<String>?=null,
    // 投递列表中待派送Children
    var outForDeliveryChildren:MutableList<DeliveriesChildEntity>?=null,
    // 投递列表中已完成Children
    var deliveredChildren:MutableList<DeliveriesChildEntity>?=null,
    // 投递列表中失败请求尝试Children
    var failedAttemptChildren:MutableList<DeliveriesChildEntity>?=null,
    // 线路点集合
    var linePoint:MutableList<WayPoint>?=null,
    var allTrackingNums: MutableList<String>?=null,
): Serializable
