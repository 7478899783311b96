/*
 * Tests adding scanned parcels to assigned route SF-Sunset-03 (dispatch 9102). The tests fill
 * NewParcelActivity's list directly, save through the confirm alert, and then read the route's
 * parcels from the server. If the server refuses a parcel, that parcel stays listed and the screen
 * stays open, while the accepted ones are added.
 */
package com.mellevex.driver.tools

import com.lib.core.R
import com.lib.core.net.Net
import com.lib.core.net.entity.SubItem
import com.lib.core.ui.new_parcel.NewParcelActivity
import com.mellevex.driver.tools.Tools.await
import com.mellevex.driver.tools.Tools.until
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Scanned parcels added to an assigned route. */
@RunWith(RobolectricTestRunner::class)
class NewParcelTest {

    @Before
    fun setUp() {
        Tools.signIn()
    }

    private fun add(item: SubItem) {
        // Appends to the list, creating it when it is null, and assigns it back as the list's
        // value.
        NewParcelActivity.addList.value = (NewParcelActivity.addList.value ?: mutableListOf()).apply { add(item) }
    }

    /**
     * Tracking numbers of all parcels on dispatch 9102, flattened from its stops.
     */
    private fun onRoute(): List<String?> =
        await(Net.currentScanParcels("9102", "ALL")).data!!.flatMap { it.subItems.orEmpty() }.map { it.trackingNo }

    /**
     * Saving needs the confirm alert accepted after the tap.
     */
    private fun save(screen: NewParcelActivity) {
        Tools.tap(screen, R.id.tvSave)
        Tools.confirmInfoDialog(screen)
    }

    @Test
    fun scannedParcelsAreAddedToTheRoute() {
        val screen = Tools.start(NewParcelActivity::class.java, "dispatchId" to "9102", "routeName" to "SF-Sunset-03") as NewParcelActivity
        // The parcel's info comes from the server for this dispatch, as a scan would get it.
        add(await(Net.additionalParcelInfoForNewParcel("9102", "MX8000003")).data!!)
        Tools.row(screen, R.id.list, "#MX8000003")
        save(screen)
        until(what = "the screen to close") { screen.isFinishing }
        assertTrue(onRoute().contains("MX8000003"))
    }

    @Test
    fun refusedParcelsStayListedAndTheRestAreAdded() {
        val screen = Tools.start(NewParcelActivity::class.java, "dispatchId" to "9102", "routeName" to "SF-Sunset-03") as NewParcelActivity
        add(await(Net.additionalParcelInfoForNewParcel("9102", "MX8000003")).data!!)
        // Delivered meanwhile on another route: the server refuses it.
        add(SubItem(trackingNo = "MX3000301", address = "450 Clement St, San Francisco, CA 94118", sequence = "1"))
        Tools.row(screen, R.id.list, "#MX3000301")
        save(screen)
        // The test waits until the accepted parcel leaves the list; the refused one is still
        // shown.
        until(what = "the refused parcel alone") { !Tools.shows(screen, "#MX8000003") }
        assertTrue(Tools.shows(screen, "#MX3000301"))
        assertFalse(screen.isFinishing)
        assertTrue(onRoute().contains("MX8000003"))
    }
}
