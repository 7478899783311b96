/*
 * Shows a cancelable bottom sheet that displays a message and reports which of two actions the
 * user picked. showSheet sets msg and next before showing. initView reads msg only once, when the
 * view is created, so later changes to msg are not displayed. Each action calls next with its
 * index and then dismisses; the close icon only dismisses.
 */
package com.lib.core.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lib.core.ResourceIds
import com.lib.core.base.fragment.BaseBottomDialogFragment
import com.lib.widget.extensions.singleClick

/**
 * @description：选择短信 弹窗
 */
class ChooseMsgSheet(private val layoutId: Int = ResourceIds.layout.sheet_choose_msg) :
    BaseBottomDialogFragment() {

    var msg: String? = null
    private var closeIV: ImageView? = null
    private var goCopyMsg: TextView? = null
    private var goMsg: TextView? = null
    var next: (index: Int) -> Unit = { }

    override val layoutRes: Int
        get() = layoutId

    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeIV = view.findViewById(ResourceIds.id.closeIV)
        goCopyMsg = view.findViewById(ResourceIds.id.goCopyMsg)
        goMsg = view.findViewById(ResourceIds.id.goMsg)
        initView()
    }

    private fun initView() {
        closeIV?.singleClick {
            dismiss()
        }
        // The message text is also the tap target that reports index 1.
        goCopyMsg?.text = msg
        goMsg?.singleClick {
            // Index 0 comes from goMsg and index 1 from goCopyMsg; callers branch on these
            // numbers.
            next(0)
            dismiss()
        }
        goCopyMsg?.singleClick {
            next(1)
            dismiss()
        }
    }

    companion object {
        fun showSheet(act: FragmentActivity, msg: String, next: (index: Int) -> Unit) {
            ChooseMsgSheet().apply {
                this.msg = msg
                this.next = next
            }.show(
                act.supportFragmentManager,
                act.javaClass.name
            )
        }
    }

}
