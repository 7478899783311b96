/*
 * Stores the collected upload results in two shared Ref holders that the caller reads later: the
 * image URL list and the signature path.
 */
package com.lib.core.utils.upload

import com.google.gson.Gson
import com.lib.core.utils.log.CoreLog
import kotlin.jvm.internal.Ref

/**
 * 收集图片上传结果，区分普通配送图片和签名图片
 */
class SignUploadListCollector(
    private val uploadImgs: Ref.ObjectRef<ArrayList<String>>,
    private val signaturePath: Ref.ObjectRef<String>
) : (ArrayList<String>, ArrayList<String>) -> Unit {
    override fun invoke(list: ArrayList<String>, url: ArrayList<String>) {
        CoreLog.i("UploadCompleteTask", "UploadUtils,uploadWithSign,list:${Gson().toJson(list)},,url::${Gson().toJson(url)}")
        uploadImgs.element = list
        // Only the first URL is kept as the signature path, and an empty url list throws
        // IndexOutOfBoundsException here.
        signaturePath.element = url[0]
    }

}
