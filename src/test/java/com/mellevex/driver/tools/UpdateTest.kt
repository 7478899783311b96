/*
 * Drives UpdateActivity through its skip label and its buttons, with the stored skip count set
 * before each screen opens. waitOut moves Robolectric's main-looper clock forward so the countdown
 * finishes without real waiting. The tests read tv_skip's text and enabled state as the countdown
 * runs. The forced-update case checks that tapping update starts an ACTION_VIEW intent for
 * downloadUrl.
 */
package com.mellevex.driver.tools

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lib.core.R
import com.lib.core.cache.getSkipTimes
import com.lib.core.cache.setSkipTimes
import com.lib.core.config.downloadUrl
import com.lib.core.ui.main.UpdateActivity
import com.mellevex.driver.tools.Tools.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The update page's countdown, skip (its wait grows with each stored skip) and update (the download address in a browser). */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {

    @Before
    fun setUp() {
        Tools.signIn()
        // The count is reset so that a new screen starts from the shortest wait, the 10 s the
        // first test expects.
        setSkipTimes(0)
    }

    private fun open(forceUpdate: Boolean = false) =
        Tools.start(UpdateActivity::class.java, "forceUpdate" to forceUpdate, "isHaveNoStart" to true)

    private fun skip(screen: Activity) = screen.findViewById<TextView>(R.id.tv_skip)

    /**
     * Advances the main looper's clock by the given number of seconds and runs whatever became
     * due, so the countdown ticks without real time passing.
     */
    private fun waitOut(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun skipIsOfferedAfterTheCountdownAndCounted() {
        val screen = open()
        assertEquals("Skip(10s)", skip(screen).text.toString())
        assertFalse(skip(screen).isEnabled)
        // 11 s passes the 10 s countdown by one second, which enables Skip.
        waitOut(11)
        assertEquals("Skip", skip(screen).text.toString())

        skip(screen).performClick()
        until(what = "the page to close") { screen.isFinishing }
        // The skip is counted, taking the stored count from 0 to 1.
        assertEquals(1, getSkipTimes())
    }

    @Test
    fun eachStoredSkipLengthensTheWaitUpToTheLimit() {
        setSkipTimes(1)
        // One stored skip gives a 30 s wait, against 10 s for none.
        assertEquals("Skip(30s)", skip(open()).text.toString())

        setSkipTimes(6)
        val screen = open()
        // Six stored skips give an hour, shown as minutes and seconds once the wait reaches that
        // length.
        assertEquals("Skip(60:00)", skip(screen).text.toString())
        // 3601 s is one second past the hour-long wait.
        waitOut(3601)
        skip(screen).performClick()
        until(what = "the page to close") { screen.isFinishing }
        // The count stays at 6 after this skip, which shows that six skips is already the limit.
        assertEquals(6, getSkipTimes())
    }

    @Test
    fun aForcedUpdateHasNoSkipAndUpdateOpensTheDownload() {
        val screen = open(forceUpdate = true)
        assertEquals(View.GONE, skip(screen).visibility)
        Tools.tap(screen, R.id.tv_update)
        // nextStartedActivity is the intent the tap produced, which Robolectric records instead of
        // opening a browser.
        val browser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(downloadUrl, browser.dataString)
    }
}
