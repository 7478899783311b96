/*
 * Holds one failed-delivery report (reason, position, accuracy, device details and an optional
 * cache time) for Gson JSON and Java serialization.
 */
package com.lib.core.net.deliveries.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * Under a Gson built with excludeFieldsWithoutExposeAnnotation, dispatchId, routeId and
 * subReasonDetail are left out of the JSON.
 */
data class UploadCompleteFailed(
    val dispatchId: String,
    val routeId: String?,
    @Expose
    val deliverId: Int,
    @Expose
    val reason: String,
    @Expose
    val lat:Double,
    @Expose
    val lng:Double,
    @Expose
    val trackingNo: String,
    @Expose
    val fakeLocation:Boolean= false,
    @Expose
    val accuracy:String,
    @Expose
    val version: String,
    @Expose
    val phoneModel: String?,
    @Expose
    val uploadCacheDate:String?,//上传缓存时间
    @Expose
    val driverNote:String?,
    val subReasonDetail:String?,
):Serializable
