/*
 * Holds one data-binding observable flag, active, which starts as false until code sets it.
 */
package com.lib.core.ui.main

import androidx.databinding.ObservableField
import com.lib.core.base.activity.mvvm.BaseViewModel

class MainViewModel : BaseViewModel() {

    /**
     * 当前页面是否处于活动
     */
    val active = ObservableField(false)
}
