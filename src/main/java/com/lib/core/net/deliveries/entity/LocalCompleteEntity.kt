/*
 * Groups upload-complete results for one dispatch, with a nullable route id.
 */
package com.lib.core.net.deliveries.entity

data class LocalCompleteEntity(
    var dispatchId: String,
    // 路线id
    var routeId: String?,
    var completes: MutableList<UploadCompleteSuccess>
)
