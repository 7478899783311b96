package com.lib.core.net.deliveries.entity

import java.io.Serializable

/**
 * Description 配送信息 & addressTips字段含义
 *
 * 1 检查是否有dropoffLocation，有的话，置于地址前方，并加粗显示
 * 2 driverNotes字段不为空的时候，说明：快递员笔记, 显示driverNotes对应的值，有多个的时候就一行行显示对应值
 * 3 accessCodes字段不为空的时候，说明：进入该地址访问底下值, 显示accessCodes对应的值，有多个的时候就一行行显示对应值
 */

data class DeliveriesChildEntity(
    /*****************************任务相关**********************************/
    var dispatchId: String, //任务ID
    var routeId: String?,   //	子任务ID

    /*****************************地址相关**********************************/
    val id: Int,     //地址ID
    val address: String, //地址
    val unit: String, //地址单元号
    val trackingNo: String, //电商订单追踪ID
    val recipientName: String, //收件人名字
    val recipientPhone: String, //收件人手机号
    val completeTime: String, //图片上传时间（图片上传完成，通知之后才有）
    val sourceType: String,//任务类型 -- B2B:物流订单 ,B2C :电商订单
    val trkStatus: String, //子订单状态，1.待处理，2.已送达，3.部分送达，4.无法配送
    var status: String, //地址类型 0 Normal 1 Scanned 2 Exception
    val sequence: Int, //任务顺序
    val prevSequence: Int?,//上一个地址配送顺序
    val duration: String,//距离每个地址的时间
    val lng: Double, //地址经度
    val lat: Double, //地址纬度
    var driverNotes: List<AddressTipsEntity>?, //快递员笔记
    var accessCodes: List<AddressTipsEntity>?, //disInAddrDes
    var podUrls: List<String>?, //上传图片列表
    var dropoffLocation: String?, //指定卸货地点
    val msgTemplates: List<String>?,//通知文案
    val signature: Boolean?, //是否要求收货人签名
    val adultSignatureIdScan: Boolean?, //是否要求收货人身份验证后签名
    var recipientAge: Int = 0, //0=未知年龄 大于17为成年
    var signatureName: String?, //收件人签名名称
    var signatureUrl: String?, //收件人上传的图片或者活体url
    var notes: String?, //异常上报
    var badPod: Boolean?, //POD是否无效
    var finalStatusMsg: String?, //已完成时展示的文案
    var parcelCount: Int?, //包裹数量
    val awareness: String?,
    val podLimit: Int?,
    val badWeatherDelay: Boolean?,
    val windowTime: String?,
    var deliveredTimestamp: Long? = null,
    var previousStatus: String? = null,
    var cachedFailedUpload: UploadCompleteFailed? = null

) : Serializable
