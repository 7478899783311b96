package com.lib.core.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.lib.core.core
import com.lib.core.entity.Variables
import com.lib.core.net.Net
import com.lib.core.ui.main.LocationService
import com.lib.core.ui.main.LocationSettingOpener
import com.lib.core.utils.log.CoreLog

/**
 * Starts the foreground service that keeps the driver's location up to date.
 */
fun startLocationService(context: Context) {
    ContextCompat.startForegroundService(context, Intent(context, LocationService::class.java))
}

/**
 * Location updates from Google's fused provider and from the system's GPS. Each fix is stored in
 * Variables and reported to the server; the system fix only stands in when Google is unusable.
 */
object LocationUtils {

    /** Update interval in milliseconds when the server sets none. */
    const val DEFAULT_UPDATE_TIME = 30_000L

    private val fusedClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(core.app)
    }

    private val googleCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            val location = result.lastLocation ?: return
            Variables.googleLatitude = location.latitude.toString()
            Variables.googleLongitude = location.longitude.toString()
            Variables.googleAccuracy = location.accuracy.toString()
            report(location)
        }
    }

    private val localListener = LocationListener { location ->
        Variables.localLatitude = location.latitude.toString()
        Variables.localLongitude = location.longitude.toString()
        Variables.localAccuracy = location.accuracy.toString()
        if (!isGoogleCanUse()) report(location)
    }

    private fun report(location: Location) {
        Variables.latitude = location.latitude.toString()
        Variables.longitude = location.longitude.toString()
        Variables.accuracy = location.accuracy.toString()
        Net.uploadLocation(Variables.latitude, Variables.longitude)
            .subscribe({}, { CoreLog.e("LocationUtils", "uploadLocation failed: ${it.message}") })
    }

    fun isGoogleCanUse(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(core.app) == ConnectionResult.SUCCESS

    /**
     * (Re)starts the fused provider's updates with request.
     */
    @SuppressLint("MissingPermission")
    fun getGoogleLocation(request: LocationRequest) {
        try {
            fusedClient.requestLocationUpdates(request, googleCallback, Looper.getMainLooper())
                .addOnFailureListener { onRequestLocationFailure(it) }
        } catch (e: SecurityException) {
            onRequestLocationFailure(e)
        }
    }

    /**
     * (Re)starts the system GPS updates, at most every minTime ms and minDistance metres.
     */
    @SuppressLint("MissingPermission")
    fun getLocalLocation(minTime: Long, minDistance: Float) {
        val manager = core.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, localListener, Looper.getMainLooper())
        } catch (e: SecurityException) {
            onRequestLocationFailure(e)
        }
    }

    @JvmStatic
    fun onRequestLocationFailure(exc: Exception) {
        CoreLog.e("LocationUtils", "location request failed: ${exc.message}", exc)
    }

    /**
     * The drawer's location entry: opens the location (navigation) setting screen.
     */
    @Suppress("UNUSED_PARAMETER")
    fun openBackgroundLocation(activity: Activity) {
        LocationSettingOpener()
    }
}
