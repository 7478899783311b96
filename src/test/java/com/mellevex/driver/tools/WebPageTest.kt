/*
 * Opens WebActivity through its router path with a url and a title. It then reads the WebView's
 * state from Robolectric's shadow: the last URL loaded and the WebViewClient the screen set. The
 * second test calls that client directly to see which links it takes over.
 */
package com.mellevex.driver.tools

import android.webkit.WebView
import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.core.R
import com.lib.core.ui.common.WebActivity
import com.mellevex.driver.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web page opens the address it is given, the support centre among them. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    private val support = "https://support.courier.example/hc/en-us"

    @Before
    fun setUp() {
        Tools.signIn()
    }

    private fun openSupport(): WebActivity {
        "/webView/page/WebViewActivity".withParam("url" to support, "title" to "Support").open()
        // The screen opened by the router is taken from AppHost, which waits up to 5000 ms for it.
        return AppHost.next(5000) as WebActivity
    }

    @Test
    fun loadsTheGivenAddress() {
        val screen = openSupport()
        // lastLoadedUrl records what loadUrl was given, so this proves the parameter reached the
        // WebView.
        assertEquals(support, shadowOf(screen.findViewById<WebView>(R.id.webV)).lastLoadedUrl)
        assertTrue(Tools.shows(screen, "Support"))
    }

    @Test
    fun linksOtherThanWebOnesAreNotFollowed() {
        val web = openSupport().findViewById<WebView>(R.id.webV)
        val client = shadowOf(web).webViewClient
        // true means the client takes the tel link itself and the WebView does not load it, while
        // false lets the https page load in place.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4155550101"))
        assertFalse(client.shouldOverrideUrlLoading(web, "https://support.courier.example/hc/articles/1"))
    }
}
