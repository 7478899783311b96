package com.mellevex.driver.deliveries

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.tabs.TabLayout
import com.lib.core.R
import com.lib.core.cache.addBatchScanCache
import com.lib.core.cache.deliveriesCache
import com.lib.core.cache.updateDeliveriesCache
import com.lib.core.net.deliveries.DeliveriesNet
import com.lib.core.net.deliveries.entity.BatchScanEntity
import com.lib.core.ui.deliveries.DeliveriesActivity
import com.lib.core.ui.main.scan.qr.ScanQrActivity2
import com.lib.core.utils.upload.UploadCompleteTask
import com.mellevex.driver.AppHost
import com.mellevex.driver.deliveries.DeliveriesHost.DISPATCH
import com.mellevex.driver.deliveries.DeliveriesHost.ROUTE
import com.mellevex.driver.deliveries.DeliveriesHost.app
import com.mellevex.driver.deliveries.DeliveriesHost.await
import com.mellevex.driver.deliveries.DeliveriesHost.click
import com.mellevex.driver.deliveries.DeliveriesHost.openDeliveries
import com.mellevex.driver.deliveries.DeliveriesHost.rows
import com.mellevex.driver.scan.ScanHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The route in progress: list tabs, map, search, the scan icon and the container buttons. */
@RunWith(RobolectricTestRunner::class)
class DeliveriesListTest {
    @Before
    fun signIn() = DeliveriesHost.signIn()

    private fun nextStartedClass(): String? {
        var started: Intent? = null
        AppHost.waitFor({ shadowOf(app).nextStartedActivity?.also { started = it } != null }, 10_000)
        return started?.component?.className
    }

    /** Three tabs with the server's counts; the map shows a marker per parcel to deliver and the route's line. */
    @Test
    fun routeInProgressShowsCountsAndTheMap() {
        val total = await(DeliveriesNet.currentRouteInfoV2(DISPATCH, ROUTE)).data!!
        val deliveries = openDeliveries() as DeliveriesActivity
        val tabs = deliveries.findViewById<TabLayout>(R.id.tabs)
        assertTrue(AppHost.waitFor({ tabs.tabCount == 3 }, 15_000))
        val counts = (0 until 3).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_title).text.toString().substringAfter('\n') }
        assertEquals(listOf(total.toDoCount, total.failedCount, total.completedCount).map { "($it/${total.total})" }, counts)

        click(deliveries, R.id.llMap)
        var map: GoogleMap? = null
        (deliveries.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        assertTrue(AppHost.waitFor({
            map != null && map!!.markers.count { it.tag is String } == total.toDoCount && map!!.polylines.isNotEmpty()
        }, 15_000))
    }

    /** Typing a tracking number narrows the route's parcels to it. */
    @Test
    fun searchFindsAParcelOfTheRoute() {
        val deliveries = openDeliveries()
        assertTrue(AppHost.waitFor({ deliveriesCache(DISPATCH) != null }, 15_000))
        click(deliveries, R.id.ivSearch)
        val search = AppHost.next(10_000)!!
        search.findViewById<EditText>(R.id.editSearch).setText("MX9401004")
        val list = search.findViewById<RecyclerView>(R.id.trackIDList)
        assertTrue(AppHost.waitFor({ list.adapter?.itemCount == 1 }, 10_000))
        assertTrue(AppHost.texts(rows(list).single()).contains("MX9401004"))
    }

    /** Once the route is cached the scan icon opens the get-sequence scanner. */
    @Test
    fun scanIconOpensTheSequenceScanner() {
        val deliveries = openDeliveries()
        assertTrue(AppHost.waitFor({ deliveries.findViewById<View>(R.id.ivScan).visibility == View.VISIBLE }, 15_000))
        shadowOf(app).clearNextStartedActivities()
        click(deliveries, R.id.ivScan)
        assertEquals(ScanQrActivity2::class.java.name, nextStartedClass())
    }

    /** Two parcels marked one right after the other both leave the to-do list of the route's cache. */
    @Test
    fun twoParcelsMarkedAtOnceAreBothMoved() {
        openDeliveries()
        assertTrue(AppHost.waitFor({ deliveriesCache(DISPATCH) != null }, 15_000))
        val (delivered, failed) = deliveriesCache(DISPATCH)!!.outForDeliveryChildren!!.take(2)
        updateDeliveriesCache(DISPATCH, delivered.id, true) {}
        updateDeliveriesCache(DISPATCH, failed.id, false) {}
        assertTrue(AppHost.waitFor({ deliveriesCache(DISPATCH)!!.let { route ->
            route.deliveredChildren.orEmpty().any { it.id == delivered.id } && route.failedAttemptChildren.orEmpty().any { it.id == failed.id } } }, 10_000))
    }

    /** After the batch drop-off a container route offers the parcel scan instead of the batch scan; a parcel
     *  scanned there is delivered with the photo the phone's camera app takes, also after the camera app was left once. */
    @Test
    fun containerRouteAfterBatchDropOffOffersTheParcelScan() {
        addBatchScanCache(BatchScanEntity(DISPATCH, "37.80", "-122.43", listOf(), "MAILROOM", listOf("MX9401007"), false,
            "37.80", "-122.43", "5", "1.0", "test phone", "", null))
        val deliveries = openDeliveries(parcelType = "CONTAINER_PARCEL")
        assertEquals(View.VISIBLE, deliveries.findViewById<View>(R.id.tvParcelScan).visibility)
        assertEquals(View.GONE, deliveries.findViewById<View>(R.id.tvBatchScan).visibility)
        assertTrue(AppHost.waitFor({ deliveriesCache(DISPATCH) != null }, 15_000))
        val parcel = deliveriesCache(DISPATCH)!!.outForDeliveryChildren!!.last().trackingNo
        ScanHost.showToCamera(parcel)
        click(deliveries, R.id.tvParcelScan)
        val scanner = ScanHost.camera()
        var request: Intent? = null
        val photoAsked = { generateSequence { shadowOf(scanner).nextStartedActivityForResult?.intent }
            .firstOrNull { it.action == MediaStore.ACTION_IMAGE_CAPTURE }?.also { request = it } != null }
        assertTrue(AppHost.waitFor(photoAsked, 15_000))
        // backing out of the camera app: the scan goes on, and the parcel asks for its photo again
        shadowOf(scanner).receiveResult(request, Activity.RESULT_CANCELED, null)
        assertTrue(AppHost.waitFor(photoAsked, 15_000))
        val photo = request!!.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        app.contentResolver.openOutputStream(photo)!!.use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(scanner).receiveResult(request, Activity.RESULT_OK, null)
        assertTrue(AppHost.waitFor({ deliveriesCache(DISPATCH)!!.deliveredChildren.orEmpty().any { it.trackingNo == parcel } }, 15_000))
        // The upload queue sends it, with its photo.
        assertTrue(AppHost.waitFor({ AppHost.backend().records("delivered").any { it["trackingNo"].asString == parcel } &&
            !UploadCompleteTask.INSTANCE.isRun }, 20_000))
        ScanHost.closeCameras()
    }

    /** A parcel route's bottom bar has no container buttons. */
    @Test
    fun parcelRouteShowsNoContainerButtons() {
        val deliveries = openDeliveries()
        assertTrue(AppHost.waitFor({ deliveriesCache(DISPATCH) != null }, 15_000))
        assertEquals(View.GONE, deliveries.findViewById<View>(R.id.tvBatchScan).visibility)
        assertEquals(View.GONE, deliveries.findViewById<View>(R.id.tvParcelScan).visibility)
    }
}
