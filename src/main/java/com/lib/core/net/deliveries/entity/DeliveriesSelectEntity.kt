/*
 * Holds one selectable option: fixed id, title, source, flags and alert, plus a mutable value,
 * driver note, sub-reason detail and selection state.
 */
package com.lib.core.net.deliveries.entity

/**
 * All constructor properties, isSelect included, take part in the generated equals and hashCode,
 * so toggling selection changes equality.
 */
data class DeliveriesSelectEntity(
                                  val id: Int,
                                  var value: String,
                                  val title : String,
                                  val collapse: Boolean?,
                                  val requiredNote: Boolean?,
                                  var driverNote: String?,
                                  val sourceId: Int,
                                  val flags: List<String>?,
                                  var subReasonDetail: String?,
                                  val alert: String?,
                                  var isSelect: Boolean = false) {


}
