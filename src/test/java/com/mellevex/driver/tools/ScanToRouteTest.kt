/*
 * Tests ScanToRouteActivity on route 5103 without a camera. scan() fetches a parcel's additional
 * info and appends it to the activity's shared addList, as the scanner would. The tests then find
 * rows in the list, treat the activity finishing as the end of the save, and ask the backend
 * through onRoute() which tracking numbers are now on the route.
 */
package com.mellevex.driver.tools

import com.lib.core.R
import com.lib.core.net.Net
import com.lib.core.net.deliveries.DeliveriesNet
import com.lib.core.ui.chooseroute.ScanToRouteActivity
import com.mellevex.driver.tools.Tools.await
import com.mellevex.driver.tools.Tools.until
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Scanned parcels collected, deleted and saved onto a route in progress. */
@RunWith(RobolectricTestRunner::class)
class ScanToRouteTest {

    @Before
    fun setUp() {
        Tools.signIn()
    }

    /** What the scanner does with a scan from this screen. */
    private fun scan(trackingNo: String) {
        val item = await(Net.additionalParcelInfo("9103", trackingNo)).data!!
        // The list is written back to value rather than only changed in place, and a null value
        // starts a new list.
        ScanToRouteActivity.addList.value = (ScanToRouteActivity.addList.value ?: mutableListOf()).apply { add(item) }
    }

    /**
     * Reads the route from the backend and flattens its stop groups down to tracking numbers.
     */
    private fun onRoute(): List<String> =
        await(DeliveriesNet.currentRouteParcels("OUT_FOR_DELIVERY", "9103", "5103")).data!!.flatMap { it.subItems }.map { it.trackingNo }

    @Test
    fun savedParcelsJoinTheRoute() {
        val screen = Tools.start(ScanToRouteActivity::class.java, "dispatchId" to "9103", "routeId" to "5103", "routeName" to "SF-Richmond-11")
        scan("MX8000001")
        // Rows show the tracking number with a leading '#'.
        Tools.row(screen, R.id.list, "#MX8000001")
        Tools.tap(screen, R.id.tvSave)
        // The screen finishing is taken as the sign that the save call has answered.
        until(what = "the screen to close") { screen.isFinishing }
        assertTrue(onRoute().contains("MX8000001"))
    }

    @Test
    fun aDeletedParcelIsNotSaved() {
        val screen = Tools.start(ScanToRouteActivity::class.java, "dispatchId" to "9103", "routeId" to "5103", "routeName" to "SF-Richmond-11")
        scan("MX8000001")
        scan("MX8000002")
        // The delete control sits inside the row, so it is found from the row view rather than
        // from the activity.
        Tools.row(screen, R.id.list, "#MX8000002").findViewById<android.view.View>(R.id.rlDelete).performClick()
        // Saving only after the row is gone makes sure the deleted parcel is no longer in what
        // gets saved.
        until(what = "the row to go") { !Tools.shows(screen, "#MX8000002") }
        Tools.tap(screen, R.id.tvSave)
        until(what = "the screen to close") { screen.isFinishing }
        val route = onRoute()
        assertTrue(route.contains("MX8000001"))
        assertFalse(route.contains("MX8000002"))
    }
}
