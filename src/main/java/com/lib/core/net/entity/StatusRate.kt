package com.lib.core.net.entity

// 投递率
data class StatusRate(
    val delivered:String ,
    val complaints: String,
    val undeliverable: String,
    val missing: String
)
