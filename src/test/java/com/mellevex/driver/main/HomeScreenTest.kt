/*
 * Exercises the home screen shown after login: route cards and their action buttons, the
 * undelivered banner, drawer entries, the save-to-gallery switch, location and push token posting,
 * and log out. Each test first signs in through Net.login and stores the token, then starts
 * MainActivity, so the screen loads whatever routes that test account has. The accounts differ,
 * and one has no route at all. Helpers find a route card in the recycler by name, read its button
 * text, and drain Robolectric's queue of started intents until a wanted screen appears. Most
 * checks poll with AppHost.waitFor because loading runs asynchronously.
 */
package com.mellevex.driver.main

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lib.core.R
import com.lib.core.cache.clearRouterCache
import com.lib.core.cache.getLocalToken
import com.lib.core.cache.reasonEntity
import com.lib.core.cache.saveLocalDictionary
import com.lib.core.cache.saveLocalPhotoIsTrue
import com.lib.core.cache.updateLoginToken
import com.lib.core.entity.Variables
import com.lib.core.net.Net
import com.lib.core.ui.main.MainActivity
import com.mellevex.driver.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home screen after login. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHost.backend()
    }

    /** Logs in through the login endpoint and keeps the token the way the login screen does. */
    private fun signIn(name: String, password: String) {
        // The token is written by the success callback. The error callback is empty, so a failed
        // login only shows up as the wait below timing out with the account name in its message.
        var token: String? = null
        Net.login(name, password).subscribe({ token = it.payload?.authToken }, {})
        assertTrue("login $name", AppHost.waitFor({ token != null }, 10_000))
        // The !! cannot throw here, since the assertion above has already failed if no token
        // arrived.
        updateLoginToken(token!!)
    }

    /**
     * Each call starts a new MainActivity instance; tests that call it twice get two separate
     * screens.
     */
    private fun home(): MainActivity =
        AppHost.start(Intent(app, MainActivity::class.java)) as MainActivity

    private fun texts(activity: MainActivity) = AppHost.texts(activity.window.decorView)

    /** The shown route card whose name starts with routeName. */
    private fun card(activity: MainActivity, routeName: String): View? {
        val rv = activity.mDataBinding.rv
        // Only children currently attached to the RecyclerView are searched, so a card outside the
        // laid-out area counts as absent. The name is matched as a prefix of textView5.
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.textView5)?.text?.startsWith(routeName) == true }
    }

    /**
     * Gives null when there is no card or no button view, which then fails the equality checks
     * against button labels.
     */
    private fun button(card: View?) = card?.findViewById<TextView>(R.id.textView9)?.text?.toString()

    /** Waits for the app to start the given screen, passing over others it starts meanwhile (the update screen). */
    private fun started(className: String): Boolean {
        val shadow = shadowOf(app)
        return AppHost.waitFor({
            // nextStartedActivity removes one intent per call and gives null once the queue is
            // empty, which ends the sequence. Intents passed over are consumed, so a later call
            // cannot find them again.
            generateSequence { shadow.nextStartedActivity }.any { it.component?.className == className }
        }, 10_000)
    }

    private fun clickText(root: View, text: String): Boolean {
        // Only a visible TextView with exactly this text is clicked. If performClick returns
        // false, the depth-first search carries on to later views.
        if (root is TextView && root.text.toString() == text && root.visibility == View.VISIBLE) return root.performClick()
        if (root is ViewGroup) for (i in 0 until root.childCount) if (clickText(root.getChildAt(i), text)) return true
        return false
    }

    @Test
    fun cardsLoadForTheLoggedInDriver() {
        signIn("alex", "alex-2468")
        val home = home()
        // Readiness is judged by this one card; the other cards are then read without waiting.
        assertTrue(AppHost.waitFor({ card(home, "PU-Dogpatch-01") != null }, 10_000))
        assertEquals("Accept", button(card(home, "SF-Mission-07")))
        assertEquals("Loading scan", button(card(home, "SF-Sunset-03")))
        assertEquals("Continue delivery", button(card(home, "SF-Richmond-11")))
        assertEquals("Continue pickup", button(card(home, "PU-Dogpatch-01")))
        assertEquals("Alex Carter", home.mDataBinding.nameTV.text.toString())
        // the finished route is no card; its two failed parcels are on the banner
        assertTrue(AppHost.waitFor({ home.mDataBinding.undeliveredLL.visibility == View.VISIBLE }, 10_000))
        // Only the leading number is checked, so any text after the count is ignored.
        assertTrue(home.mDataBinding.tvUndeliveredNum.text.startsWith("2"))
        assertTrue(card(home, "SF-Bayview-05") == null)
        // reasons and dictionary are cached; of the countries only the two the app serves
        assertTrue(AppHost.waitFor({ reasonEntity != null && saveLocalDictionary != null }, 10_000))
        // Comparing with a list also checks the order of the kept countries, not just which ones
        // they are.
        assertEquals(listOf("United States", "Canada"), saveLocalDictionary!!.countries.keys.toList())
    }

    /** Home starts location tracking: the phone's fix is kept and posted. */
    @Test
    fun homeStartsLocationTracking() {
        signIn("alex", "alex-2468")
        // The location permissions are granted before the home screen starts, so tracking can
        // begin when it opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.FOREGROUND_SERVICE_LOCATION)
        // Set before home() and cleared in finally, so later tests in the same process never see
        // this fix.
        System.setProperty("stubs.location", "37.7524,-122.4071")
        try {
            home()
            // Each recorded location post is read by its "lat" field as text and compared with the
            // latitude set above.
            assertTrue(AppHost.waitFor({ AppHost.backend().records("location").any { it["lat"].asString == "37.7524" } }, 10_000))
            // The same fix is also expected in Variables, which holds the latitude as a string.
            assertEquals("37.7524", Variables.latitude)
        } finally {
            System.clearProperty("stubs.location")
        }
    }

    @Test
    fun cardButtonOpensLoadingScanOrPickups() {
        signIn("alex", "alex-2468")
        val home = home()
        // Waiting on the last card's label makes sure both cards clicked below are already bound.
        assertTrue(AppHost.waitFor({ button(card(home, "PU-Dogpatch-01")) == "Continue pickup" }, 10_000))
        card(home, "SF-Sunset-03")!!.findViewById<View>(R.id.textView9).performClick()
        // started drains the intent queue, so the second wait below only sees screens not yet
        // consumed by this one.
        assertTrue(started("com.lib.core.ui.main.scan.list.ScanListActivity"))
        card(home, "PU-Dogpatch-01")!!.findViewById<View>(R.id.textView9).performClick()
        assertTrue(started("com.lib.core.ui.pickup.PickupsActivity"))
    }

    @Test
    fun acceptTurnsTheCardToLoadingScan() {
        signIn("max", "max-3579")
        val home = home()
        // The second account is used here; its routes are only touched by the accept and reject
        // tests.
        assertTrue(AppHost.waitFor({ button(card(home, "SF-CowHollow-08")) == "Accept" }, 10_000))
        card(home, "SF-CowHollow-08")!!.findViewById<View>(R.id.textView9).performClick()
        assertTrue(AppHost.waitFor({ button(card(home, "SF-CowHollow-08")) == "Loading scan" }, 10_000))
        // Once a route is accepted, its reject icon is hidden.
        assertEquals(View.GONE, card(home, "SF-CowHollow-08")!!.findViewById<View>(R.id.icReject).visibility)
    }

    @Test
    fun rejectAfterConfirmRemovesTheCard() {
        signIn("max", "max-3579")
        val home = home()
        assertTrue(AppHost.waitFor({ card(home, "SF-Presidio-06") != null }, 10_000))
        card(home, "SF-Presidio-06")!!.findViewById<View>(R.id.icReject).performClick()
        // the route goes only once the dialog is confirmed
        assertTrue(AppHost.waitFor({
            // The click on Confirm happens inside the poll, so it is retried until a fragment with
            // a visible Confirm button exists.
            home.supportFragmentManager.fragments.any { f -> f.view?.let { clickText(it, "Confirm") } == true }
        }, 5_000))
        // The card must disappear while another card is still shown, so an empty or still-loading
        // list does not pass.
        assertTrue(AppHost.waitFor({ card(home, "SF-Presidio-06") == null && card(home, "SF-CowHollow-08") != null }, 10_000))
    }

    @Test
    fun drawerEntryOpensItsScreen() {
        signIn("alex", "alex-2468")
        val home = home()
        home.mDataBinding.tvFeedBack.performClick()
        assertTrue(started("com.lib.core.ui.feedback.FeedbackActivity"))
        // Each drawer entry is checked right after its click, because started consumes intents in
        // the order they were queued.
        home.mDataBinding.tvAccountSetting.performClick()
        assertTrue(started("com.lib.core.ui.user.UserInfoActivity"))
    }

    @Test
    fun saveToGallerySwitchKeepsItsValue() {
        signIn("jo", "jo-8642")
        val home = home()
        // The stored flag is read first so the test works whichever value the previous test left;
        // the final click restores it.
        val before = saveLocalPhotoIsTrue()
        assertEquals(before, home.mDataBinding.switchButton.isChecked)
        home.mDataBinding.switchButton.performClick()
        assertEquals(!before, saveLocalPhotoIsTrue())
        // A second home screen must show the stored value when it starts, not only the instance
        // that was clicked.
        assertEquals(!before, home().mDataBinding.switchButton.isChecked)
        home.mDataBinding.switchButton.performClick()
        assertEquals(before, saveLocalPhotoIsTrue())
    }

    @Test
    fun emptyStateWhenTheDriverHasNoRoute() {
        signIn("jo", "jo-8642")
        val home = home()
        // The empty-state text has to match one shown text exactly.
        assertTrue(AppHost.waitFor({ texts(home).contains("Nothing here yet") }, 10_000))
        assertEquals("Jo Park", home.mDataBinding.nameTV.text.toString())
    }

    @Test
    fun logOutClearsTheToken() {
        signIn("alex", "alex-2468")
        clearRouterCache() // nothing waits to be uploaded, so log out is allowed
        val home = home()
        home.mDataBinding.tvLoginOut.performClick()
        // The token is awaited first because log out clears it asynchronously; the login screen
        // and finishing are checked afterwards.
        assertTrue(AppHost.waitFor({ getLocalToken() == null }, 10_000))
        assertTrue(started("com.lib.core.ui.login.LoginActivity"))
        assertTrue(home.isFinishing)
        assertNull(getLocalToken())
    }

    @Test
    fun undeliveredBannerOpensTheParcelsToReturn() {
        signIn("alex", "alex-2468")
        val home = home()
        assertTrue(AppHost.waitFor({ home.mDataBinding.undeliveredLL.visibility == View.VISIBLE }, 10_000))
        home.mDataBinding.undeliveredLL.performClick()
        // the update screen the home screen may open meanwhile is passed over, as started() does
        var intent: Intent? = null
        // Drains the queue the same way started() does, but keeps the matching intent so the
        // screen can be started by hand with the banner's extras.
        assertTrue(AppHost.waitFor({ generateSequence { shadowOf(app).nextStartedActivity }
            .firstOrNull { it.component?.className == "com.lib.core.ui.deliveries.UndeliveredParcelsActivity" }?.also { intent = it } != null }, 10_000))
        // Starting from the captured intent means the list gets the same extras the banner passed.
        val list = AppHost.texts(AppHost.start(intent!!).window.decorView)
        assertTrue(list.toString(), list.any { it.contains("SF-Bayview-05") })
        // The joined text list is the failure message, so a miss shows what was actually listed.
        assertTrue(list.toString(), list.any { it.contains("MX0900001") } && list.any { it.contains("MX0900003") })
    }

    @Test
    fun pushTokenIsPostedAndKept() {
        signIn("alex", "alex-2468")
        home()
        val backend = AppHost.backend()
        // The push token arrives asynchronously after the home screen starts; it must be both
        // stored locally and found in a recorded device-token post.
        assertTrue(AppHost.waitFor({ com.lib.core.cache.getPushToken() != null }, 10_000))
        val token = com.lib.core.cache.getPushToken()
        assertTrue(backend.records("device-token").any { it.toString().contains(token!!) })
    }
}
