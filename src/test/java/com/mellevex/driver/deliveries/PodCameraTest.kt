/*
 * Covers the proof-of-delivery camera opened from Complete stop. The test opens the screen for a
 * seeded stop, taps the add tile and takes a picture. It checks that the saved file sits in
 * filesDir/temp_images and is not empty, and that once the camera closes the photo grid shows the
 * new photo next to the add tile.
 */
package com.mellevex.driver.deliveries

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lib.core.R
import com.lib.core.ui.deliveries.CompleteStopActivity
import com.mellevex.driver.AppHost
import com.mellevex.driver.deliveries.DeliveriesHost.app
import com.mellevex.driver.deliveries.DeliveriesHost.click
import com.mellevex.driver.deliveries.DeliveriesHost.open
import com.mellevex.driver.deliveries.DeliveriesHost.rows
import com.mellevex.driver.deliveries.DeliveriesHost.stop
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The POD camera, opened from the add tile of Complete stop. */
@RunWith(RobolectricTestRunner::class)
class PodCameraTest {
    @Test
    fun photoIsSavedAndShownOnTheStop() {
        // There is no @Before here, so the test signs in itself.
        DeliveriesHost.signIn()
        val complete = open<CompleteStopActivity>("/CompleteStop/page/CompleteStopActivity", "detail" to stop("MX9401006"), "parcelType" to "PARCEL")
        val grid = complete.findViewById<RecyclerView>(R.id.imgRV)
        // The add tile is always the grid's last row.
        rows(grid).last().findViewById<View>(R.id.parentRL).performClick()
        val camera = AppHost.next(10_000)!!
        click(camera, R.id.rlTake)
        assertTrue(AppHost.waitFor({ CompleteStopActivity.selectedFiles().size == 1 }, 10_000))
        val photo = CompleteStopActivity.selectedFiles().single()
        assertEquals(File(app.filesDir, "temp_images"), photo.parentFile)
        assertTrue(photo.length() > 0)
        camera.finish()
        // rows(grid, 2) keeps laying the grid out until at least two rows exist.
        assertEquals(2, rows(grid, 2).size) // the photo and the add tile
    }
}
