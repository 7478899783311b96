/*
 * Connects a data binding and a view model to a fragment, and delays loading until the page is
 * actually shown. The binding and view model are fetched once through the helper and linked in
 * onCreateView. After that, initView runs from onViewCreated. lazyLoad runs once the fragment is
 * both resumed and marked visible, whichever of those two comes last, and it gets true only on the
 * first such call.
 */
package com.lib.core.base.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelStoreOwner

import com.lib.core.base.activity.iv.IStatusBar
import com.lib.core.base.activity.mvvm.BaseViewModel
import com.lib.core.base.activity.mvvm.MVVMHelper

abstract class MVVMFragment<DB : ViewDataBinding, VM : BaseViewModel> :
    BaseFragment(), IStatusBar, MVVMHelper<DB, VM> {

    /**
     * True until lazyLoad has run once, so subclasses can tell the first visible load apart from
     * later ones.
     */
    private var isFirst = true
    /**
     * Lazy, so the helper's dataBinding getter is evaluated once and every later read returns that
     * same instance.
     */
    val mDataBinding by lazy { dataBinding }
    val mViewModel by lazy { viewModel }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bingDataBindingAndViewModel(mDataBinding, mViewModel)
        // A lambda rather than a value, so the activity is read when it is needed; it gives null
        // while the fragment is detached.
        mViewModel.requestFragmentActivity = { activity }
        return mDataBinding.root
    }

    open fun lazyLoad(isFirst: Boolean) {}

    /**
     * Together with setUserVisibleHint, this covers both orders. If the hint is set and then the
     * fragment resumes, this method triggers the load; if the fragment resumes and then the hint
     * is set, the other method does. It fires again on each visible resume.
     */
    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            lazyLoad(isFirst)
            // Cleared only once lazyLoad has run.
            isFirst = false
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            lazyLoad(isFirst)
            isFirst = false
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Argument logging only; a failure here is printed so that initView still runs.
        try {
            if (arguments != null) {
                Log.w("Enter fragment", "=[${this.javaClass}] - params = ${arguments}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        initView()
    }

    override fun initView() {}

    override val currentLayoutInflater: LayoutInflater
        get() = layoutInflater

    override val viewModelStoreOwner: ViewModelStoreOwner
        get() = this

    // -1: no layout resource, the binding is resolved by the helper
    override fun getLayoutId(): Int = -1

    /**
     * Status bar defaults are dark font, with nothing transparent, and subclasses may override
     * them.
     */
    override fun customImmersionBar(): Boolean = false

    override fun statusBarDarkFont(): Boolean = true

    override fun transAll(): Boolean = false

    override fun transNavigationBar(): Boolean = false

}
