/*
 * Tests the navigation preference on the location settings screen. Tapping llLocation or llAddress
 * stores the choice, which isNavigationAddress reads back. goDestination then builds a navigation
 * intent that carries either the coordinates or the address.
 */
package com.mellevex.driver.tools

import android.view.View
import com.lib.core.R
import com.lib.core.cache.isNavigationAddress
import com.lib.core.extensions.goDestination
import com.lib.core.ui.main.LocationSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The navigation preference is kept and decides what the navigation intent carries. */
@RunWith(RobolectricTestRunner::class)
class NavigationPreferenceTest {

    @Before
    fun setUp() {
        Tools.signIn()
    }

    /**
     * Calls goDestination and returns the data of the intent the app started, which also takes
     * that intent off Robolectric's queue.
     */
    private fun navigate(screen: android.app.Activity): String {
        goDestination(screen, 37.7639, -122.4712, "1350 Irving St, San Francisco")
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.data.toString()
    }

    @Test
    fun theChoiceIsKeptAndUsedByNavigation() {
        val screen = Tools.start(LocationSettingActivity::class.java)

        Tools.tap(screen, R.id.llLocation)
        assertFalse(isNavigationAddress())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ivLocation).visibility)
        // With the location choice, the query is "latitude,longitude".
        assertEquals("google.navigation:q=37.7639,-122.4712", navigate(screen))

        Tools.tap(screen, R.id.llAddress)
        assertTrue(isNavigationAddress())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ivLocation).visibility)
        // With the address choice, the query is the address with its commas dropped and its spaces
        // written as "+".
        assertEquals("google.navigation:q=1350+Irving+St+San+Francisco", navigate(screen))
    }
}
