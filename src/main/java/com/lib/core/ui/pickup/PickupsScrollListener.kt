/*
 * Debounces list scrolling so the map follows the stop in the middle of the visible range. Each
 * scroll event cancels the activity's pending scrollRunnable and posts a new PickupUpdateTask on
 * scrollHandler 100 ms later, so only the last event in a burst survives. handleScrolled picks the
 * middle visible position, highlights its marker by sequence and records it as currentMapPosition.
 */
package com.lib.core.ui.pickup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PickupsScrollListener(private val activity: PickupsActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        activity.scrollRunnable?.let { activity.scrollHandler.removeCallbacks(it) }
        activity.scrollRunnable = PickupUpdateTask(4, recyclerView, activity)
        activity.scrollHandler.postDelayed(activity.scrollRunnable!!, 100)
    }

    companion object {
        fun handleScrolled(myRecyclerView: RecyclerView, activity: PickupsActivity) {
            val layoutManager = myRecyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // For example, first 2 and last 5 give (2+5)/2 = 3. With nothing visible both
                // positions are -1, which gives -1.
                val centralItemPosition = (firstVisibleItemPosition + lastVisibleItemPosition) / 2

                // The bounds check rejects -1 and any position past the end of totalChildList,
                // such as a stale position after the list shrinks.
                if (centralItemPosition >= 0 && activity.totalChildList.isNotEmpty() && centralItemPosition < activity.totalChildList.size) {
                    activity.updateMarkerWithPosition(activity.totalChildList[centralItemPosition].sequence)
                    activity.currentMapPosition = centralItemPosition
                }
            }
        }
    }
}
