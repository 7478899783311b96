/*
 * Empty view model that gives this screen its BaseViewModel type.
 */
package com.lib.core.ui.user

import com.lib.core.base.activity.mvvm.BaseViewModel

class UserViewModel : BaseViewModel() {
}
