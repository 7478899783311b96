package com.lib.core.net.entity

/**
 * 配送任务bean
 */
data class TaskEntity(
    val dispatchId: String,// 运力申请id
    val dispatchStatus: String? = null,// 运力申请状态
    val parcelCount: String? = null,// 包裹总数
    val planDeliveryDate: String? = null,// 计划配送时间
    val routeId: String,
    val routeName: String? = null,// 路线名称
    val routeStatus: String? = null,// 路线状态
    val scannable: Boolean? = false,// 路线中包裹是否可扫码
    val stopCount: String? = null,// 站点总数
    val totalDistance: String? = null,// 总距离
    val totalDuration: String? = null,// 总的配送时长
    val totalEarnings: String? = null,// 总盈利
    val parcelType: String? = null,// 包裹类型
    val parcelCountChanged: Boolean? = false,// 包裹数量是否变化
    val optimizeStatus: String? = null,// 路线优化状态
    val optimizeFailReason: String? = null,// 路线优化失败原因
    val addible: Boolean?,// 可添加包裹
    val optimizable: Boolean?,// 可优化路线
    val optimizationEnabled: Boolean?,// 是否开启了路线优化功能
)
