/*
 * Shared view-model base exposing data-binding fields and timestamp LiveData that signal back or
 * finish requests to an observer.
 */
package com.lib.core.base.activity.mvvm

import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {

    val preTitle = ObservableField("")
    val backTime = MutableLiveData<Long>()
    val finisTime = MutableLiveData<Long>()
    val tempValueStr1 = ObservableField("")

    val tempValueInt1 = ObservableField("")

    /**
     * The current time makes each call a new value, so repeated presses still notify observers.
     */
    fun back() {
        backTime.value = System.currentTimeMillis()
    }

    fun finish() {
        finisTime.value = System.currentTimeMillis()
    }

    /**
     * Returns null until the owner assigns a lambda supplying its activity.
     */
    var requestFragmentActivity: () -> FragmentActivity? = {null}
    fun getFragmentActivity(): FragmentActivity? = this.requestFragmentActivity()
}
