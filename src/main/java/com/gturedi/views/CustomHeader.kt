/*
 * A pull-to-refresh header that places a spinner and a text label at the same centred spot. Each
 * state change reported by the refresh layout shows either the spinner or the label, never both.
 */
package com.gturedi.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ProgressBar
import android.widget.TextView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * The app's default pull-to-refresh header: a spinner while refreshing and a line of text for the
 * pull state.
 */
class CustomHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleComponent(context, attrs, 0), RefreshHeader {
    private val progress = ProgressBar(context)
    private val title = TextView(context)

    init {
        gravity = Gravity.CENTER
        // 16dp converted to pixels; at density 2.0 this is 32 px of vertical padding, and the
        // spinner is twice that, 64 px square.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(0, padding, 0, padding)
        // The spinner is hidden until a refresh starts, and the label is empty until the first
        // state change.
        progress.visibility = GONE
        addView(progress, LayoutParams(padding * 2, padding * 2).apply { addRule(CENTER_IN_PARENT) })
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { addRule(CENTER_IN_PARENT) })
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // The spinner shows only in Refreshing and RefreshReleased; the label's visibility is set
        // from the spinner's, so the two never show at the same time.
        progress.visibility = if (newState == RefreshState.Refreshing || newState == RefreshState.RefreshReleased) VISIBLE else GONE
        title.visibility = if (progress.visibility == VISIBLE) GONE else VISIBLE
        title.text = when (newState) {
            RefreshState.ReleaseToRefresh -> "Release to refresh"
            // RefreshFinish blanks the text, and every state not listed here falls back to the
            // pull prompt.
            RefreshState.RefreshFinish -> ""
            else -> "Pull down to refresh"
        }
    }
}
