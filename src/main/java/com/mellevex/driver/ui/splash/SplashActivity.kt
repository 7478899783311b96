/*
 * Shows the splash screen: it sets a white status bar through ImmersionBar, hides the navigation
 * bar, fills the version label and runs core.splashInit(). Then, inside a wait(1000L) block, it
 * opens either the main route or the login route depending on isLogin(), and finishes itself.
 */
package com.mellevex.driver.ui.splash

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.lib.arouter.router.open
import com.lib.core.cache.isLogin
import com.lib.core.core
import com.lib.core.base.activity.RxActivity
import com.lib.core.extensions.ifFalse
import com.lib.core.utils.getVersionName
import com.lib.widget.extensions.and
import com.lib.widget.extensions.wait
import com.mellevex.drivers.R

/**
 * Lint flags activities that act as custom splash screens, and this annotation silences that check
 * for this class.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : RxActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        //欢迎界面
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.statusBarColorInt(Color.parseColor("#ffffff"))
        immersionBar.autoStatusBarDarkModeEnable(true, 0.2f)
        immersionBar.init()
        //隐藏navigationbar
        val decorView = window
        if (decorView != null) {
            val params = decorView.attributes
            if (params != null) {
                // Hiding the navigation bar together with the immersive flag keeps the bar hidden
                // while the user touches the screen. Reassigning window.attributes below is what
                // applies the changed params to the window.
                params.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
                window.attributes = params
            }
        }

        // The safe call skips the label if the layout has no tvVersion view.
        findViewById<TextView>(R.id.tvVersion)?.apply {
            text = "Version ${getVersionName(this@SplashActivity)}"
        }

        core.splashInit()
        wait(1000L) {
            // finish() removes the splash from the back stack, so Back from the opened page does
            // not return here.
            isLogin().ifFalse ({ "/main0x01/page/main".open(this@SplashActivity) }, { "/login0x01/auth/login".open(this@SplashActivity) }).and { finish()  }
        }
    }
}
