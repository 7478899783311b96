package com.lib.core.base.net

import O.w_2

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.util.Log

import com.google.gson.Gson
import com.lib.arouter.router.open
import com.lib.core.CoreApplication
import com.lib.core.getCore
import com.lib.core.cache.userExit
import com.lib.core.extensions.ifFalse
import com.lib.core.net.CoreNet
import com.lib.core.ui.main.MainActivity
import com.lib.core.utils.toast.toast

import java.util.LinkedList

import okhttp3.Interceptor

/**
 * App network setup: request signing, base headers, Gson, session-expiry handling and logout
 * cleanup.
 */
object BaseNet : CoreNet() {
    // http use - signature interceptor
    override fun SignInterceptor(): Interceptor {
        return com.lib.net.utils.SignInterceptor()
    }

    // http use - 456 control
    override fun errorCode456Control(msg: String) {
        // Does nothing with no current activity or when MainActivity is on top; otherwise the
        // toast comes before the main route opens and user data is cleared.
        val currentActivity = CoreApplication.activityManager.currentActivity ?: return
        if (currentActivity is MainActivity) return
        toast(msg)
        "/main0x01/page/main".open()
        loginOutDataClear()
        Intent(currentActivity, "/login0x01/auth/login".javaClass).apply {
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            currentActivity.startActivity(this)
        }
    }

    // use gson
    override fun getGson(): Gson {
        return com.lib.net.utils.getGson()
    }

    override fun toAuthPage() {

        val list = mutableListOf<Activity?>()

        // When this list is empty, it is filled from the ActivityThread records below and reused
        // on later calls.
        val activities = w_2.n.b
        if (!activities.isEmpty()) {
            list.addAll(activities)
        } else {
            val value: MutableList<Activity?> = LinkedList()
            var topActivityOrApp: Activity? = null
            try {
                val activityThread = w_2.c()
                val mActivitiesField =
                    activityThread.javaClass.getDeclaredField("mActivities")
                mActivitiesField.isAccessible = true
                val mActivities = mActivitiesField[activityThread]
                if (mActivities is Map<*, *>) {
                    for (activityRecord in mActivities.values) {
                        // A null record throws here; the catch below keeps whatever was collected
                        // up to that point.
                        val activityRecordClass: Class<*> = activityRecord!!.javaClass
                        val activityField =
                            activityRecordClass.getDeclaredField("activity")
                        activityField.isAccessible = true
                        val activity = activityField[activityRecord] as Activity?
                        if (topActivityOrApp == null) {
                            val pausedField =
                                activityRecordClass.getDeclaredField("paused")
                            pausedField.isAccessible = true
                            if (!pausedField.getBoolean(activityRecord)) {
                                topActivityOrApp = activity
                            } else {
                                value.add(activity)
                            }
                        } else {
                            value.add(activity)
                        }
                    }
                }
            } catch (e: Exception) {
                // Reflection failures are only logged, so the list may stay empty.
                Log.e("UtilsActivityLifecycle", "getActivitiesByReflect: " + e.message)
            }

            topActivityOrApp?.let { value.add(0, it) }
            activities += value
            list.addAll(value)
        }

        var ac: Activity? = null

        // Picks the first activity that is neither finishing nor destroyed.
        for (item in list) {
            if (item != null && !item.isFinishing && !item.isDestroyed) {
                ac = item
                break
            }
        }

        // With no live activity, ac is null and prints as "null", so the login route still opens.
        ac.toString().contains("LoginActivity").ifFalse {
            "/login0x01/auth/login".open()
        }

    }

    // base Headers
    override fun provideHeaders(): HashMap<String, String> {
        val header = HashMap<String, String>().apply {
            this["X-CLIENT-PLATFORM"] = "app-android"
            this["X-CLIENT-OS"] = "android"
            this["Version"] = getCore().versionName
            this["User-Agent"] =
                "${getCore().versionName} ${Build.MANUFACTURER} ${Build.MODEL} ${Build.VERSION.RELEASE} Android"
            this["x-package-name"] =
                getCore().app.packageName ?: ""
        }

        return header
    }

    // err msg
    override fun toastTips(msg: String) {
        toast(msg)
    }

    // data clear
    override fun loginOutDataClear() {
        userExit()
    }

}
