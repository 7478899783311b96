/*
 * Kotlin extension helpers for Android views: click listeners, null-tolerant visibility changes,
 * Boolean-to-visibility mapping, color parsing with a white fallback, dp-to-pixel conversion and
 * binding fragments to a ViewPager. Each function stands alone and none keeps shared state.
 */
package com.lib.widget.extensions

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

fun View.onClick(l: (v: View?) -> Unit) {
    setOnClickListener(l)
}

fun View.onLongClick(l: (v: View) -> Boolean) {
    setOnLongClickListener(l)
}

fun View?.invisible() {
    this ?: return
    this.visibility = View.INVISIBLE
}

@Suppress("NOTHING_TO_INLINE")
inline fun View?.visible() {
    this ?: return
    this.visibility = View.VISIBLE
}

@Suppress("NOTHING_TO_INLINE")
inline fun View?.gone() {
    this ?: return
    this.visibility = View.GONE
}

fun <T : View> T.click(block: (T) -> Unit) = setOnClickListener { block(it as T) }


fun <T : View> T?.postE(block: (T) -> Unit) {
    this?.post {
        block(this)
    }
}

/**
 * Disables the clicked view for 500 ms so repeated taps are ignored.
 */
fun View?.singleClick(action: () -> Unit) {
    this@singleClick?.apply {
        onClick {
            // The view is disabled before the action runs, so taps arriving while the action
            // executes are ignored.
            it?.isEnabled = false
            it?.postDelayed({
                it.isEnabled = true
            }, 500)
            action()
        }
    }
}

/**
 * Null is treated like false, so null.toVisibility(false) gives INVISIBLE.
 */
fun Boolean?.toVisibility(gone: Boolean = true): Int {
    return when (this) {
        true -> View.VISIBLE
        false -> if (gone) View.GONE else View.INVISIBLE
        else -> if (gone) View.GONE else View.INVISIBLE
    }
}

/**
 * Inverted mapping: true hides the view, false shows it.
 */
fun Boolean.toVisibilityReverse(gone: Boolean = true): Int {
    return if (this) if (gone) View.GONE else View.INVISIBLE else View.VISIBLE
}

/**
 * Runs the block on the receiver and returns the receiver, allowing chained calls.
 */
fun <T> T.and(block: (T) -> Unit): T {
    block(this)
    return this
}

fun String?.toColor(): Int {
    return try {
        Color.parseColor(this)
    } catch (e:Throwable){
        e.printStackTrace()
        Color.WHITE
    }
}

fun widgetDp2px(dpValue: Float): Int {
    // Adding 0.5 before truncating rounds to nearest, e.g. 10 dp at density 2.75 gives 28 px.
    return (dpValue *  Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

/**
 * ViewPager Fragment 绑定
 */
fun ViewPager.setFragments(
    fragments: MutableList<Fragment>,
    isChild: Boolean = false,
    tabs: MutableList<String>,
    fragment: Fragment? = null
) {
    // When isChild is true, fragment must be non-null; otherwise the view's context must be an
    // AppCompatActivity.
    adapter = MyFragmentAdapter(
        if (isChild) fragment!!.childFragmentManager else (this.context as AppCompatActivity).supportFragmentManager,
        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
        fragments,
        tabs
    )
}
