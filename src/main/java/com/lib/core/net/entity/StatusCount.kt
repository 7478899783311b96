package com.lib.core.net.entity

// 具体包裹数
data class StatusCount(
    val delivered: Int ,
    val complaints: Int,
    val undeliverable: Int,
    val missing: Int
)
