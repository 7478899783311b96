/*
 * Tests the quick-scan session, in which scanned tracking numbers pile up in a local cache until
 * they are turned into a new route or the session runs out of time. Each test starts signed in
 * with an empty cache and ends with the cameras closed, so no camera left scanning can add codes
 * to the next test. showToCamera sets the picture the camera reads, tapping rlScan opens the scan
 * screen, and cached() reads back what was kept. A parcel from another route needs the driver's
 * answer in an alert: the right button keeps it and the left button drops it.
 */
package com.mellevex.driver.scan

import android.content.Intent
import android.view.View
import com.lib.core.R
import com.lib.core.cache.addQuickScanCache
import com.lib.core.cache.clearQuickScanCache
import com.lib.core.cache.getCurrentQuickScanCache
import com.lib.core.cache.setQuickScanStartTime
import com.lib.core.config.AppConfig
import com.lib.core.net.Net
import com.lib.core.net.entity.SubItem
import com.lib.core.ui.main.QuickScanActivity
import com.mellevex.driver.AppHost
import com.mellevex.driver.scan.ScanHost.answer
import com.mellevex.driver.scan.ScanHost.await
import com.mellevex.driver.scan.ScanHost.infoDialog
import com.mellevex.driver.scan.ScanHost.rows
import com.mellevex.driver.scan.ScanHost.showToCamera
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Quick scan, a session of scanned parcels that becomes a new route. */
@RunWith(RobolectricTestRunner::class)
class QuickScanTest {
    @Before
    fun signIn() {
        ScanHost.signIn()
        // The cache is emptied after sign-in, so the list comparisons in each test start from
        // nothing.
        clearQuickScanCache()
    }

    @After
    fun cameraOff() = ScanHost.closeCameras()

    private fun quickScan(): QuickScanActivity =
        AppHost.start(Intent(ScanHost.app, QuickScanActivity::class.java)) as QuickScanActivity

    /**
     * Gives the tracking numbers in the order they were cached; orEmpty turns a missing cache into
     * an empty list, so isEmpty also holds once the cache is cleared.
     */
    private fun cached() = getCurrentQuickScanCache().orEmpty().map { it.trackingNo }

    @Test
    fun scannedParcelsOfTwoRoutesBecomeANewRoute() {
        // Opened through its router path; with an empty cache the noData placeholder is shown.
        val screen = ScanHost.open<QuickScanActivity>("/QuickScan/page/QuickScanActivity")
        assertEquals(View.VISIBLE, screen.mDataBinding.noData.visibility)
        // The picture is set before the tap, so the camera finds the code as soon as it opens.
        showToCamera("MX8340001")
        screen.mDataBinding.rlScan.performClick()
        val camera = ScanHost.camera()
        assertTrue(AppHost.waitFor({ cached() == listOf("MX8340001") }, 15_000))
        // a parcel of another route is kept only once the driver says yes
        showToCamera("MX8350001")
        // With no button given, answer presses commitTv, the "yes" answer.
        answer(camera)
        // The picture is taken away so the camera does not keep reading the same code.
        showToCamera(null)
        assertTrue(AppHost.waitFor({ cached() == listOf("MX8340001", "MX8350001") }, 10_000))

        // A fresh session screen reads the cache: 2 parcels from routes 5834 and 5835, with the
        // second listed as its own stop.
        val session = quickScan()
        assertEquals("2", session.mDataBinding.tvParcelsSize.text.toString())
        assertEquals("Route 5834, Route 5835", session.mDataBinding.tvParcelsContent.text.toString())
        assertTrue(rows(session.mDataBinding.list).any { it.contains("Stop 1") && it.contains("#MX8350001") })
        session.mDataBinding.tvStartRoute.performClick()
        assertTrue(AppHost.waitFor({ session.mDataBinding.llStartRoute.visibility == View.VISIBLE }, 10_000))
        assertTrue(session.mDataBinding.tvRouteName.text.startsWith("QS-"))
        assertEquals("2", session.mDataBinding.tvTotalParcel.text.toString())
        assertEquals("2", session.mDataBinding.tvDeliveryStop.text.toString())
        // Starting the route empties the session's cache.
        assertTrue(cached().isEmpty())
        // The server now has MX8350001 off its old route 5835, on the same route as MX8340001.
        val moved = await(Net.additionalParcelInfo("", "MX8350001")).data!!
        assertNotEquals("5835", moved.routeId)
        assertEquals(moved.routeId, await(Net.additionalParcelInfo("", "MX8340001")).data!!.routeId)
    }

    @Test
    fun anotherRoutesParcelIsLeftOutWhenTheDriverSaysNo() {
        val screen = quickScan()
        showToCamera("MX8330001")
        screen.mDataBinding.rlScan.performClick()
        val camera = ScanHost.camera()
        assertTrue(AppHost.waitFor({ cached() == listOf("MX8330001") }, 15_000))
        showToCamera("MX8320002")
        // The test waits for the alert before taking the picture away and answering, so the answer
        // goes to this parcel's prompt.
        assertTrue(AppHost.waitFor({ infoDialog(camera) != null }, 15_000))
        showToCamera(null)
        // cancelTv is the left button, the "no" answer.
        answer(camera, R.id.cancelTv)
        assertEquals("No package was added.", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("MX8330001"), cached())
    }

    @Test
    fun theSessionIsClearedOnceItsTimeIsUp() {
        addQuickScanCache(SubItem(trackingNo = "MX8310004", routeId = "5831", sequence = "3"))
        // The session is set to a minute short of the limit, so the screen still shows the scanned
        // parcel and keeps it.
        setQuickScanStartTime(System.currentTimeMillis() - AppConfig.quickScanLimitTime + 60_000)
        assertEquals(View.VISIBLE, quickScan().mDataBinding.rlScanned.visibility)
        assertEquals(listOf("MX8310004"), cached())
        // The session's age is now at the limit, and a few more milliseconds by the time the
        // screen checks, so opening it clears the session.
        setQuickScanStartTime(System.currentTimeMillis() - AppConfig.quickScanLimitTime)
        assertEquals(View.VISIBLE, quickScan().mDataBinding.noData.visibility)
        assertTrue(cached().isEmpty())
    }
}
