/*
 * Base for sheets built on BottomSheetDialog. onCreateDialog applies the BottomDialog style and
 * builds the dialog, onCreateView inflates the subclass's layout, and subclasses describe the
 * sheet's size and behaviour through the abstract height, full and slide-close methods. The
 * sheet's behavior is looked up once, on first use, so fullSheet and halfDisplay need a dialog
 * that already holds its design_bottom_sheet view.
 */
package com.lib.core.base.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lib.core.R
import com.trello.rxlifecycle3.components.support.RxDialogFragment

@Deprecated("不建议直接使用")
abstract class BaseBottomSheetFragment : RxDialogFragment() {

    /**
     * Sheet height in pixels; stays -1 until a subclass computes it.
     */
    var mMaxSlideHeight = -1
    private val behavior by lazy {
        BottomSheetBehavior.from(requireDialog().findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet))
    }
    private lateinit var myView: View

    fun fullSheet() {
        behavior.isFitToContents = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun halfDisplay(scale: Float) {
        behavior.isFitToContents = false
        behavior.halfExpandedRatio = scale
    }

    abstract fun getLayoutId(): Int
    abstract fun getCustomHeight(): Float
    abstract fun isFull(): Boolean
    abstract fun disableSlideClose(): Boolean
    open fun isExpanded(): Boolean = false

    /**
     * Example: 1.5 gives 1.0, -1 gives 0.1, and 0.6 stays 0.6, while exactly 0 passes through
     * unchanged.
     */
    fun getCustomHeightReal() = when {
        getCustomHeight() > 1.0f -> {
            1.0f
        }
        getCustomHeight() < 0f -> {
            0.1f
        }
        else -> {
            getCustomHeight()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before the dialog is built so the style applies to it.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        myView = inflater.inflate(getLayoutId(), container, false)
        return myView
    }
}
