package com.lib.core.event

/**
 * 缺失必需上传文件事件
 * @param trackingNo 运单号
 * @param missingFiles 缺失的必需文件名称列表
 */
data class UploadFilesMissingEvent(
    val trackingNo: String,
    val missingFiles: List<String>
)
