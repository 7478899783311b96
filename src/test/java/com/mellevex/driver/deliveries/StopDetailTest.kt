/*
 * Covers the stop detail screen for seeded stops, opened by route path with the stop and its own
 * status. One test checks the address, the recipient and the navigation intent sent to the maps
 * app. Another posts a delivery with an uploaded photo straight to the backend and checks that the
 * detail then shows that one photo. The last checks that Complete opens only after the scanner
 * returns the stop's own tracking number.
 */
package com.mellevex.driver.deliveries

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lib.core.R
import com.lib.core.net.Net
import com.lib.core.net.deliveries.DeliveriesNet
import com.lib.core.net.deliveries.entity.DeliveriesChildEntity
import com.lib.core.net.deliveries.entity.UploadCompleteSuccess
import com.lib.core.ui.deliveries.CompleteStopActivity
import com.lib.core.ui.deliveries.DeliveriesDetailActivity
import com.lib.core.ui.main.scan.qr.ScanQrActivity2
import com.mellevex.driver.AppHost
import com.mellevex.driver.deliveries.DeliveriesHost.DISPATCH
import com.mellevex.driver.deliveries.DeliveriesHost.ROUTE
import com.mellevex.driver.deliveries.DeliveriesHost.app
import com.mellevex.driver.deliveries.DeliveriesHost.await
import com.mellevex.driver.deliveries.DeliveriesHost.click
import com.mellevex.driver.deliveries.DeliveriesHost.idle
import com.mellevex.driver.deliveries.DeliveriesHost.open
import com.mellevex.driver.deliveries.DeliveriesHost.stop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The stop detail and the verify-scan gate in front of Complete. */
@RunWith(RobolectricTestRunner::class)
class StopDetailTest {
    @Before
    fun signIn() = DeliveriesHost.signIn()

    /**
     * The stop's own status goes in as well, so a delivered stop opens in its delivered form.
     */
    private fun openDetail(stop: DeliveriesChildEntity): DeliveriesDetailActivity =
        open("/deliveriesDetail/page/DeliveriesDetailActivity", "detail" to stop, "status" to stop.status,
            "parcelType" to "PARCEL", "routeName" to "SF-Marina-04")

    /** The stop's address and recipient; navigating hands the address to Google Maps. */
    @Test
    fun stopDetailShowsTheStopAndNavigates() {
        val detail = openDetail(stop("MX9401006"))
        val shown = AppHost.texts(detail.window.decorView)
        // Checked with startsWith, because the shown address line can carry more after the street.
        assertTrue(shown.any { it.startsWith("3100 Pierce St") })
        assertTrue(shown.contains("Sara Cole"))
        // Clearing the queue leaves the navigation intent as the next started activity.
        shadowOf(app).clearNextStartedActivities()
        click(detail, R.id.goAddress)
        val navigation = shadowOf(app).nextStartedActivity
        assertEquals("com.google.android.apps.maps", navigation.`package`)
        // The navigation URI carries the address with its spaces as plus signs.
        assertTrue(navigation.data.toString().startsWith("google.navigation:q=3100+Pierce+St"))
    }

    /** A delivered stop shows its proof-of-delivery photos from the server. */
    @Test
    fun deliveredStopShowsItsProofOfDelivery() {
        // One gallery picture is uploaded to get a real file URL for the proof of delivery.
        val picture = DeliveriesHost.gallery(1).listFiles()!!.single()
        val url = await(Net.uploadImage(picture)).data!!.fileUrl
        val open = stop("MX9401007")
        // Posting the delivery straight to the backend makes the stop delivered without going
        // through the screens.
        await(DeliveriesNet.delivered(UploadCompleteSuccess(DISPATCH, ROUTE, open.id, "FRONT_DOOR", "37.803", "-122.431",
            listOf(url), open.trackingNo, accuracy = "5", version = "1.0", phoneModel = null, uploadCacheDate = null, driverNote = null)))
        // The stop is fetched again so it comes with its delivered status.
        val detail = openDetail(stop("MX9401007"))
        val photos = detail.findViewById<RecyclerView>(R.id.imgRV)
        assertTrue(AppHost.waitFor({ photos.visibility == View.VISIBLE && photos.adapter?.itemCount == 1 }, 10_000))
    }

    /** Only a scan of the stop's own tracking number opens Complete stop. */
    @Test
    fun aWrongScanDoesNotFinishTheStop() {
        val stop = stop("MX9401008")
        val detail = openDetail(stop)
        // Complete does not open the next screen directly; it first starts the scanner for a
        // result.
        click(detail, R.id.complete)
        var scan: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        assertTrue(AppHost.waitFor({ shadowOf(detail).nextStartedActivityForResult?.also { scan = it } != null }, 10_000))
        assertEquals(ScanQrActivity2::class.java.name, scan!!.intent.component!!.className)
        // Cleared here, so the null check below only sees what starts after the wrong scan.
        shadowOf(app).clearNextStartedActivities()

        // A tracking number from another stop is answered; no screen should start.
        shadowOf(detail).receiveResult(scan!!.intent, Activity.RESULT_OK, Intent().putExtra("no", "MX9401001").putExtra("isCancel", false))
        idle()
        assertNull(shadowOf(app).nextStartedActivity)

        // Scanning the stop's own number opens Complete stop.
        shadowOf(detail).receiveResult(scan!!.intent, Activity.RESULT_OK, Intent().putExtra("no", stop.trackingNo).putExtra("isCancel", false))
        assertTrue(AppHost.next(10_000) is CompleteStopActivity)
    }
}
