/*
 * Tests route optimisation on the map screen. Setup grants location permissions and sets
 * stubs.location as the phone's position. open() starts the screen with the route's extras and
 * waits until the map has one marker per stop; optimise taps the button and confirms the alert. A
 * known start ends with a result in "TBC" that the driver confirms to "SUCCEED", and that step
 * writes the optimised sequences onto the parcels. An unknown start ends with "FAILED", and the
 * confirm button stays hidden.
 */
package com.mellevex.driver.tools

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lib.core.R
import com.lib.core.net.Net
import com.lib.core.net.deliveries.DeliveriesNet
import com.lib.core.ui.parcelstopsidentifier.OptimizeRouteActivity
import com.mellevex.driver.tools.Tools.await
import com.mellevex.driver.tools.Tools.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The route's stops on the map, optimised from a start point, polled until done or failed, confirmed. */
@RunWith(RobolectricTestRunner::class)
class OptimizeRouteTest {

    @Before
    fun setUp() {
        Tools.signIn()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The position is given as "latitude,longitude".
        System.setProperty("stubs.location", "37.7466,-122.393")
    }

    @After
    fun tearDown() {
        System.clearProperty("stubs.location")
    }

    private fun open(dispatchId: String, routeId: String, routeStatus: String, stops: Int): OptimizeRouteActivity {
        val screen = Tools.start(OptimizeRouteActivity::class.java, "dispatchId_key" to dispatchId, "route_id_key" to routeId,
            "parcelType" to "PARCEL", "routeStatus" to routeStatus, "dispatchStatus" to "ACCEPTED", "routeName" to "route") as OptimizeRouteActivity
        // While googleMap is null the marker count is null, so the wait goes on until the map
        // exists and shows every stop.
        until(what = "the stops on the map") { screen.googleMap?.markers?.size == stops }
        return screen
    }

    private fun optimise(screen: OptimizeRouteActivity) {
        Tools.tapButton(screen, R.id.tvOptimize)
        Tools.confirmInfoDialog(screen)
    }

    @Test
    fun optimisedOrderIsShownAndConfirmedOnTheRoute() {
        val screen = open("9102", "5102", "ASSIGNED", 7)
        // With a position available, the start field shows the current location title.
        until(what = "the current location as start") {
            screen.findViewById<EditText>(R.id.edStart).text.toString() == screen.getString(R.string.opti_current_title_key)
        }
        optimise(screen)
        val confirm = screen.findViewById<View>(R.id.tvConfirm)
        // Up to 30 s is allowed, since the result is polled until it is done or has failed.
        until(30_000, "the optimised route") { confirm.visibility == View.VISIBLE }
        // Before the driver confirms, the server holds the result as "TBC".
        val result = await(Net.optimize("5102")).data!!
        assertEquals("TBC", result.status)
        assertTrue(screen.findViewById<TextView>(R.id.tvSuccess).text.contains(result.distance))

        Tools.tapButton(screen, R.id.tvConfirm)
        // Confirming moves the server's result to "SUCCEED", which is polled for.
        until(what = "the confirmation") { await(Net.optimize("5102")).data!!.status == "SUCCEED" }
        val sequences = await(Net.currentScanParcels("9102", "ALL")).data!!.flatMap { it.subItems.orEmpty() }
            .associate { it.trackingNo to it.sequence }
        // Each optimised item's sequence must now be the sequence of the same parcel on the route,
        // compared as text.
        result.items.forEach { assertEquals(it.sequence.toString(), sequences[it.trackingNo]) }
    }

    @Test
    fun anUnknownStartEndsTheOptimisationAsFailed() {
        // The expected marker count is the number of parcels the server has on route 5103, not a
        // fixed number.
        val screen = open("9103", "5103", "START",
            await(DeliveriesNet.currentRouteParcels("OUT_FOR_DELIVERY", "9103", "5103")).data!!.sumOf { it.subItems.size })
        screen.findViewById<EditText>(R.id.edStart).setText("Nowhere Lane")
        optimise(screen)
        val shown = screen.findViewById<TextView>(R.id.tvOptimizeLoading)
        until(30_000, "the failure") { shown.text.toString() == "The start address could not be located" }
        assertEquals("FAILED", await(Net.optimize("5103")).data!!.status)
        // A failed optimisation leaves nothing to confirm.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tvConfirm).visibility)
    }
}
