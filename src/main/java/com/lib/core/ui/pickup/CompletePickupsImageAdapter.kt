/*
 * Builds and binds the photo grid on the pickup completion screen. createImageAdapter registers
 * ImageSelect items on imgRV in a three-column grid, and the functions below bind each item. An
 * entry with neither a file nor a url shows the capture slot; any other entry shows its image and
 * a delete button. Every function reads or writes the list in CompleteStopActivity.selectImages,
 * which the offline commit also reads, so a deletion here changes what gets saved.
 */
package com.lib.core.ui.pickup

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.hjq.shape.view.ShapeImageView
import com.lib.core.R
import com.lib.core.net.deliveries.entity.ImageSelect
import com.lib.core.ui.deliveries.CompleteStopActivity
import com.lib.core.ui.deliveries.camera.ContentImagePreviewActivity
import com.lib.widget.extensions.toVisibility
import com.lib.widget.extensions.onClick
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector

//region 相片适配器
fun CompletePickupsActivity.createImageAdapter(): ZenviRel {
    return ZenviRel.create().register(ImageSelect::class.java, R.layout.item_image_choose) { data, injector ->
        bindPickupImageItem(this, data, injector)
    }.attachTo(mDataBinding.imgRV.apply {
        // Item animation is turned off, so the full refresh after a delete redraws the grid
        // without animating.
        itemAnimator = null
        layoutManager = GridLayoutManager(this@createImageAdapter, 3)
    })
}

fun bindPickupImageItem(activity: CompletePickupsActivity, data: ImageSelect, injector: IViewInjector) {
    // The two conditions are complementary, so exactly one of captureIV and imageIV is visible for
    // any item.
    injector.visibility(R.id.captureIV, (data.file == null && data.url == null).toVisibility())
        .visibility(R.id.imageIV, (data.file != null || data.url != null).toVisibility())
        .with<ShapeImageView>(R.id.imageIV) { view -> bindPickupImageView(data, activity, view) }
        .with<ImageView>(R.id.delIV) { view -> bindPickupImageDelete(data, activity, view) }
        .clicked(R.id.parentRL) { view -> onPickupImageClick(data, activity, view) }
}

fun bindPickupImageView(data: ImageSelect, activity: CompletePickupsActivity, view: ShapeImageView) {
    // Clears the previous picture first so that a recycled view does not keep showing an earlier
    // item's image while loading, or when the entry has neither a file nor a url.
    view.setImageDrawable(null)
    when {
        // A local file takes precedence over a url when both are set. Both branches skip disk and
        // memory caching, so each bind loads the source again.
        data.file != null -> {
            Glide.with(activity).load(data.file)
                .apply(
                    RequestOptions().centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                )
                .into(view)
        }
        data.url != null -> {
            Glide.with(activity).load(data.url)
                .apply(
                    RequestOptions().centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                )
                .into(view)
        }
    }
}

fun bindPickupImageDelete(data: ImageSelect, activity: CompletePickupsActivity, view: ImageView) {
    view.visibility = (data.file != null || data.url != null).toVisibility()
    view.onClick {
        // Removes the tapped entry, then adds an add placeholder back only when none remains and
        // the list is below maxImg. For example, with maxImg 3 and three photos, deleting one
        // leaves two photos plus a new placeholder.
        val oldTmp = CompleteStopActivity.selectImages.value!!
        oldTmp.removeAt(oldTmp.indexOf(data))
        val filterAdd = oldTmp.filter { it.isAdd }
        if (filterAdd.isEmpty() && oldTmp.size < activity.maxImg) {
            oldTmp.add(ImageSelect(isAdd = true))
        }
        // Writing the list back to the shared value publishes the change, and the adapter is then
        // redrawn in full.
        CompleteStopActivity.selectImages.value = oldTmp
        activity.imageAdapter.notifyDataSetChanged()
    }
}

fun onPickupImageClick(data: ImageSelect, activity: CompletePickupsActivity, view: View?) {
    when {
        // A placeholder slot starts image capture through the permission check.
        data.file == null && data.url == null -> {
            activity.captureImageWithPermission()
        }
        view != null -> {
            // Preview indices count only entries that have an image, so the placeholder is
            // skipped; for [photo, photo, add], tapping the second photo opens the preview at
            // index 1. Files are passed as their path string, and other entries as their url
            // string.
            val shown = CompleteStopActivity.selectImages.value!!.filter { it.file != null || it.url != null }
            ContentImagePreviewActivity.start(
                view.context,
                shown.map { it.file?.toString() ?: it.url.toString() },
                shown.indexOf(data)
            )
        }
    }
}
