/*
 * Drives ParcelStopsIdentifierActivity under Robolectric against the seeded backend that
 * Tools.signIn resets before every test. Each test opens the screen with a dispatch and a route in
 * its extras, then asks the backend for the same parcels so it knows which rows, stop texts and
 * cached tracking numbers to expect. The optimise and confirm calls in setUp run before both
 * tests, so the first test sees route 5102 re-ordered, while the second uses route 5103, which
 * setUp does not touch.
 */
package com.mellevex.driver.tools

import android.Manifest
import com.lib.core.R
import com.lib.core.cache.getParcelStopsIdentifier
import com.lib.core.net.deliveries.entity.Variables
import com.lib.core.net.Net
import com.lib.core.net.deliveries.DeliveriesNet
import com.lib.core.ui.parcelstopsidentifier.ParcelStopsIdentifierActivity
import com.mellevex.driver.AppHost
import com.mellevex.driver.scan.ScanHost
import com.mellevex.driver.tools.Tools.await
import com.mellevex.driver.tools.Tools.until
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Each parcel with its new and its previous stop number; the list kept for the scan. */
@RunWith(RobolectricTestRunner::class)
class ParcelStopsIdentifierTest {

    @Before
    fun setUp() {
        Tools.signIn()
        // The route is re-ordered first, so its parcels have a previous stop number.
        await(Net.optimize("5102", "37.7466,-122.393", ""))
        // The status is polled until it reads TBC, and only then is the confirm on the next line
        // sent.
        until(what = "the optimisation") { await(Net.optimize("5102")).data!!.status == "TBC" }
        // Confirming the optimisation is what gives the parcels the prevSequence that the first
        // test looks for.
        await(Net.optimizeConfirm("5102"))
    }

    @Test
    fun showsNewAndPreviousStopsAndKeepsThemForTheScan() {
        val screen = Tools.start(ParcelStopsIdentifierActivity::class.java, "dispatchId" to "9102", "routeId" to "5102",
            "routeName" to "SF-Sunset-03", "routeStatus" to "ASSIGNED", "dispatchStatus" to "ACCEPTED")
        // The parcel groups are flattened to their subItems, and orEmpty lets a group with no
        // subItems count as none.
        val parcels = await(Net.currentScanParcels("9102", "ALL")).data!!.flatMap { it.subItems.orEmpty() }
        // first throws if no parcel moved, so the seed must hold at least one parcel whose stop
        // changed after optimisation.
        val moved = parcels.first { it.prevSequence != null && it.prevSequence != it.sequence }
        // row scrolls through rvOrder until a row shows the tracking number, and it fails after
        // the until timeout.
        val row = Tools.row(screen, R.id.rvOrder, moved.trackingNo!!)
        val texts = com.mellevex.driver.AppHost.texts(row)
        // The expected label is built from the same format resource with the parcel's new
        // sequence, so a change to the resource cannot break the test.
        assertTrue(texts.contains(screen.getString(R.string.parcel_shop_new_seq_key, moved.sequence)))
        assertTrue(texts.contains(screen.getString(R.string.parcel_shop_last_seq_key, moved.prevSequence)))

        Tools.tap(screen, R.id.llSearch)
        // The cache is written some time after the tap, so this waits for one parcel before the
        // next line checks every parcel at once.
        until(what = "the list kept for the scan") { getParcelStopsIdentifier()?.contains(moved.trackingNo!!) == true }
        assertTrue(parcels.all { getParcelStopsIdentifier()!!.contains(it.trackingNo!!) })
    }

    /** A started route never re-ordered: its parcels have no previous stop, the scanner opens and a scan answers with the new one. */
    @Test
    fun scanOnARouteNeverReorderedAnswersWithTheNewStop() {
        val screen = Tools.start(ParcelStopsIdentifierActivity::class.java, "dispatchId" to "9103", "routeId" to "5103",
            "routeName" to "SF-Richmond-11", "routeStatus" to "START", "dispatchStatus" to "ACCEPTED")
        // These parcels are read for the outForDelivery status, not the ALL filter the first test
        // uses.
        val parcel = await(DeliveriesNet.currentRouteParcels(Variables.outForDelivery, "9103", "5103")).data!!.flatMap { it.subItems }.first()
        Tools.row(screen, R.id.rvOrder, parcel.trackingNo)
        // The camera permission is granted before the tap that opens the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The tracking number is handed to ScanHost before the scanner opens, so the scan it
        // produces reads this parcel.
        ScanHost.showToCamera(parcel.trackingNo)
        Tools.tap(screen, R.id.llSearch)
        ScanHost.camera()
        val newStop = screen.getString(R.string.parcel_shop_new_seq_key, parcel.sequence.toString())
        // The answer comes as a toast with its own view, so its texts are collected from that
        // view.
        until(what = "the new stop") { ShadowToast.getLatestToast()?.view?.let { AppHost.texts(it).contains(newStop) } == true }
    }

    /**
     * Cameras are closed after each test so that a scanner left open does not carry into the next
     * one.
     */
    @After
    fun cameraOff() = ScanHost.closeCameras()
}
