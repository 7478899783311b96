package com.lib.core.base.activity.iv

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.gyf.immersionbar.OSUtils
import com.gyf.immersionbar.m_2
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
        // When this returns true, no default status bar setup is applied and the screen handles
        // its own bars.
        if (customImmersionBar()) {
            return
        }
        //沉浸式状态栏
        m_2.a.b(activity, false).also { myBar ->
            //亮模式
            myBar.p(statusBarDarkFont())
            ifFalse(transNavigationBar(), {
                myBar.p.c = Color.parseColor("#FFC41F")
                myBar.p.apply {
                    q = true
                    r = 0.2f
                    y = 2
                    // y was just set to 2, so on EMUI 3.x m always ends up true.
                    if (OSUtils.isEMUI3_x()) {
                        m = y == 2 || y == 3
                    }
                }
            }, {
                myBar.p.c = Color.parseColor("#ffffff")
                myBar.p.apply {
                    q = false
                    r = 0.2f
                }
            })
            // Set after both branches, so this value is the same whichever branch ran.
            myBar.p.b = Color.parseColor("#ffffff")
            myBar.p(true)
            myBar.f()
        }
    }

    fun hideBottomBar(activity: Activity) {
        //隐藏底部导航栏
        activity.window?.attributes?.apply {
            systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
            // The changed attributes are written back to the window so the new flags are applied.
            activity.window.attributes = this
        }
    }

}
