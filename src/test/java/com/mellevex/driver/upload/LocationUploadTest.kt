/*
 * Runs the location pipeline end to end on Robolectric. The stubs.location system property sets
 * the position that the backend's location records are expected to carry. The first test starts
 * from WorkManager and checks that the worker starts LocationService. The second starts the
 * service directly after caching the backend's configs, then moves Robolectric's clock forward to
 * check how often fixes are posted.
 */
package com.mellevex.driver.upload

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.lib.core.cache.completeReasonCache
import com.lib.core.entity.Variables
import com.lib.core.net.deliveries.DeliveriesNet
import com.lib.core.net.deliveries.entity.ResultSelectEntity
import com.lib.core.ui.main.LocationService
import com.lib.core.utils.startLocationService
import com.lib.core.utils.upload.LocationUploadWorker
import com.mellevex.driver.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.Executors

/** LocationUploadWorker starts LocationService, whose fix is kept in Variables and posted to upload-location. */
@RunWith(RobolectricTestRunner::class)
class LocationUploadTest {

    @After
    fun tearDown() {
        // Clearing the property keeps a position set here from reaching later tests in the same
        // JVM.
        System.clearProperty("stubs.location")
    }

    @Test
    fun workerStartsTrackingAndTheFixIsPosted() {
        val backend = AppHost.backend()
        // Signing in first gives the later posts a login token.
        signIn()
        val app: Application = RuntimeEnvironment.getApplication()
        // The location permissions are granted before any tracking starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.FOREGROUND_SERVICE_LOCATION)
        // The position is set before the work is enqueued, so the first fix reports it.
        System.setProperty("stubs.location", "37.7793,-122.4193")

        // Robolectric's ApplicationInfo has no processName (a device's is the package name), so WorkManager
        // is told its default process as on a device.
        WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(app.packageName)
            .setExecutor(Executors.newSingleThreadExecutor()).setTaskExecutor(Executors.newSingleThreadExecutor()).build())
        // A one-time request runs the worker once, on the single-thread executors configured
        // above.
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(LocationUploadWorker::class.java))
        var started: Intent? = null
        // Robolectric removes a started service from its queue when it is read, so the intent is
        // kept in started as soon as it appears.
        assertTrue(AppHost.waitFor({ shadowOf(app).nextStartedService?.also { started = it } != null }, 10_000))
        // The service's class name is checked through the intent's component.
        assertEquals(LocationService::class.java.name, started!!.component!!.className)

        // The host runs the started service, as a device would.
        assertTrue(AppHost.waitFor({ backend.records("location").any { it["lat"].asString == "37.7793" } }, 10_000))
        // Variables hold the fix as strings, exactly as the test set them.
        assertEquals("37.7793", Variables.latitude)
        assertEquals("-122.4193", Variables.longitude)
    }

    /** The fused provider is asked for fixes at the configured report frequency (seed: every 60 s), not the default 30 s. */
    @Test
    fun fixesComeAtTheConfiguredFrequency() {
        val backend = AppHost.backend()
        signIn()
        var configs: ResultSelectEntity? = null
        // The configs are fetched and cached with completeReasonCache before the service starts,
        // so the service finds the report frequency there.
        DeliveriesNet.configs().subscribe({ configs = it.data }, {})
        assertTrue(AppHost.waitFor({ configs != null }, 10_000))
        // !! fails here if the configs call answered without data.
        completeReasonCache(configs!!)
        shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.FOREGROUND_SERVICE_LOCATION)
        System.setProperty("stubs.location", "37.7611,-122.4350")
        startLocationService(RuntimeEnvironment.getApplication())
        // The first fix at the starting position is posted as soon as tracking begins.
        assertTrue(AppHost.waitFor({ backend.records("location").any { it["lat"].asString == "37.7611" } }, 10_000))

        // The driver drives a kilometre north.
        System.setProperty("stubs.location", "37.7701,-122.4350")
        // The check is kept as a lambda so it can be asked twice, before and after the frequency
        // interval passes.
        val moved = { backend.records("location").any { it["lat"].asString == "37.7701" } }
        // 45 s after the first fix is short of 60 s, so the new position must not be posted yet,
        // though it would be under a 30 s default.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45))
        // waitFor returns false when the condition never holds within 2 s.
        assertFalse(AppHost.waitFor(moved, 2_000))
        // 20 more seconds bring the total to 65 s, past the 60 s interval, so the new fix must now
        // arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertTrue(AppHost.waitFor(moved, 10_000))
    }
}
