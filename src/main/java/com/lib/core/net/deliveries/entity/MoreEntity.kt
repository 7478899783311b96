/*
 * Holds one mutable show/hide flag, which is false unless set.
 */
package com.lib.core.net.deliveries.entity

data class MoreEntity(
    var isShow: Boolean = false
)
