/*
 * Exercises the driver profile and two of its sub-screens. profile() opens UserInfoActivity and
 * waits for the first name of the signed-in driver, which the other tests take as proof that the
 * profile call has answered. The edit tests tap a row, take the next started activity from
 * AppHost, and work the dialog Robolectric recorded last. They then read driverInfo for driver
 * 1001 from the backend to check that the value was saved and not only shown.
 */
package com.mellevex.driver.tools

import android.widget.DatePicker
import android.widget.TextView
import com.lib.core.R
import com.lib.core.cache.getSaveLocalDictionary
import com.lib.core.net.Net
import com.lib.core.ui.user.ConnectInfoActivity
import com.lib.core.ui.user.LicenseActivity
import com.lib.core.ui.user.UserInfoActivity
import com.mellevex.driver.AppHost
import com.mellevex.driver.tools.Tools.await
import com.mellevex.driver.tools.Tools.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/** The profile, and the licence and contact address edited through the profile update. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @Before
    fun setUp() {
        Tools.signIn()
    }

    private fun profile(): UserInfoActivity {
        // Tools.start returns a plain Activity, so the cast is needed to give the caller the
        // profile type.
        val screen = Tools.start(UserInfoActivity::class.java) as UserInfoActivity
        until(what = "the profile") { screen.findViewById<TextView>(R.id.tvFirstName).text.toString() == "Alex" }
        return screen
    }

    @Test
    fun showsTheProfileMaskedAndCachesTheDictionary() {
        val screen = profile()
        assertEquals("Carter", screen.findViewById<TextView>(R.id.tvLastName).text.toString())
        // The phone number is expected masked, with only the plus sign and its last character
        // visible.
        assertEquals("+......1", screen.findViewById<TextView>(R.id.tvPhone).text.toString())
        // The dictionary is cached some time after the screen opens, so it is polled for rather
        // than read straight away.
        until(what = "the dictionary") { getSaveLocalDictionary() != null }
        assertTrue(getSaveLocalDictionary()!!.weatherTypes.isNotEmpty())
    }

    @Test
    fun licenceExpiryIsPickedAndSaved() {
        Tools.tap(profile(), R.id.rlLicense)
        // next waits up to 5000 ms for the activity the tap started, and the cast fails if a
        // different screen opened.
        val licence = AppHost.next(5000) as LicenseActivity
        Tools.tap(licence, R.id.rlExpiration)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // DatePicker months count from zero, so month 4 shows as 05 in the expected text.
        Tools.views(dialog.window!!.decorView, DatePicker::class.java).first().updateDate(2031, 4, 20)
        // Only the positive button commits the picked date.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        val shown = licence.findViewById<TextView>(R.id.tvExpiration)
        until(what = "the new date") { shown.text.toString() == "2031-05-20" }
        // Reading driverInfo back proves the date reached the server through the profile update.
        assertEquals("2031-05-20", await(Net.driverInfo("1001")).data!!.licenseExpirationDate)
    }

    @Test
    fun contactStateIsPickedFromTheDictionaryAndSaved() {
        val screen = profile()
        // The state choices come from the cached dictionary, so it must be present before the
        // dialog opens.
        until(what = "the dictionary") { getSaveLocalDictionary() != null }
        Tools.tap(screen, R.id.rlContact)
        val contact = AppHost.next(5000) as ConnectInfoActivity
        Tools.tap(contact, R.id.rlState)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Picks position 1, and the expected value is read from position 1 of the dictionary's
        // states, so the test relies on the dialog listing states in the map's order.
        dialog.listView.performItemClick(null, 1, 1L)
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        val state = getSaveLocalDictionary()!!.states.values.toList()[1].toString()
        until(what = "the new state") { contact.findViewById<TextView>(R.id.tvState).text.toString() == state }
        // The chosen state must come back from the server as contactProvince.
        assertEquals(state, await(Net.driverInfo("1001")).data!!.contactProvince)
    }
}
