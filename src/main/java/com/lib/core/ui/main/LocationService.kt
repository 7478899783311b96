/*
 * Runs location tracking as a foreground service that clients bind to through LocationBinder.
 * onStartCommand checks permissions on Android 14+, posts the ongoing notification, reads the
 * update interval from cache into updateTime, then starts both local and Google location updates.
 * A bound caller can then switch between a zero-interval request and the regular interval, using
 * Google when LocationUtils reports it usable and the local provider otherwise.
 */
package com.lib.core.ui.main

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.lib.core.R
import com.lib.core.cache.locationUpdateTimes
import com.lib.core.utils.LocationUtils
import com.lib.core.utils.PermissionUtils

class LocationService : Service() {

    private val CHANNEL_ID = "LocationServiceChannel"
    private val binder = LocationBinder()

    inner class LocationBinder : Binder() {
        // Returns the running instance itself, so a bound component can call updateLocationFast
        // and updateLocationNormal directly.
        fun getService(): LocationService = this@LocationService
    }

    override fun onBind(intent: Intent?): IBinder = binder

    /**
     * Milliseconds; overwritten in each onStartCommand before startLocationTask reads it.
     */
    private var updateTime: Long = LocationUtils.DEFAULT_UPDATE_TIME

    // 高精度更新
    private val normalGoogleLocationRequest get() =
        LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, updateTime).apply {
            // Being a getter, this request is rebuilt on every access from the current updateTime,
            // unlike the fast request, which is built once.
            setMinUpdateIntervalMillis(updateTime)
            setMinUpdateDistanceMeters(50f)
        }.build()

    // 快速更新
    private val fastGoogleLocationRequest =
        LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 0L).apply {
            // Zero interval and zero distance ask for updates as often as the provider delivers
            // them.
            setMinUpdateIntervalMillis(0L)
            setMinUpdateDistanceMeters(0f)
        }.build()

    @RequiresApi(34)
    private fun checkForegroundServicePermissions(): Boolean {
        return PermissionUtils.hasLocationServicePermissions(this)
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from Android O, so earlier versions skip creating one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                CHANNEL_ID, "Location Service Channel", NotificationManager.IMPORTANCE_DEFAULT
            )
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(serviceChannel)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 检查 Android 14+ 所需权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Missing permissions stop the service and return START_NOT_STICKY, so the system does
            // not recreate it and startForeground is never reached.
            if (!PermissionUtils.hasLocationServicePermissions(this)) {
                Log.e("LocationService", "Missing required foreground service permissions for Android 14+")
                Log.e("LocationService", "Missing permissions: ${PermissionUtils.getMissingPermissions(this)}")
                stopSelf()
                return START_NOT_STICKY
            }
            Log.d("LocationService", "All required permissions granted for Android 14+")
        }

        createNotificationChannel()

        val notificationIntent = Intent(this, MainActivity::class.java)
        // Android 12 and later require a mutability flag on PendingIntent, hence FLAG_IMMUTABLE
        // there; older versions pass no flags.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                0
            )
        }

        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("Location Service")
            .setContentText("Service is running in the foreground")
            .setSmallIcon(R.drawable.ic_location)
            .setContentIntent(pendingIntent)
            .build()

        // Puts the service in the foreground with notification ID 1 before any location request
        // starts.
        startForeground(1, notification)

        // 从缓存获取服务更新时间（秒转换为毫秒）
        val updateTimeSeconds = locationUpdateTimes
        if (updateTimeSeconds != null) {
            // The cache holds seconds, so a value of 30 becomes 30000 ms.
            updateTime = updateTimeSeconds * 1000L
        } else {
            updateTime = LocationUtils.DEFAULT_UPDATE_TIME
            Log.w("LocationService", "Failed to get location update times from cache, using default: ${updateTime}ms")
        }

        Log.i("jdoe", "LocationService onStartCommand,updateTime:$updateTime")

        startLocationTask()

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    private fun startLocationTask() {
        // 初始尝试启动本地定位和Google定位
        LocationUtils.getLocalLocation(updateTime, 50f)

        // Both providers are started here without checking isGoogleCanUse, unlike the two update
        // methods below.
        LocationUtils.getGoogleLocation(normalGoogleLocationRequest)
    }

    fun updateLocationFast() {
        if (LocationUtils.isGoogleCanUse()){
            LocationUtils.getGoogleLocation(fastGoogleLocationRequest)
        }else{
            // Without Google, the local provider gets the same zero interval and zero distance as
            // the fast request.
            LocationUtils.getLocalLocation(0L, 0f)
        }
    }

    fun updateLocationNormal() {
        if (LocationUtils.isGoogleCanUse()){
            LocationUtils.getGoogleLocation(normalGoogleLocationRequest)
        }else{
            LocationUtils.getLocalLocation(updateTime, 50f)
        }
    }
}
