package com.lib.core.net.deliveries.entity

/**
 *
 * 派送返回实体类
 */
data class StopBackEntity(
    val podUrls: List<String>,
    val popUrls: List<String>,
    val dropoffLocation: String,
    val signatureName:String?,
    val signatureUrl:String?,
    val recipientAge:Int=0
)
