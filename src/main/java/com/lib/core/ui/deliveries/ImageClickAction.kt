package com.lib.core.ui.deliveries

import android.view.View
import com.lib.core.ui.deliveries.camera.ContentImagePreviewActivity

/**
 * A tap on a proof-of-delivery picture opens the preview at that picture.
 */
class ImageClickAction(
    private val activity: DeliveriesDetailActivity,
    private val url: String
) : (View?) -> Unit {
    override fun invoke(view: View?) {
        val urls = activity.detail.podUrls ?: listOf(url)
        ContentImagePreviewActivity.start(activity, urls, urls.indexOf(url).coerceAtLeast(0))
    }
}
