/*
 * Supplies the app's network settings: a signing interceptor, Gson, common headers and toast
 * messages. It handles a 456 error code by toasting, opening the main route, clearing login data
 * and starting LoginActivity in a fresh task. toAuthPage opens the login route unless the first
 * live activity already looks like the login screen.
 */
package com.lib.core.base.net

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.util.Log

import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.lib.arouter.router.open
import com.lib.core.CoreApplication
import com.lib.core.core
import com.lib.core.cache.userExit
import com.lib.core.extensions.ifFalse
import com.lib.core.net.CoreNet
import com.lib.core.ui.login.LoginActivity
import com.lib.core.ui.main.MainActivity
import com.lib.core.utils.toast.toast

import okhttp3.Interceptor

object BaseNet : CoreNet() {
    // http use - signature interceptor
    override fun SignInterceptor(): Interceptor {
        return com.lib.net.utils.SignInterceptor()
    }

    // http use - 456 control
    override fun errorCode456Control(msg: String) {
        // Does nothing when there is no current activity or when it is MainActivity.
        val currentActivity = CoreApplication.activityManager.getCurrentActivity() ?: return
        if (currentActivity is MainActivity) return
        msg.toast()
        "/main0x01/page/main".open()
        loginOutDataClear()
        Intent(currentActivity, LoginActivity::class.java).apply {
            // NEW_TASK plus CLEAR_TASK empties the back stack, leaving LoginActivity as the only
            // screen.
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            currentActivity.startActivity(this)
        }
    }

    // use gson
    override val gson: Gson
        get() = com.lib.net.utils.getGson()

    override fun toAuthPage() {

        val list = mutableListOf<Activity?>()

        list.addAll(ActivityUtils.getActivityList())

        var ac: Activity? = null

        // Takes the first activity in ActivityUtils' order that is neither finishing nor
        // destroyed.
        for (item in list) {
            if (item != null && !item.isFinishing && !item.isDestroyed) {
                ac = item
                break
            }
        }

        // If none is found, ac is null and its toString gives "null", which does not match, so the
        // login route opens.
        ac.toString().contains("LoginActivity").ifFalse {
            "/login0x01/auth/login".open()
        }

    }

    // base Headers
    override fun provideHeaders(): HashMap<String, String> {
        val header = HashMap<String, String>().apply {
            this["X-CLIENT-PLATFORM"] = "app-android"
            this["X-CLIENT-OS"] = "android"
            this["Version"] = core.versionName
            // The result looks like "<versionName> <manufacturer> <model> <release> Android".
            this["User-Agent"] =
                "${core.versionName} ${Build.MANUFACTURER} ${Build.MODEL} ${Build.VERSION.RELEASE} Android"
            this["x-package-name"] =
                core.app.packageName ?: ""
        }

        return header
    }

    // err msg
    override fun toastTips(msg: String) {
        msg.toast()
    }

    // data clear
    override fun loginOutDataClear() {
        userExit()
    }

}
