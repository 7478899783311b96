/*
 * Drives the Complete stop screen the way a driver would, through the shared DeliveriesHost steps.
 * Each test signs in and loads a seeded stop by its tracking number. It then opens the screen by
 * its route path with that stop as "detail", picks a drop-off location, adds gallery photos and
 * saves. Afterwards it reads the delivery result or the stop's status back from the backend, so
 * the checks cover what was posted and not only what the screen shows. Other tests turn off the
 * network before saving, make saving wait for a drawn signature and a name, or return the ID
 * scanner's answer by hand.
 */
package com.mellevex.driver.deliveries

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.lib.core.R
import com.lib.core.net.deliveries.DeliveriesNet
import com.lib.core.net.deliveries.entity.DeliveriesChildEntity
import com.lib.core.ui.deliveries.CompleteStopActivity
import com.lib.core.ui.main.scan.qr.ScanPDF417Activity
import com.mellevex.driver.AppHost
import com.mellevex.driver.deliveries.DeliveriesHost.addPhotosFromGallery
import com.mellevex.driver.deliveries.DeliveriesHost.app
import com.mellevex.driver.deliveries.DeliveriesHost.await
import com.mellevex.driver.deliveries.DeliveriesHost.click
import com.mellevex.driver.deliveries.DeliveriesHost.confirmIfAsked
import com.mellevex.driver.deliveries.DeliveriesHost.idle
import com.mellevex.driver.deliveries.DeliveriesHost.open
import com.mellevex.driver.deliveries.DeliveriesHost.pick
import com.mellevex.driver.deliveries.DeliveriesHost.stop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Complete stop: drop-off location, photos, signature, age check; online and offline. */
@RunWith(RobolectricTestRunner::class)
class CompleteStopTest {
    /**
     * Runs before each test, so every test starts with a backend, a login token and location,
     * camera and picture permissions already granted.
     */
    @Before
    fun signIn() = DeliveriesHost.signIn()

    /**
     * The result is cast to CompleteStopActivity, so the next screen that opens after the route
     * call has to be Complete stop.
     */
    private fun openComplete(stop: DeliveriesChildEntity): CompleteStopActivity =
        open("/CompleteStop/page/CompleteStopActivity", "detail" to stop, "parcelType" to "PARCEL")

    /**
     * Saving can first raise an alert. confirmIfAsked waits up to two seconds for it and presses
     * its commit button, so the same helper works whether or not the alert appears.
     */
    private fun save(complete: CompleteStopActivity) {
        click(complete, R.id.tvSave)
        confirmIfAsked(complete) // the stop is far from the phone's position
    }

    /** Online, the photo is uploaded and the delivery posted with its drop-off location. */
    @Test
    fun completeStopUploadsThePhotoAndPostsTheDelivery() {
        // stop() searches the out-for-delivery, delivered and failed-attempt lists in that order
        // and fills in the dispatch, route and status. It throws if the number is in none of them.
        val stop = stop("MX9401001")
        val complete = openComplete(stop)
        pick(complete, "Front door")
        addPhotosFromGallery(complete, 1)
        save(complete)
        // The screen finishing itself is the sign that the save went through; the 20 seconds cover
        // the photo upload and the post.
        assertTrue(AppHost.waitFor({ complete.isFinishing }, 20_000))
        // The picked label "Front door" should come back from the server as the code FRONT_DOOR,
        // and one gallery picture should give one proof-of-delivery URL.
        val result = await(DeliveriesNet.deliveryResult(stop.id)).data!!
        assertEquals("FRONT_DOOR", result.dropoffLocation)
        assertEquals(1, result.podUrls!!.size)
    }

    /** Rule: offline the completion is kept and queued, and the queue delivers it once it can. */
    @Test
    fun offlineCompletionIsQueued() {
        val stop = stop("MX9401002")
        val complete = openComplete(stop)
        pick(complete, "Back door")
        addPhotosFromGallery(complete, 1)
        // With the active network set to null, the connectivity service reports no network. This
        // is done only after picking and adding photos, so only the save sees the phone as
        // offline.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        save(complete)
        assertTrue(AppHost.waitFor({ complete.isFinishing }, 20_000))
        // Each poll reads the stop again from the backend. DELIVERED only appears once the queued
        // completion has been sent.
        assertTrue(AppHost.waitFor({ stop("MX9401002").status == "DELIVERED" }, 30_000))
    }

    /** A stop that asks for a signature is saved only with the drawn signature and the name. */
    @Test
    fun signatureStopNeedsTheSignature() {
        val stop = stop("MX9401004")
        val complete = openComplete(stop)
        pick(complete, "Handed to recipient")
        addPhotosFromGallery(complete, 1)
        save(complete)
        // Without a signature the save is refused and the screen stays open.
        assertFalse(complete.isFinishing)

        click(complete, R.id.signRL)
        val sign = AppHost.next(10_000)!!
        val board = sign.findViewById<View>(R.id.hand_writing)
        // Four touch events draw one stroke on the board, with y set to half of x: (20,10),
        // (80,40), (140,70), (160,80).
        listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 80f, MotionEvent.ACTION_MOVE to 140f, MotionEvent.ACTION_UP to 160f)
            .forEach { (action, x) -> board.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, x / 2, 0)) }
        click(sign, R.id.tvSave)
        // The signature screen closes on save once a stroke has been drawn.
        assertTrue(sign.isFinishing)
        complete.findViewById<EditText>(R.id.nameET).setText("Quinn Foster")
        save(complete)
        assertTrue(AppHost.waitFor({ complete.isFinishing }, 20_000))
        val result = await(DeliveriesNet.deliveryResult(stop.id)).data!!
        assertEquals("Quinn Foster", result.signatureName)
        // A non-empty signature URL shows that the drawn signature was uploaded along with the
        // name.
        assertTrue(!result.signatureUrl.isNullOrEmpty())
    }

    /** The ID scan's age marks the stop verified. */
    @Test
    fun idScanAgeVerifiesTheRecipient() {
        val complete = openComplete(stop("MX9401005"))
        // This seeded stop shows the ID scan row, which the rest of the test depends on.
        assertEquals(View.VISIBLE, complete.findViewById<View>(R.id.rl_id_scan).visibility)
        click(complete, R.id.rl_id_scan)
        // The click starts the PDF417 scanner for a result. No scanner runs here, so the test
        // hands its answer back through receiveResult.
        val scan = shadowOf(complete).nextStartedActivityForResult
        assertEquals(ScanPDF417Activity::class.java.name, scan.intent.component!!.className)
        shadowOf(complete).receiveResult(scan.intent, Activity.RESULT_OK,
            Intent().putExtra("idScan_age", 34).putExtra("age_input_type", "ID_SCAN"))
        // Lets the main looper handle the result before the verified mark is checked.
        idle()
        assertEquals(View.VISIBLE, complete.findViewById<View>(R.id.id_scan_verified).visibility)
    }
}
