package com.lib.core.base.activity.mvvm

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lib.core.BR
import java.lang.reflect.ParameterizedType

/**
 * MVVM 快速实现：绑定类与 ViewModel 取自实现类的泛型参数 <DB, VM>
 */
interface MVVMHelper<DB : ViewDataBinding, VM : BaseViewModel> {

    val currentLayoutInflater: LayoutInflater

    val viewModelStoreOwner: ViewModelStoreOwner

    /**
     * -1: the binding class's own inflate(LayoutInflater) picks the layout.
     */
    fun getLayoutId(): Int

    fun initView()

    @Suppress("UNCHECKED_CAST")
    val dataBinding: DB
        get() = if (getLayoutId() != -1) {
            DataBindingUtil.inflate(currentLayoutInflater, getLayoutId(), null, false)
        } else {
            typeArgument(0).getMethod("inflate", LayoutInflater::class.java).invoke(null, currentLayoutInflater) as DB
        }

    @Suppress("UNCHECKED_CAST")
    val viewModel: VM
        get() = ViewModelProvider(viewModelStoreOwner)[typeArgument(1) as Class<VM>]

    fun bingDataBindingAndViewModel(dataBinding: DB, viewModel: VM) {
        // A layout bound to another view model type than the screen's (the optimise-route screen
        // and the pickup list) keeps its vm unset.
        try {
            dataBinding.setVariable(BR.vm, viewModel)
        } catch (e: ClassCastException) {
        }
    }

    private fun typeArgument(index: Int): Class<*> {
        var type = javaClass.genericSuperclass
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        return type.actualTypeArguments[index] as Class<*>
    }
}
