/*
 * Tests the queue that uploads delivered stops cached on the device, using the file-level signIn
 * shared by the upload tests. cache() writes one LocalCompleteEntity with a stop for each tracking
 * number and photo path, and photo() puts a small file under temp_images. attempts() reads the
 * delivered records the backend received for a tracking number. The tests trigger uploads with or
 * without network, then check what reached the backend, what stayed cached and which RxBus events
 * fired.
 */
package com.mellevex.driver.upload

import android.app.Application
import android.net.ConnectivityManager
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.lib.core.cache.addCompleteSuccessCache
import com.lib.core.cache.backgroundUploadWork
import com.lib.core.cache.checkLocalIsHasUploadData
import com.lib.core.cache.clearLocalCompleteSuccessCache
import com.lib.core.cache.updateLoginToken
import com.lib.core.cache.uploadCompleteSuccessCache
import com.lib.core.event.IsHasDataToUpLoadEvent
import com.lib.core.event.UploadFilesMissingEvent
import com.lib.core.entity.Variables
import com.lib.core.net.Net
import com.lib.core.net.deliveries.entity.LocalCompleteEntity
import com.lib.core.net.deliveries.entity.UploadCompleteSuccess
import com.lib.core.utils.log.LogFileUtils
import com.lib.core.utils.rx.RxBus
import com.lib.core.utils.upload.UploadCompleteTask
import com.lib.core.utils.upload.UploadUtils
import com.mellevex.driver.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/** Logs in as alex and keeps the token the way the login screen does. */
internal fun signIn() {
    // Unlike Tools.signIn, this neither resets the backend nor saves the driver's info, so backend
    // records from earlier tests remain.
    var token: String? = null
    Net.login("alex", "alex-2468").subscribe({ token = it.payload?.authToken }, {})
    AppHost.waitFor({ token != null }, 10_000)
    updateLoginToken(token!!)
}

/** Delivered stops cached on the device are uploaded (photos, then the stop) by the queue. */
@RunWith(RobolectricTestRunner::class)
class UploadQueueTest {
    private lateinit var backend: BackendServer
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = AppHost.backend()
        signIn()
        // Clearing the cache keeps stops left by an earlier test out of this test's queue.
        clearLocalCompleteSuccessCache()
        // the queue is one per process: an earlier test's upload may still be finishing
        AppHost.waitFor({ !UploadCompleteTask.INSTANCE.isRun }, 20_000)
    }

    /**
     * Four bytes are enough, since the upload only needs an existing file, and the path is
     * returned for the stop's podUrls.
     */
    private fun photo(name: String) = File(app.filesDir, "temp_images/$name").apply {
        parentFile!!.mkdirs()
        writeBytes(byteArrayOf(1, 2, 3, 4))
    }.path

    /**
     * Every stop shares the dispatch, route and fixed position values, and only the tracking
     * number and photo differ.
     */
    private fun cache(dispatchId: String, routeId: String, vararg stops: Pair<String, String>) =
        addCompleteSuccessCache(LocalCompleteEntity(dispatchId, routeId, stops.map { (trackingNo, photo) ->
            UploadCompleteSuccess(
                dispatchId = dispatchId, routeId = routeId, deliverId = 0, dropoffLocation = "Front door",
                lat = "37.78", lng = "-122.47", podUrls = listOf(photo), trackingNo = trackingNo,
                accuracy = "5", version = "1.0", phoneModel = null, uploadCacheDate = null, driverNote = null
            )
        }.toMutableList()))

    /**
     * Counts every delivered post for a tracking number, so a retry would appear as a second
     * record.
     */
    private fun attempts(trackingNo: String) = backend.records("delivered").filter { it["trackingNo"]?.asString == trackingNo }

    @Test
    fun stopCachedOfflineIsSentOnceOnline() {
        val pending = CopyOnWriteArrayList<Boolean>()
        // Every pending-data flag is recorded, so the test can check that the last one is false
        // once the upload is done.
        RxBus.defaultBus.toObservable(IsHasDataToUpLoadEvent::class.java).subscribe { pending.add(it.isHasDataToUpload) }
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The network info is saved here so it can be restored after the offline attempt.
        val network = connectivity.activeNetworkInfo
        cache("9103", "5103", "MX3000301" to photo("complete_1.jpg"))

        shadowOf(connectivity).setActiveNetworkInfo(null)
        // With no active network the stop must stay cached and nothing may reach delivered.
        backgroundUploadWork()
        // A fixed 1 s wait, because the condition never holds, gives an upload the chance to
        // happen.
        AppHost.waitFor({ false }, 1_000)
        assertTrue(attempts("MX3000301").isEmpty())
        assertTrue(checkLocalIsHasUploadData())

        // the route's log, as the driver's route wrote it; it follows the route's last stop
        Variables.currentRouteId = "5103"
        Variables.currentDispatchId = "9103"
        // The log file is named routeId_dispatchId_android.txt, matching the Variables set just
        // above.
        File(LogFileUtils.getDataPath(), "route/5103_9103_android.txt").apply { parentFile!!.mkdirs() }.writeText("on route 5103\r\n")
        shadowOf(connectivity).setActiveNetworkInfo(network)
        backgroundUploadWork()
        // Waits for both the empty cache and the final false pending flag, so both the stop and
        // the status event have settled.
        assertTrue(AppHost.waitFor({ uploadCompleteSuccessCache().isNullOrEmpty() && pending.lastOrNull() == false }, 20_000))
        val sent = attempts("MX3000301")
        assertEquals(1, sent.size)
        // The photo path was replaced by a backend files URL, which shows that the photo was
        // uploaded before the stop.
        assertTrue(sent[0]["podUrls"].asJsonArray[0].asString.startsWith(backend.url() + "/files/"))
        assertTrue(AppHost.waitFor({ backend.records("log-upload").any { it["name"].asString == "5103_9103_android.txt" } }, 10_000))
        // The Variables are reset so later tests don't see route 5103 as current.
        Variables.currentRouteId = ""
        Variables.currentDispatchId = ""
    }

    @Test
    fun refusedStopIsDroppedWithoutRetry() {
        // route 5102 has not started, so the stand-in answers 400
        cache("9102", "5102", "MX2000201" to photo("complete_2.jpg"))
        // The queue is started directly, with network on, rather than through
        // backgroundUploadWork.
        UploadUtils.enqueueUploadWork()
        assertTrue(AppHost.waitFor({ uploadCompleteSuccessCache().isNullOrEmpty() }, 20_000))
        // A further 3 s gives a retry time to appear before the count is checked.
        AppHost.waitFor({ false }, 3_000)
        // Exactly one attempt shows that the refused stop was not retried.
        assertEquals(1, attempts("MX2000201").size)
        // The refused stop was dropped from the cache, so no local data is left to upload.
        assertFalse(checkLocalIsHasUploadData())
    }

    @Test
    fun stopWithMissingPhotoIsSkippedAndTheNextIsSent() {
        val missing = CopyOnWriteArrayList<UploadFilesMissingEvent>()
        RxBus.defaultBus.toObservable(UploadFilesMissingEvent::class.java).subscribe { missing.add(it) }
        // This path is never created, so the first stop's photo is missing.
        val gone = File(app.filesDir, "temp_images/complete_gone.jpg").path
        // The missing-photo stop comes first, so the second stop being sent proves the queue went
        // past it.
        cache("9103", "5103", "MX3000302" to gone, "MX3000303" to photo("complete_3.jpg"))
        UploadUtils.enqueueUploadWork()
        // The wait is for the second stop, since the first one is never sent.
        assertTrue(AppHost.waitFor({ attempts("MX3000303").isNotEmpty() }, 20_000))
        AppHost.waitFor({ false }, 3_000)
        assertTrue(attempts("MX3000302").isEmpty())
        // Exactly one missing-files event fires, naming the skipped stop and listing its missing
        // photo path.
        assertEquals("MX3000302", missing.single().trackingNo)
        assertEquals(listOf(gone), missing.single().missingFiles)
    }
}
