/*
 * Checks UserDetailActivity's performance summary and parcel list against the seeded backend. The
 * delivered rate on screen is compared with the one the backend returns for 7 days. Switching the
 * status tab and the 30-day range is checked by which tracking numbers appear in rvList. The last
 * test points the app at a server it can't reach and checks that a status tab still reacts to a
 * tap.
 */
package com.mellevex.driver.tools

import android.graphics.Color
import android.widget.TextView
import com.lib.cache.handle.domainCache
import com.lib.core.R
import com.lib.core.net.Net
import com.lib.core.ui.user.UserDetailActivity
import com.mellevex.driver.tools.Tools.await
import com.mellevex.driver.tools.Tools.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The performance summary and the parcels of the chosen status and day range. */
@RunWith(RobolectricTestRunner::class)
class PerformanceTest {

    @Before
    fun setUp() {
        Tools.signIn()
    }

    @Test
    fun summaryAndDeliveredParcelsOfTheLastWeek() {
        val screen = Tools.start(UserDetailActivity::class.java)
        // Waiting for a delivered parcel's row first means the first list has loaded before the
        // summary is checked.
        Tools.row(screen, R.id.rvList, "MX0900002")
        // The test expects the screen to open on the 7-day range, so the backend's 7-day delivered
        // rate is what tvDeliveredValue should show.
        val rate = await(Net.performanceSummary(7)).data!!.statusRate.delivered
        until(what = "the rates") { screen.findViewById<TextView>(R.id.tvDeliveredValue).text.toString() == rate }
        // shows searches every text in the window, so these checks fail if either parcel appears
        // anywhere on the screen, not only in the list.
        assertFalse("older than a week", Tools.shows(screen, "MX0700022"))
        assertFalse("not delivered", Tools.shows(screen, "MX0800013"))
    }

    @Test
    fun theStatusAndTheDayRangeChooseTheParcels() {
        val screen = Tools.start(UserDetailActivity::class.java)
        Tools.row(screen, R.id.rvList, "MX0900002")
        // The tab is tapped only after the summary has filled in, so the first load is complete
        // before the status changes.
        until(what = "the summary") { screen.findViewById<TextView>(R.id.tvDeliveredValue).text.isNotEmpty() }
        Tools.tap(screen, R.id.tvComplaints)
        Tools.row(screen, R.id.rvList, "MX0800013")
        assertFalse(Tools.shows(screen, "MX0900002"))
        Tools.tap(screen, R.id.tv30Day)
        Tools.row(screen, R.id.rvList, "MX0600031")
        // The backend's own 30-day complaints count must be 2, which ties the list shown to the
        // seed.
        assertEquals(2, await(Net.performanceSummary(30)).data!!.statusCount.complaints)
    }

    /** Without a summary (the server can't be reached) a status can still be chosen. */
    @Test
    fun aStatusIsChosenWithoutTheSummary() {
        // This is set before the screen starts, so every call the screen makes goes to that
        // address.
        domainCache = "http://127.0.0.1:1"
        val screen = Tools.start(UserDetailActivity::class.java)
        Tools.tap(screen, R.id.tvComplaints)
        // White text on the tab is the test's sign that the tab was selected.
        assertEquals(Color.WHITE, screen.findViewById<TextView>(R.id.tvComplaints).currentTextColor)
    }
}
