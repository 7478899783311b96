package com.lib.core.ui.deliveries

import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.hjq.shape.view.ShapeImageView
import com.lib.core.R
import com.lib.core.databinding.ActivityDeliveriesDetailBinding
import com.lib.widget.extensions.onClick
import com.lib.widget.extensions.visible
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector

class ImageAdapterProvider(private val activity: DeliveriesDetailActivity) : () -> ZenviRel {
    
    override fun invoke(): ZenviRel {
        val adapter = ZenviRel.create()
            .register(String::class.java, R.layout.item_image_choose) { data: String, injector: IViewInjector ->
                injectImage(data, injector)
            }
        
        val binding = activity.mDataBinding as ActivityDeliveriesDetailBinding
        val recyclerView = binding.imgRV
        recyclerView.itemAnimator = null
        // Three columns per row.
        recyclerView.layoutManager = GridLayoutManager(activity, 3)
        return adapter.attachTo(recyclerView)
    }
    
    private fun injectImage(data: String, injector: IViewInjector) {
        // Capture and delete controls are hidden, so this grid only displays images.
        injector.gone(R.id.captureIV).gone(R.id.delIV).with<ShapeImageView>(R.id.imageIV) { view -> bindImage(data, view) }
    }
    
    /**
     * Views are recycled, so each bind resets visibility and the click action for the current url.
     */
    private fun bindImage(url: String, view: ShapeImageView) {
        view.visible()
        view.onClick(ImageClickAction(activity, url))
        Log.i("tester", "imageIV\uff1a\uff1a$url")
        // Loaded as a bitmap at its original size
        Glide.with(view).asBitmap().d().load(url).y(ImageLoadListener()).e(T.l_2.b)
            .override(Int.MIN_VALUE, Int.MIN_VALUE).into(view)
    }
}
