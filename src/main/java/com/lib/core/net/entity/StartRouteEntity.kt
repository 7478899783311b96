package com.lib.core.net.entity

// 路线
data class StartRouteEntity(
    val needApproveCode: Boolean?,
    val notice: String?
)
