/*
 * Plain class compared by identity; tasks stays reassignable after construction.
 */
package com.lib.core.net.entity

class MainTaskEntity(
    val driverName: String? = null,
    val currentStatus: String? = null,
    var tasks: List<TaskEntity>? = null
)
