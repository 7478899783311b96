/*
 * Builds a three-column grid of image rows on imgRV, and each row is bound from a String that
 * Glide uses as the load source. Binding runs bindItem, bindImage, onImageBound and showImage in
 * that order. It hides the capture and delete views, shows the image view, makes it open a full
 * preview on tap and loads the image into it as a bitmap.
 */
package com.lib.core.ui.pickup

import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hjq.shape.view.ShapeImageView
import com.lib.core.R
import com.lib.widget.extensions.onClick
import com.lib.widget.extensions.visible
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector

internal class ImageAdapterFactory(
  private val activity: PickupsDetailActivity) : Function0<ZenviRel> {
  override fun invoke(): ZenviRel {
    return ZenviRel.create().register<String>(R.layout.item_image_choose) { data, injector ->
      bindItem(activity, data, injector)
    }
        .attachTo(activity.mDataBinding.imgRV.also {
          // Removing the item animator makes data changes redraw without RecyclerView's default
          // animations.
          it.itemAnimator = null
          it.layoutManager = GridLayoutManager(activity, 3)
        })
  }

  companion object {

    @JvmStatic
    fun onImageBound(d: String, activity: PickupsDetailActivity, view: ShapeImageView) {
      showImage(d, activity, view)
    }

    @JvmStatic
    fun bindItem(activity: PickupsDetailActivity, d: String, injector: IViewInjector) {
      bindImage(activity, d, injector)
    }

    private fun bindImage(activity: PickupsDetailActivity, d: String, injector: IViewInjector) {
      injector.gone(R.id.captureIV)
          .gone(R.id.delIV)
          .with<ShapeImageView>(R.id.imageIV) { view -> onImageBound(d, activity, view) }
    }

    private fun showImage(d: String, activity: PickupsDetailActivity, view: ShapeImageView) {
      view.visible()
      view.onClick(ImagePreviewClickAction(activity, d))
      Log.i("alexdoe", "imageIV：：${d}")
      // The image is loaded at its original size, because Int.MIN_VALUE is Glide's original-size
      // value. It is scaled with fitCenter and kept out of the disk cache, and ImageLoadListener
      // logs any failure.
      Glide.with(view).asBitmap().fitCenter().load(d).listener(ImageLoadListener()).diskCacheStrategy(DiskCacheStrategy.NONE).override(Int.MIN_VALUE, Int.MIN_VALUE).into(view)
    }
  }
}
