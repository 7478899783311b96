/*
 * Tests the route picker, whose "type" extra decides which routes it lists. With
 * "ParcelStopsIdentifier" it lists delivery routes and leaves out pickup routes. Tapping a route
 * there opens the parcel stops identifier with the route's dispatch id, route id and status. With
 * "ScanToRoute" it lists only accepted routes that are in progress.
 */
package com.mellevex.driver.tools

import com.lib.core.R
import com.lib.core.ui.chooseroute.ChooseRouteActivity
import com.lib.core.ui.parcelstopsidentifier.ParcelStopsIdentifierActivity
import com.mellevex.driver.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The route picker for scan to route and the parcel stops identifier. */
@RunWith(RobolectricTestRunner::class)
class ChooseRouteTest {

    @Before
    fun setUp() {
        Tools.signIn()
    }

    @Test
    fun parcelStopsListsEveryDeliveryRouteAndOpensTheChosenOne() {
        val screen = Tools.start(ChooseRouteActivity::class.java, "type" to "ParcelStopsIdentifier")
        // The row for SF-Sunset-03 also carries the route's earnings.
        assertTrue("the route's earnings", AppHost.texts(Tools.row(screen, R.id.rvOrder, "SF-Sunset-03")).contains("$118.75"))
        val listed = Tools.listed(screen, R.id.rvOrder)
        assertTrue(listed.any { it.contains("SF-Mission-07") })
        assertTrue(listed.any { it.contains("SF-Richmond-11") })
        assertFalse("pickup routes are left out", listed.any { it.contains("PU-SoMa-02") })

        // The click goes to the row's lContent view, not to the row itself.
        Tools.row(screen, R.id.rvOrder, "SF-Sunset-03").findViewById<android.view.View>(R.id.lContent).performClick()
        val next = AppHost.next(5000)
        assertTrue(next is ParcelStopsIdentifierActivity)
        val extras = next!!.intent.extras!!
        // Dispatch 9102 and route 5102 are the seeded ids behind SF-Sunset-03.
        assertEquals("9102", extras.getString("dispatchId"))
        assertEquals("5102", extras.getString("routeId"))
        assertEquals("ASSIGNED", extras.getString("routeStatus"))
    }

    @Test
    fun scanToRouteListsOnlyAcceptedRoutesInProgress() {
        val screen = Tools.start(ChooseRouteActivity::class.java, "type" to "ScanToRoute")
        // The test waits for the Richmond row first, so the absent routes are not just a list that
        // has not loaded yet.
        Tools.row(screen, R.id.rvOrder, "SF-Richmond-11")
        val listed = Tools.listed(screen, R.id.rvOrder)
        assertFalse(listed.any { it.contains("SF-Sunset-03") })
        assertFalse(listed.any { it.contains("SF-Mission-07") })
        assertFalse(listed.any { it.contains("PU-Dogpatch-01") })
    }
}
