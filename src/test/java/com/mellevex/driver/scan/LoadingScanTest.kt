/*
 * Follows a route's loading scan. It opens the scan list for a dispatch and route, opens the
 * camera from the list's "To scan" button, and feeds tracking numbers through
 * ScanHost.showToCamera. It then checks the camera's result panels, the list's tab counts, the
 * server's progress and the locally stored scans. Sign-in runs before each test and the cameras
 * are closed after each. The start-route tests press start, answer the prompt about unscanned
 * parcels, and either enter an approval code in StartRouteDialog or go straight on; they then
 * check the opened screen and the route's status from Net.routeSummary.
 */
package com.mellevex.driver.scan

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.lib.cache.ScanSPXNo
import com.lib.cache.getString
import com.lib.core.R
import com.lib.core.net.Net
import com.lib.core.ui.dialog.StartRouteDialog
import com.lib.core.ui.main.scan.list.ScanListActivity
import com.lib.core.ui.main.scan.list.children.ScanListChildrenFragment
import com.lib.core.ui.main.scan.qr.ScanQrActivity2
import com.mellevex.driver.AppHost
import com.mellevex.driver.scan.ScanHost.answer
import com.mellevex.driver.scan.ScanHost.await
import com.mellevex.driver.scan.ScanHost.idle
import com.mellevex.driver.scan.ScanHost.nextScreen
import com.mellevex.driver.scan.ScanHost.opens
import com.mellevex.driver.scan.ScanHost.rows
import com.mellevex.driver.scan.ScanHost.showToCamera
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A route's loading scan through the camera, its tabs, and starting the route. */
@RunWith(RobolectricTestRunner::class)
class LoadingScanTest {
    @Before
    fun signIn() = ScanHost.signIn()

    @After
    fun cameraOff() = ScanHost.closeCameras()

    /**
     * Each call starts a new list screen; tests call it again after scanning to read fresh tab
     * counts.
     */
    private fun scanList(dispatchId: String, routeId: String, name: String): ScanListActivity =
        AppHost.start(Intent(ScanHost.app, ScanListActivity::class.java)
            .putExtra("dispatchId_key", dispatchId).putExtra("route_id_key", routeId)
            .putExtra("parcelType", "PARCEL").putExtra("title", name)) as ScanListActivity

    /** Opens the camera from the list's "To scan" button. */
    private fun camera(list: ScanListActivity): ScanQrActivity2 {
        list.mDataBinding.toScanLL.performClick()
        // ScanHost.camera gives the camera screen that the click opened.
        return ScanHost.camera()
    }

    private fun text(activity: ScanQrActivity2, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun scanningARouteParcelMarksItScannedAndMovesTheProgress() {
        val list = scanList("9831", "5831", "SF-Haight-02")
        // The second tab's count starts at none of the route's four parcels.
        assertTrue(AppHost.waitFor({ list.mDataBinding.tab2.text.contains("(0/4)") }, 10_000))
        // The number is set before the camera opens, so it is waiting to be read.
        showToCamera("MX8310001")
        val camera = camera(list)
        assertTrue(AppHost.waitFor({ text(camera, R.id.loadingTrackingValueTv) == "MX8310001" }, 15_000))
        assertEquals("H-1", text(camera, R.id.loadingSequenceValueTv))
        assertEquals("SF-Haight-02", text(camera, R.id.loadingRouteValueTv))
        // await waits for the server's answer; the scanned count comes back as a string.
        assertEquals("1", await(Net.scanProgress("5831")).data!!.scannedCount)
        // Scans are kept locally under a key ending in the dispatch id, as one comma-separated
        // string whose entries are the number, a bar and a value.
        assertTrue(ScanSPXNo.getString("SPX_NO_ARR_KEY|9831")!!.split(",").contains("MX8310001|1"))
        // the same parcel again: accepted once more with the stand-in's warning, the count stays
        assertTrue(AppHost.waitFor({ text(camera, R.id.loadingWarningMsgTv) == "This parcel was already scanned" }, 15_000))
        // With null the camera is given no number, so the repeated scans stop.
        showToCamera(null)
        assertTrue(AppHost.waitFor({ text(camera, R.id.loadingScannedTv) == "Scanned 1/4" }, 10_000))
        assertEquals("1", await(Net.scanProgress("5831")).data!!.scannedCount)
        val again = scanList("9831", "5831", "SF-Haight-02")
        // After one scan the second tab reads one of four and the first tab the three still to
        // scan.
        assertTrue(AppHost.waitFor({ again.mDataBinding.tab2.text.contains("(1/4)") && again.mDataBinding.tab1.text.contains("(3/4)") }, 10_000))
    }

    @Test
    fun aMisSortedParcelLandsInTheMisSortTab() {
        val list = scanList("9831", "5831", "SF-Haight-02")
        showToCamera("MX8320001") // SF-Cole-05's parcel
        val camera = camera(list)
        assertTrue(AppHost.waitFor({ text(camera, R.id.loadingErrorMainTv) == "Mis-sort: this parcel belongs to route SF-Cole-05" }, 15_000))
        showToCamera(null)
        val again = scanList("9831", "5831", "SF-Haight-02")
        assertTrue(AppHost.waitFor({ again.mDataBinding.tab3.text.contains("(1)") }, 10_000))
        // Page index 2 is the third tab, the mis-sort list; idle lets its fragment be created
        // before it is searched.
        again.mDataBinding.vp.currentItem = 2
        idle()
        val misSort = again.supportFragmentManager.fragments.filterIsInstance<ScanListChildrenFragment>()
            .first { it.arguments?.getString("type") == "MISSORT" }
        // A mis-sort row shows the owning route and the number on two lines.
        assertTrue(AppHost.waitFor({ rows(misSort.mDataBinding.rv).any { it.contains("SF-Cole-05\nMX8320001") } }, 10_000))
    }

    @Test
    fun anUnknownNumberIsRefused() {
        val list = scanList("9831", "5831", "SF-Haight-02")
        showToCamera("MX8399999")
        val camera = camera(list)
        assertTrue(AppHost.waitFor({ text(camera, R.id.loadingErrorMainTv) == "Tracking number MX8399999 was not found" }, 15_000))
        assertEquals(View.VISIBLE, camera.findViewById<View>(R.id.loadingErrorCard).visibility)
    }

    @Test
    fun startRouteAsksForTheApprovalCodeAndRefusesAWrongOne() {
        val list = scanList("9832", "5832", "SF-Cole-05")
        // The first tab must show both of this route's parcels before start is pressed.
        assertTrue(AppHost.waitFor({ list.mDataBinding.tab1.text.contains("(2/2)") }, 10_000))
        list.mDataBinding.tvStartRouter.performClick()
        answer(list) // start with unscanned parcels
        // Gives the dialog that is actually showing, or null once ten seconds pass without one.
        fun codeDialog(): StartRouteDialog? {
            var dialog: StartRouteDialog? = null
            AppHost.waitFor({ list.supportFragmentManager.fragments.filterIsInstance<StartRouteDialog>()
                .firstOrNull { it.dialog?.isShowing == true }.also { dialog = it } != null }, 10_000)
            return dialog
        }
        fun enter(code: String) {
            val dialog = checkNotNull(codeDialog()) { "no approval code asked" }
            // The tip text is checked so that a different dialog of the same class is not mistaken
            // for the code prompt.
            assertTrue(dialog.dialog!!.findViewById<TextView>(R.id.tvStartRouteTips).text.contains("approval code"))
            dialog.dialog!!.findViewById<TextView>(R.id.contentEt).text = code
            dialog.dialog!!.findViewById<View>(R.id.commitTv).performClick()
            idle()
        }
        // A wrong code must be refused with a toast and must open no screen within one second.
        enter("0000")
        assertTrue(AppHost.waitFor({ ShadowToast.getTextOfLatestToast() == "Invalid approval code" }, 10_000))
        assertNull(nextScreen(1_000))
        // Start is pressed and the prompt answered again before the second code is entered.
        list.mDataBinding.tvStartRouter.performClick()
        answer(list)
        enter("1357")
        assertTrue(opens("com.lib.core.ui.deliveries.DeliveriesActivity"))
        // The route's status on the server is START once the right code is accepted.
        assertEquals("START", await(Net.routeSummary()).data!!.tasks!!.first { it.routeId == "5832" }.routeStatus)
    }

    @Test
    fun startRouteWithoutAnApprovalCode() {
        val list = scanList("9833", "5833", "SF-Glen-01")
        assertTrue(AppHost.waitFor({ list.mDataBinding.tab1.text.contains("(2/2)") }, 10_000))
        list.mDataBinding.tvStartRouter.performClick()
        answer(list)
        assertTrue(opens("com.lib.core.ui.deliveries.DeliveriesActivity"))
        // No code dialog was ever added for a route that needs no approval code.
        assertTrue(list.supportFragmentManager.fragments.none { it is StartRouteDialog })
        assertEquals("START", await(Net.routeSummary()).data!!.tasks!!.first { it.routeId == "5833" }.routeStatus)
    }
}
