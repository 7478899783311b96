package com.lib.core.net.deliveries.entity

/**
 *
 * 联网失败记录实体类
 *
 */
data class LocalCompleteFailedEntity(
    var dispatchId: String,          // 派送ID
    var routeId: String?,            // 线路ID
    var completes: List<UploadCompleteFailed>
)
