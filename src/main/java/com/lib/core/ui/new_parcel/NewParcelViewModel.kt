/*
 * ViewModel for the parcel screen, adding nothing to BaseViewModel.
 */
package com.lib.core.ui.new_parcel

import com.lib.core.base.activity.mvvm.BaseViewModel

class NewParcelViewModel : BaseViewModel() {
}
