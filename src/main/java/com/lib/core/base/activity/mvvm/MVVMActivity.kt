package com.lib.core.base.activity.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelStoreOwner
import com.lib.core.base.activity.BaseActivity

/**
 * Builds the binding and view model through MVVMHelper, shows the binding root, and closes the
 * screen when the view model asks for back or finish.
 */
abstract class MVVMActivity<DB : ViewDataBinding, VM : BaseViewModel> : BaseActivity(), MVVMHelper<DB, VM> {

    val mDataBinding by lazy { dataBinding }
    val mViewModel by lazy { viewModel }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mDataBinding.root)
        bingDataBindingAndViewModel(mDataBinding, mViewModel)
        mViewModel.requestFragmentActivity = { this }
        mViewModel.backTime.observe(this) { onBackPressed() }
        mViewModel.finisTime.observe(this) { finish() }
        initView()
    }

    override val currentLayoutInflater: LayoutInflater
        get() = layoutInflater

    override val viewModelStoreOwner: ViewModelStoreOwner
        get() = this

    override fun getLayoutId(): Int = -1
}
