/*
 * Pads a view group clear of the system bars, either at the bottom, at the top or both. Each
 * function replaces the view's insets listener with one that copies the system-bar inset into the
 * matching padding. It also hands postE a fallback that fills that padding from the measured
 * status or navigation bar height when it is still zero. A null receiver does nothing.
 */
@file:JvmName("IStatusBarKt")

package com.lib.core.base.activity.iv

import android.app.Activity
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.gyf.immersionbar.ImmersionBar
import com.lib.core.utils.getNavigationBarHeight
import com.lib.widget.extensions.postE

/**
 * 规避底部全面屏底部手势栏
 */
fun ViewGroup?.paddingNavigation(activity: Activity) {
    val viewGroup = this ?: return
    // This replaces any insets listener already set on the view, and only bottom padding tracks
    // the inset.
    ViewCompat.setOnApplyWindowInsetsListener(viewGroup) {v, insets ->
        val systemInset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(v.paddingLeft,v.paddingTop,v.paddingRight,systemInset.bottom)
        // Insets are returned unconsumed so child views still receive them.
        insets
    }
    viewGroup.postE {
        // An inset of 48 already applied by the listener is left alone; only a zero bottom padding
        // is filled.
        if (viewGroup.paddingBottom == 0) {
            viewGroup.setPadding(
                viewGroup.paddingLeft, viewGroup.paddingTop, viewGroup.paddingRight,
                activity.getNavigationBarHeight()
            )
        }
    }
}

/**
 * 适配状态栏
 */
fun ViewGroup?.paddingStatus(activity: Activity) {
    val viewGroup = this ?: return
    ViewCompat.setOnApplyWindowInsetsListener(viewGroup) {v, insets ->
        val systemInset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(v.paddingLeft,systemInset.top,v.paddingRight,v.paddingBottom)
        insets
    }
    viewGroup.postE {
        if (viewGroup.paddingTop == 0) {
            // Unlike the other two fallbacks, this one also sets left, right and bottom padding to
            // 0.
            viewGroup.setPadding(0, ImmersionBar.getStatusBarHeight(activity), 0, 0)
        }
    }
}

/**
 * 适配状态栏底部全面屏手势栏
 */
fun ViewGroup?.paddingStatusAndNavigation(activity: Activity) {
    val viewGroup = this ?: return
    ViewCompat.setOnApplyWindowInsetsListener(viewGroup) {v, insets ->
        val systemInset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(v.paddingLeft,systemInset.top,v.paddingRight,systemInset.bottom)
        insets
    }

    viewGroup.postE {
        // If either edge is still zero, both are rewritten: a top of 24 from insets with bottom 0
        // still gets its top replaced by the measured status bar height.
        if (viewGroup.paddingTop == 0 || viewGroup.paddingBottom == 0) {
            viewGroup.setPadding(
                viewGroup.paddingLeft,
                ImmersionBar.getStatusBarHeight(activity),
                viewGroup.paddingRight,
                activity.getNavigationBarHeight()
            )
        }
    }
}
