/*
 * Keeps a reference to the most recently created, started or resumed Activity, reported through
 * application lifecycle callbacks, and hands it out through getCurrentActivity. Pausing and
 * stopping leave the reference unchanged. It is cleared only when that same activity is destroyed.
 */
package com.lib.core.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityManager : Application.ActivityLifecycleCallbacks {
    private var currentActivity: Activity? = null

    fun getCurrentActivity(): Activity? {
        return currentActivity
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The check stops a late destroy of an older activity from wiping out a newer current one.
        if (currentActivity == activity) {
            currentActivity = null
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }
}
