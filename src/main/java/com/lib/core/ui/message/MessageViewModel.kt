/*
 * Adds no members to BaseViewModel; both notification screens use it as their view model type.
 */
package com.lib.core.ui.message

import com.lib.core.base.activity.mvvm.BaseViewModel

class MessageViewModel : BaseViewModel() {

}
