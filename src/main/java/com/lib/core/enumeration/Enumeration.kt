package com.lib.core.enumeration

//箱包
const val CONTAINER = "CONTAINER"
//揽件任务
const val PICKUP = "PICKUP"
//单独包裹
const val PARCEL = "PARCEL"
//箱包中的包裹
const val CONTAINER_PARCEL = "CONTAINER_PARCEL"
