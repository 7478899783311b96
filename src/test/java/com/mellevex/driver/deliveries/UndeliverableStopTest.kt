/*
 * Covers the failed-delivery side of a stop and the shared picker. One test saves an undeliverable
 * stop with a reason and checks on the server that the stop became a failed attempt. The picker is
 * opened directly in two modes: with isSuccess true it lists the configured drop-off locations,
 * and with isSuccess false it lists reasons. The last test shows that a reason requiring a note
 * refuses to save without one, and sends the typed note on the event bus once it is given.
 */
package com.mellevex.driver.deliveries

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.lib.core.R
import com.lib.core.event.SelectReasonEvent
import com.lib.core.net.deliveries.entity.DeliveriesSelectEntity
import com.lib.core.utils.rx.RxBus
import com.mellevex.driver.AppHost
import com.mellevex.driver.deliveries.DeliveriesHost.click
import com.mellevex.driver.deliveries.DeliveriesHost.dismissDialogs
import com.mellevex.driver.deliveries.DeliveriesHost.idle
import com.mellevex.driver.deliveries.DeliveriesHost.infoDialog
import com.mellevex.driver.deliveries.DeliveriesHost.open
import com.mellevex.driver.deliveries.DeliveriesHost.pick
import com.mellevex.driver.deliveries.DeliveriesHost.row
import com.mellevex.driver.deliveries.DeliveriesHost.rows
import com.mellevex.driver.deliveries.DeliveriesHost.stop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Undeliverable stop and the reason / drop-off picker. */
@RunWith(RobolectricTestRunner::class)
class UndeliverableStopTest {
    @Before
    fun signIn() = DeliveriesHost.signIn()

    /** The reason is posted and the parcel becomes a failed attempt. */
    @Test
    fun undeliverableStopIsPostedWithItsReason() {
        // This seeded stop is still out for delivery.
        val page = open<FragmentActivity>("/UndeliverableStop/page/UndeliverableStopActivity", "detail" to stop("MX9401003"), "parcelType" to "PARCEL")
        pick(page, "Recipient not available")
        click(page, R.id.tvSave)
        assertTrue(AppHost.waitFor({ page.isFinishing }, 15_000))
        // The status is read back from the backend, so this checks what was posted.
        assertEquals("FAILED_ATTEMPT", stop("MX9401003").status)
    }

    /** The drop-off picker lists the locations the server configures. */
    @Test
    fun dropOffPickerListsTheConfiguredLocations() {
        // With isSuccess true the picker shows drop-off locations, not failure reasons.
        val picker = open<FragmentActivity>("/DropoffLocation/page/DropoffLocationActivity", "isSuccess" to true, "parcelType" to "PARCEL", "isSign" to false)
        // Waits for five laid-out rows and collects their texts in order, so the order is checked
        // too.
        val titles = rows(picker.findViewById(R.id.selectRV), 5).flatMap { AppHost.texts(it) }
        assertEquals(listOf("Front door", "Back door", "Reception / front desk", "Mailroom", "Handed to recipient"), titles)
    }

    /** Rule: a reason that requires a note is not taken without one. */
    @Test
    fun aReasonThatRequiresANoteNeedsOne() {
        // With isSuccess false the same picker lists failure reasons.
        val picker = open<FragmentActivity>("/DropoffLocation/page/DropoffLocationActivity", "isSuccess" to false, "parcelType" to "PARCEL", "isSign" to false)
        // Choosing this reason opens a sub-reason dialog, which the next lines dismiss without an
        // answer.
        row(picker.findViewById(R.id.selectRV), "Address not found").findViewById<View>(R.id.item).performClick()
        idle()
        dismissDialogs(picker) // no sub-reason chosen
        // Saving without a note is refused: the picker stays open and shows an alert.
        click(picker, R.id.tvSave)
        assertFalse(picker.isFinishing)
        assertNotNull(infoDialog(picker))
        dismissDialogs(picker)

        var chosen: DeliveriesSelectEntity? = null
        // The subscription starts before the save, so it catches the reason the save sends; it is
        // disposed right after.
        val events = RxBus.defaultBus.toObservable(SelectReasonEvent::class.java).subscribe { chosen = it.reason }
        picker.findViewById<EditText>(R.id.edContent).setText("No number on the building")
        click(picker, R.id.tvSave)
        events.dispose()
        assertTrue(picker.isFinishing)
        // The typed note comes back in the chosen reason's driverNote.
        assertEquals("No number on the building", chosen!!.driverNote)
    }
}
