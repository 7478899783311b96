/*
 * Base screen that adds a language-adjusted context and edge-to-edge system-bar styling to
 * RxActivity. Subclasses choose the style by overriding the IStatusBar flags; all four default to
 * false, so the default path hands styling to statusBarInit.
 */
package com.lib.core.base.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.core.view.WindowCompat
import com.gyf.immersionbar.ImmersionBar
import com.lib.core.base.activity.iv.IStatusBar
import com.lib.core.utils.LanguageUtil

/**
 * 增加沉浸式状态功能
 *
 */
@SuppressLint("Registered")

open class BaseActivity : RxActivity(), IStatusBar {

    /**
     * 语言设置
     *
     * @param newBase
     */
    override fun attachBaseContext(newBase: Context?) {
        // The language-adjusted context has to be in place before super, so the activity's
        // resources use that locale.
        super.attachBaseContext(LanguageUtil.getNewLocalContext(newBase))

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content draws behind the system bars from here on, so layouts must handle insets
        // themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)


        // Fully transparent status bar (color int 0) with a white navigation bar, applied only
        // when a subclass returns true from transAll.
        if (transAll()) {
            val p1 = ImmersionBar.with(this, false)
            p1.statusBarColorInt(0)
            p1.statusBarDarkFont(statusBarDarkFont())
            p1.navigationBarColorInt(Color.parseColor("#ffffff"))
            p1.init()

        } else {
            statusBarInit(this)
        }

    }
    //重写更改语言
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // After any permission result, the application context is reset to the system locale's
        // language.
        LanguageUtil.updateApplicationLocale(applicationContext, LanguageUtil.getSystemLocal().language)
    }

    override fun customImmersionBar(): Boolean = false

    override fun statusBarDarkFont(): Boolean = false

    override fun transAll(): Boolean = false

    override fun transNavigationBar(): Boolean = false


}
