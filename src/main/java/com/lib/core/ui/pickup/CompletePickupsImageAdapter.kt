package com.lib.core.ui.pickup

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

//region 相片适配器
fun CompletePickupsActivity.createImageAdapter(): ZenviRel {
    // A cell with neither a file nor a url is the capture placeholder. Any other cell shows its
    // photo with a delete button.
    return ZenviRel.create().register(ImageSelect::class.java, R.layout.item_image_choose) { data, injector ->
        injector.visibility(R.id.captureIV, (data.file == null && data.url == null).toVisibility())
            .visibility(R.id.imageIV, (data.file != null || data.url != null).toVisibility())
            .with<ShapeImageView>(R.id.imageIV) { view ->
                view.setImageDrawable(null)
                when {
                    // A local file takes precedence over a url when both are set.
                    data.file != null -> {
                        Glide.with(this).load(data.file)
                            .apply(
                                RequestOptions().centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                            )
                            .into(view)
                    }
                    data.url != null -> {
                        Glide.with(this).load(data.url)
                            .apply(
                                RequestOptions().centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                            )
                            .into(view)
                    }
                }
            }
            .with<ImageView>(R.id.delIV) { view ->
                view.visibility = (data.file != null || data.url != null).toVisibility()
                view.onClick {
                    val oldTmp = CompleteStopActivity.selectImages.value!!
                    // indexOf matches by equals, so the first equal entry is removed.
                    oldTmp.removeAt(oldTmp.indexOf(data))
                    val filterAdd = oldTmp.filter { it.isAdd }
                    // Only one placeholder is ever kept, and only below maxImg. For example, with
                    // maxImg 3 and three photos, deleting one leaves two photos plus a
                    // placeholder.
                    if (filterAdd.isEmpty() && oldTmp.size < maxImg) {
                        oldTmp.add(ImageSelect(isAdd = true))
                    }
                    CompleteStopActivity.selectImages.value = oldTmp
                    imageAdapter.notifyDataSetChanged()
                }
            }
            .clicked(R.id.parentRL) { view ->
                when {
                    data.file == null && data.url == null -> {
                        captureImageWithPermission()
                    }
                    view != null -> {
                        ContentImagePreviewActivity.start(
                            view.context,
                            CompleteStopActivity.selectImages.value!!.filter { it.file != null }
                                .map { it.file.toString() },
                            CompleteStopActivity.selectImages.value!!.indexOf(data)
                        )
                    }
                }
            }
    }.attachTo(mDataBinding.imgRV.apply {
        // Animations are disabled because every change redraws the whole list through
        // notifyDataSetChanged.
        itemAnimator = null
        layoutManager = GridLayoutManager(this@createImageAdapter, 3)
    })
}
