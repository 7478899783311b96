/*
 * Tests the driver's bad-weather report list and the screen that sends a new report. Setup signs
 * in, sets the last location fix in Variables, and opens the profile screen so the dictionary,
 * which holds the weather types, is cached before the edit screen needs it. The test checks the
 * listed reports, then fills in the edit screen: the address resolved from the fix, a type picked
 * from a popup, a note and a camera photo. It saves and reads the newest report back from the
 * server. Teardown puts the coordinates back to "0.0", so later tests do not start at the depot.
 */
package com.mellevex.driver.tools

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lib.core.R
import com.lib.core.cache.getSaveLocalDictionary
import com.lib.core.entity.Variables
import com.lib.core.net.Net
import com.lib.core.ui.bad_weather.BadWeatherEditActivity
import com.lib.core.ui.bad_weather.BadWeatherReportActivity
import com.lib.core.ui.user.UserInfoActivity
import com.lib.core.utils.formatISO8601ToFriendly
import com.mellevex.driver.AppHost
import com.mellevex.driver.tools.Tools.await
import com.mellevex.driver.tools.Tools.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs

/** The driver's bad-weather reports, and a new one with place, zip code, weather type, note and photo. */
@RunWith(RobolectricTestRunner::class)
class BadWeatherTest {

    @Before
    fun setUp() {
        Tools.signIn()
        // The location service's last fix: the depot.
        Variables.latitude = "37.7466"
        Variables.longitude = "-122.393"
        // The dictionary (weather types among it) is cached as the profile screen does.
        Tools.start(UserInfoActivity::class.java)
        // until polls the condition, and names what was awaited.
        until(what = "the dictionary") { getSaveLocalDictionary() != null }
    }

    @After
    fun tearDown() {
        Variables.latitude = "0.0"
        Variables.longitude = "0.0"
    }

    @Test
    fun listsTheReportsAndSendsANewOne() {
        val list = Tools.start(BadWeatherReportActivity::class.java)
        // "Heavy rain" must be a row of the list; "High wind" may appear anywhere on the screen.
        Tools.row(list, R.id.list, "Heavy rain")
        assertTrue(Tools.shows(list, "High wind"))

        Tools.tap(list, R.id.addIV)
        val edit = AppHost.next(5000) as BadWeatherEditActivity
        // The address text starts with the zip code of the fix, which the sent report must carry
        // as well.
        until(what = "the address") { edit.findViewById<TextView>(R.id.location_content).text.startsWith("94124 ") }

        Tools.tap(edit, R.id.rlSelect)
        // The type popup opened by rlSelect; choosing "Ice" is sent as "ICE".
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        Tools.views(popup.contentView, TextView::class.java).first { it.text.toString() == "Ice" }.performClick()
        edit.findViewById<EditText>(R.id.descET).setText("Black ice on the ramp")
        // The photo from the camera, as the first screen opened since the app started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Camera permission is granted before the tap, so the camera screen can open.
        Tools.tap(edit, R.id.ivCamera)
        val camera = AppHost.next(5000)!!
        Tools.tap(camera, R.id.rlTake)
        until(what = "the photo") { edit.findViewById<View>(R.id.rlImg).visibility == View.VISIBLE }

        Tools.tap(edit, R.id.tvSave)
        // The edit screen finishes once the report has been sent.
        until(what = "the report to be sent") { edit.isFinishing }
        // The first report in the server's list is taken as the one just sent.
        val sent = await(Net.getBadWeatherReport()).data!!.first()
        assertEquals("ICE", sent.weatherType)
        assertEquals("94124", sent.zipCode)
        assertTrue(sent.evidenceImg.isNotEmpty())
        // The list shows it at the time it was sent.
        val listed = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(formatISO8601ToFriendly(sent.createdAt))!!
        assertTrue(abs(listed.time - System.currentTimeMillis()) < 120_000)
    }
}
