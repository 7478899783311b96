/*
 * Builds the stop's image-change request from newly uploaded URLs plus existing ones, and returns
 * the network call that submits it.
 */
package com.lib.core.ui.pickup

import com.lib.core.base.net.NetResult
import com.lib.core.net.deliveries.DeliveriesNet
import com.lib.core.net.deliveries.entity.CompleteChangeImage
import com.lib.core.utils.log.CoreLog
import io.reactivex.ObservableSource

internal class UploadUrlsMapper(private val imgUrls: List<String>, private val activity: UnPickupStopActivity) :
        ((ArrayList<String>) -> ObservableSource<out NetResult<Any>>) {
    override fun invoke(list: ArrayList<String>): ObservableSource<out NetResult<Any>> {
        // Blanks from failed uploads are dropped. For example, [a, "", b] with existing [c] gives
        // [a, b, c], with uploaded URLs first.
        val muImgs = list.filter { it.isNotEmpty() }.toMutableList()
        if (imgUrls.isNotEmpty()) muImgs.addAll(imgUrls)
        CoreLog.i("UnPickupStopActivity", "muImgs:$muImgs")
        val uploadImg = CompleteChangeImage(activity.detail.id.toString(), muImgs, activity.detail.signatureUrl)
        return DeliveriesNet.uploadImg(uploadImg)
    }
}
