/*
 * Base for centred dialogs. onCreate applies the BaseDialog style, and onCreateView inflates
 * layoutRes without a parent. onStart blocks closing by the back key and by an outside tap,
 * records the real display size in mWidth and mHeight, and centres a wrap-content window. Cancel
 * and dismiss events go to the one stored listener, if any, before the framework's handling runs.
 * show adds the fragment under the tag "dialog" and allows state loss, so it can be called after
 * the host has saved its state.
 */
package com.lib.core.base.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.lib.core.R
import com.trello.rxlifecycle3.components.support.RxDialogFragment

abstract class BaseDialogFragment : RxDialogFragment() {

    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var onCancelListener: DialogInterface.OnCancelListener? = null
    var mWidth = 0
    var mHeight = 0
    /**
     * Holds the view from onCreateView; null before that call.
     */
    var mRootView: View? = null

    abstract val layoutRes: Int

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }

    fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener?) {
        this.onCancelListener = onCancelListener
    }

    override fun onCancel(dialog: DialogInterface) {
        onCancelListener?.let {
            // Passes the fragment's own dialog rather than the argument; setting a new listener
            // replaces the earlier one.
            it.onCancel(getDialog())
        }
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        mRootView = inflater.inflate(layoutRes, null, false)
        return mRootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissListener?.let {
            it.onDismiss(getDialog())
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(false)//dialog外点击无法取消
        dialog!!.setCancelable(false)//无法按返回回收
        // 设置尺寸
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getRealMetrics(dm)
        // Real metrics include system bar areas, so these can be larger than the usable window.
        mWidth = dm.widthPixels
        mHeight = dm.heightPixels
        dialog?.window!!.setGravity(Gravity.CENTER)
        dialog?.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    open fun show(manager: FragmentManager) {
        manager.beginTransaction().add(this, "dialog").commitAllowingStateLoss()
    }
}
