/*
 * Registers the empty-state layout for EmptyWrapper items and binds each wrapper's text, text
 * size, colours, image, optional height and background into that layout.
 */
package com.lib.core.extensions

import android.view.View
import com.lib.core.R
import com.lib.core.net.entity.EmptyWrapper
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector

fun ZenviRel.registerEmpty(): ZenviRel {
  return register(EmptyWrapper::class.java, R.layout.item_empty, PermissionAdapterInjector())
}

/** Binds the empty-state row; PermissionAdapterInjector calls this. */
fun injectEmpty(wrapper: EmptyWrapper, injector: IViewInjector) {
    with(injector) {
      text(R.id.contentTV, wrapper.content)
        .textSize(R.id.contentTV, wrapper.fontSize)
        .textColor(R.id.contentTV, wrapper.textColor)
        .image(R.id.emptyIV, wrapper.emptyImg)
        .with<View>(R.id.item) {
          // A zero or negative heightDp keeps the layout's own height; a positive one is
          // converted, so 40 at density 2 becomes 80 pixels.
          if (wrapper.heightDp > 0) {
            it.layoutParams.height = wrapper.heightDp.asDp()
            // Assigning the same params back makes the view request a new layout, so the changed
            // height takes effect.
            it.layoutParams = it.layoutParams
          }
        }
        .background(R.id.item, wrapper.backgroundColor)
    }
}
