/*
 * Builds the grid of delivery images on the detail screen and loads each one. invoke registers
 * String URLs with item_image_choose through DetailNoteInjector (given 2) and lays imgRV out in 3
 * columns. injectImage hides the capture and delete controls and hands imageIV to
 * DetailImageAction. bindImage shows the view, opens the image on click and loads the URL with
 * Glide.
 */
package com.lib.core.ui.deliveries

import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hjq.shape.view.ShapeImageView
import com.lib.core.R
import com.lib.core.databinding.ActivityDeliveriesDetailBinding
import com.lib.widget.extensions.onClick
import com.lib.widget.extensions.visible
import zenvirel.SlimInjector
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector

@Suppress("UNCHECKED_CAST")
class ImageAdapterProvider(private val activity: DeliveriesDetailActivity) : () -> ZenviRel {
    
    override fun invoke(): ZenviRel {
        val adapter = ZenviRel.create()
            .register(String::class.java, R.layout.item_image_choose, DetailNoteInjector(activity, 2) as SlimInjector<String>)
        
        val binding = activity.mDataBinding as ActivityDeliveriesDetailBinding
        val recyclerView = binding.imgRV
        // With no item animator, rows that change are redrawn without the default change
        // animation.
        recyclerView.itemAnimator = null
        // Three images per row: the fourth URL starts a second row.
        recyclerView.layoutManager = GridLayoutManager(activity, 3)
        return adapter.attachTo(recyclerView)
    }
    
    companion object {
    fun injectImage(activity: DeliveriesDetailActivity, data: String, injector: IViewInjector) {
        injector.gone(R.id.captureIV).gone(R.id.delIV).with(R.id.imageIV, DetailImageAction(data, activity, 0))
    }
    
    fun bindImage(url: String, activity: DeliveriesDetailActivity, view: ShapeImageView) {
        view.visible()
        view.onClick(ImageClickAction(activity, url))
        Log.i("tester", "imageIV\uff1a\uff1a$url")
        // Loaded as a bitmap at its original size
        Glide.with(view).asBitmap().fitCenter().load(url).listener(ImageLoadListener()).diskCacheStrategy(DiskCacheStrategy.NONE)
            .override(Int.MIN_VALUE, Int.MIN_VALUE).into(view)
    }
    }
}
