/*
 * Holds one pickup stop as a serializable data class, with address, recipient, tracking,
 * sequencing, coordinates and proof-of-delivery fields.
 */
package com.lib.core.net.pickup

import com.lib.core.net.deliveries.entity.AddressTipsEntity
import java.io.Serializable

/**
 * Every field is a constructor property, so equals and hashCode cover them all, and changing a var
 * field such as status or podUrls changes equality. Only recipientAge has a default, of 0, and the
 * parameters after it have none, so a caller that skips it must name the rest.
 */
data class PickupChildEntity(

    var routeId: String?,
    val id: Int,
    val address: String,
    val unit: String,
    val trackingNo: String,
    val recipientName: String,
    val recipientPhone: String,
    val completeTime:String,
    val sourceType:String,
    val trkStatus:String,
    var status: String,
    val sequence: Int,
    val prevSequence: Int?,
    val duration: String,
    val lng: Double,
    val lat: Double,
    var driverNotes: MutableList<AddressTipsEntity>?,
    var accessCodes: MutableList<AddressTipsEntity>?,
    var podUrls: MutableList<String>?,
    var dropoffLocation: String?,
    val msgTemplates: List<String>?,
    val signature: Boolean?,
    val adultSignatureIdScan: Boolean?,
    var recipientAge: Int = 0,
    var signatureName: String?,
    var signatureUrl: String?,
    var notes: String?,
    var badPod: Boolean?,
    var finalStatusMsg: String?,
    var parcelCount: Int?,
    val awareness: String?,
    val podLimit: Int?,
    val badWeatherDelay: Boolean?,
    val windowTime:String,
    val liftgate: Boolean,
    val locationName: String,

) : Serializable
