/*
 * Holds one finished delivery's upload data: location, podUrls, signature, recipient age and
 * device details.
 */
package com.lib.core.net.deliveries.entity

import com.google.gson.annotations.Expose

/**
 * A Gson built with excludeFieldsWithoutExposeAnnotation would omit dispatchId and routeId;
 * podUrls and signatureUrl are var, so they can be replaced later.
 */
data class UploadCompleteSuccess(
    val dispatchId: String,
    val routeId: String?,
    @Expose val deliverId: Int,
    @Expose val dropoffLocation: String,
    @Expose val lat: String,
    @Expose val lng: String,
    @Expose var podUrls: List<String>,
    @Expose val trackingNo: String,
    @Expose val signatureName: String = "",
    @Expose var signatureUrl: String = "",
    @Expose val ageInputType: String = "",
    @Expose val recipientAge: Int = 0,
    @Expose val fakeLocation: Boolean = false,
    @Expose val accuracy: String,
    @Expose val version: String,
    @Expose val phoneModel: String?,
    @Expose val uploadCacheDate: String?,
    @Expose val driverNote: String?,
    @Expose val prepare: Boolean = true
)
