/*
 * Checks the offline path of event tracking. While the shadow ConnectivityManager reports no
 * active network, a tracked event must stay in trackCache and not reach the backend's
 * operation-log records. Once the saved network info is restored and UploadTrackTask is started,
 * the event must be posted and leave the cache. logged() picks out this test's event by the event
 * field of each posted msg object.
 */
package com.mellevex.driver.upload

import android.app.Application
import android.net.ConnectivityManager
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.lib.core.cache.trackCache
import com.lib.core.cache.trackInfoEvent
import com.lib.core.utils.upload.UploadTrackTask
import com.mellevex.driver.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An event tracked without network is kept, then posted to account/operation-log by UploadTrackTask. */
@RunWith(RobolectricTestRunner::class)
class OperationLogTest {

    /**
     * isJsonObject is checked first, so records whose msg is not an object are skipped instead of
     * throwing.
     */
    private fun logged(backend: BackendServer) = backend.records("operation-log")
        .filter { it["msg"].isJsonObject && it["msg"].asJsonObject["event"]?.asString == "upload_test_event" }

    @Test
    fun eventTrackedOfflineReachesOperationLog() {
        val backend = AppHost.backend()
        signIn()
        val app: Application = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The current network info is saved so it can be restored after the offline step.
        val network = connectivity.activeNetworkInfo

        shadowOf(connectivity).setActiveNetworkInfo(null)
        trackInfoEvent("upload_test_event", "DELIVERY", "5103", "SF-Richmond-11", "sent from the test", "MX3000305")
        assertTrue(AppHost.waitFor({ trackCache()?.any { it.event == "upload_test_event" } == true }, 5_000))
        // The condition never holds, so this is a fixed 2 s wait that gives any upload time to
        // happen before the check that none did.
        AppHost.waitFor({ false }, 2_000)
        assertTrue(logged(backend).isEmpty())

        shadowOf(connectivity).setActiveNetworkInfo(network)
        UploadTrackTask.INSTANCE.initItems()
        // != false also accepts a null cache, so a cache that was removed entirely counts as the
        // event being gone.
        assertTrue(AppHost.waitFor({ logged(backend).isNotEmpty() && trackCache()?.none { it.event == "upload_test_event" } != false }, 10_000))
        // single fails if the event was posted more than once.
        val msg = logged(backend).single()["msg"].asJsonObject
        // The tracked fields must arrive in the msg object with these keys and the level INFO.
        assertEquals("INFO", msg["level"].asString)
        assertEquals("MX3000305", msg["tracking_num"].asString)
        assertEquals("5103", msg["route_id"].asString)
    }
}
