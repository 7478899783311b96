/*
 * Supplies default status and navigation bar setup for activities through ImmersionBar, leaving
 * three choices to the implementer: full immersion, gesture-bar adaptation and whether to skip the
 * built-in setup entirely. statusBarInit reads transNavigationBar and statusBarDarkFont to pick
 * bar colours and icon shades, while hideBottomBar separately hides the navigation bar through
 * window flags.
 */
package com.lib.core.base.activity.iv

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lib.core.extensions.ifFalse

interface IStatusBar {
    /**
     * 是否全面沉浸
     */
    fun transAll(): Boolean

    /**
     * 是否适配全面屏底部小手势栏
     */
    fun transNavigationBar(): Boolean

    /**
     * 是否自定义沉浸式
     */
    fun customImmersionBar(): Boolean

    /**
     * 是否状态栏黑色字体
     */
    fun statusBarDarkFont(): Boolean {
        return true
    }

    fun statusBarInit(activity: Activity) {
        // When the implementer returns true, nothing is configured here and it must set up the
        // bars itself.
        if (customImmersionBar()) {
            return
        }
        //沉浸式状态栏
        ImmersionBar.with(activity, false).also { myBar ->
            //亮模式
            myBar.statusBarDarkFont(statusBarDarkFont())
            // The first block is handed to ifFalse and the second as its alternative, so exactly
            // one navigation-bar style is applied depending on transNavigationBar.
            transNavigationBar().ifFalse({
                myBar.navigationBarColorInt(Color.parseColor("#FFC41F"))
                myBar.navigationBarDarkIcon(true, 0.2f)
                // On EMUI 3.x hideBar also marks the navigation bar hidden.
                myBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            }, {
                myBar.navigationBarColorInt(Color.parseColor("#ffffff"))
                myBar.navigationBarDarkIcon(false, 0.2f)
            })
            myBar.statusBarColorInt(Color.parseColor("#ffffff"))
            myBar.statusBarDarkFont(true)
            // The preceding calls only collect settings on the builder; init is what applies them
            // to the window.
            myBar.init()
        }
    }

    fun hideBottomBar(activity: Activity) {
        //隐藏底部导航栏
        activity.window?.attributes?.apply {
            systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
            // The params are changed in place, so they are assigned back to the window for it to
            // pick up the new flags.
            activity.window.attributes = this
        }
    }

}
