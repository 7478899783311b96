/*
 * Empty view model that supplies PickupsFragment's MVVMFragment type argument.
 */
package com.lib.core.ui.pickup

import com.lib.core.base.activity.mvvm.BaseViewModel

class PickupsViewModel : BaseViewModel() {
}
