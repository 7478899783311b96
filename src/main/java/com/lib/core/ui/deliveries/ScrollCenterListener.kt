/*
 * Keeps the map marker in step with the horizontal order list. Each scroll event cancels the
 * activity's pending scrollRunnable on scrollHandler and posts a new DeliveriesCallbackRunnable
 * with code 4 after 50 ms. handleScrollCenter takes the visible range from a LinearLayoutManager,
 * asks the activity for the centered position and moves the marker to that item.
 */
package com.lib.core.ui.deliveries

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 滚动居中监听器
 * 原 DeliveriesActivity.initView() 内的匿名对象
 */
class ScrollCenterListener(
    private val activity: DeliveriesActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // 滚动停止 50ms 后再定位居中项
        activity.scrollRunnable?.let { activity.scrollHandler.removeCallbacks(it) }
        activity.scrollRunnable = DeliveriesCallbackRunnable(4, recyclerView, activity)
        activity.scrollHandler.postDelayed(activity.scrollRunnable!!, 50L)
    }

    companion object {
        fun handleScrollCenter(
            recyclerView: RecyclerView,
            activity: DeliveriesActivity
        ) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val first = layoutManager.findFirstVisibleItemPosition()
                val last = layoutManager.findLastVisibleItemPosition()
                val center = activity.findCenterItemPosition(layoutManager, first, last)
                // A negative or out-of-range center is rejected, as is an empty totalChildList, so
                // the index lookup below cannot throw.
                if (center >= 0 && activity.totalChildList.size > 0 &&
                    center < activity.totalChildList.size
                ) {
                    // The marker is chosen by the item's sequence, while currentMapPosition stores
                    // the list index.
                    activity.updateMarkerWithPosition(activity.totalChildList[center].sequence)
                    activity.currentMapPosition = center
                }
            }
        }
    }
}
