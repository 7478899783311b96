/*
 * Empty view model; ChooseRouteActivity sets only its inherited preTitle field.
 */
package com.lib.core.ui.chooseroute

import com.lib.core.base.activity.mvvm.BaseViewModel

class ChooseRouteViewModel : BaseViewModel() {
}
