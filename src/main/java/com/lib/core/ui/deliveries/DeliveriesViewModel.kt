/*
 * Declares an empty view model that inherits all of its behaviour from BaseViewModel.
 */
package com.lib.core.ui.deliveries

import com.lib.core.base.activity.mvvm.BaseViewModel

class DeliveriesViewModel : BaseViewModel()
