/*
 * On tap, opens the preview over all of the detail's podUrls, starting at the index of this
 * image's URL.
 */
package com.lib.core.ui.pickup

import android.view.View
import com.lib.core.ui.deliveries.camera.ContentImagePreviewActivity

internal class ImagePreviewClickAction(
  private val activity: PickupsDetailActivity,
  private val d: String
) : Function1<View?, Unit> {
  override fun invoke(p1: View?) {
    // podUrls must not be null here. If d is not in the list, indexOf gives -1.
    ContentImagePreviewActivity.start(activity, activity.detail.podUrls!!, activity.detail.podUrls!!.indexOf(d))
  }
}
