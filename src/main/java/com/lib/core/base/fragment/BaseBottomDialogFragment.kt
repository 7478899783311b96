/*
 * Base for dialogs that sit at the bottom of the screen at full width and close on an outside tap.
 * onCreate picks the style from overlay, and onStart runs after BaseDialogFragment's onStart, so
 * its bottom gravity, full-width layout and outside-touch setting replace the parent's centred
 * ones. fixedHeight can later resize the content view against the real display height.
 */
package com.lib.core.base.fragment

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.FloatRange
import androidx.fragment.app.DialogFragment
import com.lib.core.R
import com.blankj.utilcode.util.Utils

abstract class BaseBottomDialogFragment(var overlay: Boolean = false, var showAnimation: Boolean = true) : BaseDialogFragment() {

    /**
     * @see [multiple],范围为 [0,1]间
     * @param multiple
     */
    fun fixedHeight(@FloatRange(from = 0.0, to = 1.0) multiple: Float) {
        // Posted so the change runs after layout; if the view does not exist yet, the call does
        // nothing.
        view?.post {
            view?.run {
                layoutParams?.apply {
                    var ratio: Float
                    val windowManager = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                    val deviceHeight = windowManager?.run {
                        val point = Point()
                        defaultDisplay.getRealSize(point)
                        point.y
                    } ?: -1
                    // Example: 0 or below gives 0.85 and 1 or above gives 1, so 0.5 on a 2000 px
                    // display sets 1000 px.
                    ratio = when {
                        multiple <= 0 -> {
                            0.85f
                        }
                        multiple >= 1 -> {
                            1.0f
                        }
                        else -> {
                            multiple
                        }
                    }
                    this.height = (deviceHeight * ratio).toInt()
                    view?.requestLayout()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val style = if (overlay) {
            R.style.BottomDialogOverlay
        } else {
            R.style.BottomDialog
        }
        setStyle(DialogFragment.STYLE_NORMAL, style)
    }

    override fun onStart() {
        super.onStart()
        // Overrides the parent's false, so a tap outside closes this dialog.
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.window?.setGravity(Gravity.BOTTOM)
        dialog!!.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (showAnimation) {
            dialog!!.window!!.setWindowAnimations(R.style.BottomDialogAnimation)
        }
    }


}
