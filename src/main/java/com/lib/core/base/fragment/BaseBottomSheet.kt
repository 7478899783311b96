/*
 * Bottom sheet base that answers the height, expansion and status bar questions with fixed values,
 * and hands status bar setup and bottom bar hiding to IStatusBar's default code.
 */
package com.lib.core.base.fragment

import android.app.Activity
import com.lib.core.base.activity.iv.IStatusBar

/**
 * 1、本父类实现了 [IStatusBar] 接口,默认支持状态栏
 * 2、如果有特殊状态栏需求需要重写 [customImmersionBar] 并实现 [statusBarInit] 进行支持
 */
abstract class BaseBottomSheet : BaseBottomSheetFragment(), IStatusBar {
    override fun customImmersionBar(): Boolean {
        return false
    }

    override fun getCustomHeight(): Float {
        // -1 is below 0, so getCustomHeightReal turns it into 0.1 of the screen height.
        return -1f
    }

    override fun hideBottomBar(activity: Activity) {
        super<IStatusBar>.hideBottomBar(activity)
    }

    override fun isExpanded(): Boolean {
        return false
    }

    override fun isFull(): Boolean {
        return false
    }

    override fun statusBarDarkFont(): Boolean {
        return true
    }

    override fun statusBarInit(activity: Activity) {
        super<IStatusBar>.statusBarInit(activity)
    }

    override fun transAll(): Boolean {
        return false
    }

    override fun transNavigationBar(): Boolean {
        return false
    }
}
