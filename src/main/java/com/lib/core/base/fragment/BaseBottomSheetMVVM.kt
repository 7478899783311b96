/*
 * Bottom sheet base whose content comes from MVVMHelper. The binding and view model are created
 * lazily on first access and bound together in onCreateView, and the binding root becomes the
 * view. onViewCreated then sets up the status bar and calls initView. In onStart, through a post
 * on the view, it measures the display, stores the sheet height in mMaxSlideHeight, and sets the
 * sheet's peek height, hideable flag and optional expanded state. It then sets the binding root as
 * the dialog content at that height, or at wrap-content when the height is 0 or below.
 */
package com.lib.core.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lib.core.base.activity.mvvm.BaseViewModel
import com.lib.core.base.activity.mvvm.MVVMHelper
import com.lib.widget.extensions.postE

/**
 * 1、父类依旧实现了 [IStatusBar] 接口,也支持状态栏,且用法也和 [BaseBottomSheet] 一摸一样
 * 3、本父类同时继承了 [MVVMHelper],实现了MVVM的快速实现
 */
abstract class BaseBottomSheetMVVM<DB : ViewDataBinding, VM : BaseViewModel> : BaseBottomSheet(),
    MVVMHelper<DB, VM> {

    /**
     * The layout comes from the binding, so this id is never inflated here.
     */
    override fun getLayoutId() = -1

    val mDataBinding by lazy {
        dataBinding
    }
    val mViewModel by lazy {
        viewModel
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bingDataBindingAndViewModel(mDataBinding, mViewModel)
        // Lets the view model reach the host activity; it gets null once the fragment is detached.
        mViewModel.requestFragmentActivity = {
            activity
        }
        return mDataBinding.root
    }

    override fun onStart() {
        super.onStart()
        view.postE {
            dialog?.run {
                val height = requireActivity().windowManager.defaultDisplay.height
                // Example: a full sheet takes the whole height; otherwise the default custom
                // height of -1 clamps to 0.1, so a 2000 px display gives 200 px.
                mMaxSlideHeight = (if (isFull()) height else getCustomHeightReal() * height).toInt()
                val bottomSheet = window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                if (isExpanded()) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
                behavior.peekHeight = mMaxSlideHeight
                behavior.isHideable = disableSlideClose()
                if (mMaxSlideHeight > 0) {
                    setContentView(
                        mDataBinding.root,
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mMaxSlideHeight)
                    )
                } else {
                    setContentView(
                        mDataBinding.root,
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarInit(requireActivity())
        initView()
    }

    override val currentLayoutInflater: LayoutInflater
        get() = layoutInflater

    override val viewModelStoreOwner: ViewModelStoreOwner
        get() = this


}
