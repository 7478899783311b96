/*
 * Holds the selected tab and four counters as observable fields for data binding. The counters are
 * kept as text, starting at "0", and selectTab updates the tab so observers see the change.
 */
package com.lib.core.ui.main.scan.list

import androidx.databinding.ObservableField

import com.lib.core.base.activity.mvvm.BaseViewModel

class ScanListViewModel : BaseViewModel() {

    val tabIndex = ObservableField(0)
    val totalCount = ObservableField("0")
    val scannedCount = ObservableField("0")
    val toScanCount = ObservableField("0")
    val misSortCount = ObservableField("0")

    fun selectTab(index: Int) {
        tabIndex.set(index)
    }

}
