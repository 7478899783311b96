/*
 * A no-op View click callback; the clicked view is ignored.
 */
package com.lib.core.ui.deliveries

import android.view.View

/**
 * DeliveriesActivity.totalLoad() 内的视图点击回调，不做处理
 */
internal class TotalLoadViewClick : Function1<View, Unit> {

    override fun invoke(view: View) {}
}
