/*
 * Covers the end of a route. One test saves a container route's batch drop-off and checks the
 * local copy kept for the dispatch. Another ends a second seeded route from its summary screen and
 * checks that both the local cache and the server show it finished. A third ends deliveries and
 * checks that a log upload named after the route and dispatch reaches the backend.
 */
package com.mellevex.driver.deliveries

import android.app.Activity
import com.google.gson.Gson
import com.lib.core.R
import com.lib.core.cache.deliveriesCache
import com.lib.core.cache.getBatchScanEntityByDispatchId
import com.lib.core.net.deliveries.DeliveriesNet
import com.mellevex.driver.AppHost
import com.mellevex.driver.deliveries.DeliveriesHost.DISPATCH
import com.mellevex.driver.deliveries.DeliveriesHost.addPhotosFromGallery
import com.mellevex.driver.deliveries.DeliveriesHost.await
import com.mellevex.driver.deliveries.DeliveriesHost.click
import com.mellevex.driver.deliveries.DeliveriesHost.open
import com.mellevex.driver.deliveries.DeliveriesHost.openDeliveries
import com.mellevex.driver.deliveries.DeliveriesHost.pick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Batch drop-off of a container route and the end of a route. */
@RunWith(RobolectricTestRunner::class)
class RouteEndTest {
    @Before
    fun signIn() = DeliveriesHost.signIn()

    /** The batch drop-off (location and photos) is kept for the route. */
    @Test
    fun batchDropOffIsSavedForTheRoute() {
        // The tracking numbers go in as a JSON array string, not as a list extra.
        val batch = open<Activity>("/BatchScan/page/BatchScanActivity", "dispatchId_key" to DISPATCH,
            "commercialAddress" to "2055 Chestnut St, San Francisco, CA 94123", "parcelCount" to "8",
            "allTrackingNums" to Gson().toJson(listOf("MX9401007", "MX9401008")))
        // The picked label "Mailroom" should be stored as the code MAILROOM.
        pick(batch, "Mailroom")
        addPhotosFromGallery(batch, 2)
        click(batch, R.id.tvSave)
        assertTrue(AppHost.waitFor({ batch.isFinishing }, 10_000))
        // Read from the local batch scan cache, not the server, with two gallery pictures giving
        // two URLs.
        val saved = getBatchScanEntityByDispatchId(DISPATCH)!!
        assertEquals("MAILROOM", saved.dropoffLocation)
        assertEquals(2, saved.podUrls.size)
    }

    /** The summary ends the route on the server and clears the route's local data. */
    @Test
    fun endRouteEndsTheRouteAndClearsItsData() {
        // Uses dispatch 9402 and route 5402 instead of the defaults the other tests use.
        openDeliveries("9402", "5402")
        // The cache has to exist first; otherwise the null check below would prove nothing.
        assertTrue(AppHost.waitFor({ deliveriesCache("9402") != null }, 15_000))
        val summary = open<Activity>("/deliveries/page/EndRouteSummaryActivity", "dispatchId_key" to "9402", "route_id_key" to "5402")
        // Seeing the route name is the sign that the summary has loaded its data.
        assertTrue(AppHost.waitFor({ AppHost.texts(summary.window.decorView).any { it.contains("SF-Presidio-02") } }, 15_000))
        click(summary, R.id.tvEndDelivery)
        assertTrue(AppHost.waitFor({ summary.isFinishing }, 15_000))
        assertNull(deliveriesCache("9402"))
        // The server has to report FINISH for the route, not just the screen closing.
        assertEquals("FINISH", await(DeliveriesNet.currentRouteInfo("9402", "5402")).data!!.routeStatus)
    }

    /** Ending deliveries uploads the route's log file, type LOG. */
    @Test
    fun endDeliveryUploadsTheRouteLog() {
        // The route id is set before logging, so the line written below goes to this route's log.
        com.lib.core.utils.log.CoreLog.setCurrentRouteId(DeliveriesHost.ROUTE)
        val deliveries = openDeliveries()
        com.lib.core.utils.log.CoreLog.i("RouteEndTest", "on the route")
        // The earlier count means only uploads started by the click below are counted.
        val uploads = AppHost.backend().records("log-upload").size
        click(deliveries, R.id.tvEndDelivery)
        assertTrue(AppHost.waitFor({ AppHost.backend().records("log-upload").size > uploads }, 10_000))
        // The upload's record has to name the route, then the dispatch, then android, as in
        // 5401_9401_android.
        assertTrue(AppHost.backend().records("log-upload").last().toString().contains("${DeliveriesHost.ROUTE}_${DISPATCH}_android"))
    }
}
