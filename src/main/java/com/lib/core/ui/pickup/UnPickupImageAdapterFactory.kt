/*
 * Builds the three-column image grid for the unpicked stop screen and binds each ImageSelect in
 * the shared CompleteStopActivity.selectImages list to item_image_choose. An item with neither a
 * file nor a url is an add slot, and tapping it starts capture. Items with content show a
 * thumbnail, open a preview when tapped, and can be deleted. A delete edits the shared list,
 * restores one add slot when there is room, and refreshes the activity's adapter.
 */
package com.lib.core.ui.pickup

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hjq.shape.view.ShapeImageView
import com.lib.core.R
import com.lib.core.net.deliveries.entity.ImageSelect
import com.lib.core.ui.deliveries.CompleteStopActivity
import com.lib.core.ui.deliveries.camera.ContentImagePreviewActivity
import com.lib.widget.extensions.onClick
import com.lib.widget.extensions.toVisibility
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector

/**
 * Called as a function to create the grid adapter and attach it to the activity's imgRV.
 */
internal class UnPickupImageAdapterFactory(
    private val activity: UnPickupStopActivity
) : () -> ZenviRel {

    // Binding and click callbacks for the image grid items.
    companion object {

        /**
         * The preview list leaves out add slots, and its position comes from that filtered list;
         * each entry uses the file path when present, otherwise the url.
         */
        fun onImageItemClick(select: ImageSelect, activity: UnPickupStopActivity, view: View?) {
            if (select.file == null && select.url == null) {
                activity.captureImageWithPermission()
            } else {
                view?.also {
                    val previewItems = CompleteStopActivity.selectImages.value!!
                        .filter { item -> item.file != null || item.url != null }
                    ContentImagePreviewActivity.start(
                        it.context, previewItems
                            .map { item -> item.file?.toString() ?: item.url.toString() },
                        previewItems.indexOf(select)
                    )
                }
            }
        }

        /**
         * A local file takes precedence, the url is loaded only when file is null, and with
         * neither nothing is loaded.
         */
        fun loadImageInto(select: ImageSelect, activity: UnPickupStopActivity, view: ShapeImageView) {
            with(select.file) {
                this?.also {
                    Glide.with(activity)
                        .load(it)
                        .apply(RequestOptions().centerCrop())
                        .into(view)
                } ?: select.url?.also {
                    Glide.with(activity)
                        .load(it)
                        .apply(RequestOptions().centerCrop())
                        .into(view)
                }
            }
        }

        fun bindImageItem(
            activity: UnPickupStopActivity,
            select: ImageSelect,
            injector: IViewInjector
        ) {
            // The capture icon and the image view are never visible together.
            val hasContent = select.file != null || select.url != null
            injector
                .visibility(R.id.captureIV, (!hasContent).toVisibility())
                .visibility(R.id.imageIV, hasContent.toVisibility())
                .with<ShapeImageView>(R.id.imageIV) { view ->
                    loadImageInto(select, activity, view)
                }
                .with<ImageView>(R.id.delIV) { view ->
                    bindDeleteButton(select, activity, view)
                }
                .clicked(R.id.parentRL) { view ->
                    onImageItemClick(select, activity, view)
                }
        }

        fun bindDeleteButton(select: ImageSelect, activity: UnPickupStopActivity, view: ImageView) {
            val hasContent = select.file != null || select.url != null
            view.visibility = hasContent.toVisibility()
            view.onClick {
                val selectImages = CompleteStopActivity.selectImages.value!!
                val index = selectImages.indexOf(select)
                // The shared list is edited in place, then reassigned to its value below so
                // observers see the change.
                selectImages.removeAt(index)
                val addItems = selectImages.filter { item -> item.isAdd }
                // Example: with maxImg 3 and a full list [a, b, c], deleting b leaves [a, c],
                // which has no add slot and size 2 < 3, so an add slot is appended.
                if (addItems.isEmpty() && selectImages.size < activity.maxImg) {
                    selectImages.add(ImageSelect(isAdd = true))
                }
                CompleteStopActivity.selectImages.value = selectImages
                activity.imageAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun invoke(): ZenviRel = ZenviRel.create()
        .register(ImageSelect::class.java, R.layout.item_image_choose) { data: ImageSelect, injector: IViewInjector ->
            bindImageItem(activity, data, injector)
        }
        .attachTo(activity.mDataBinding.imgRV.apply {
            // Removing the item animator avoids change animations when notifyDataSetChanged
            // redraws the whole grid after a delete.
            itemAnimator = null
            layoutManager = GridLayoutManager(activity, 3)
        })
}
