/*
 * Tests the message centre: the unread count is 3 before anything is opened. Opening the Routes
 * group lists its messages, and showing them marks them read, so the server's count drops to 2.
 */
package com.mellevex.driver.tools

import android.view.View
import com.lib.core.R
import com.lib.core.net.Net
import com.lib.core.ui.message.NotificationCenterActivity
import com.lib.core.ui.message.NotificationListActivity
import com.mellevex.driver.AppHost
import com.mellevex.driver.tools.Tools.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Message groups with their unread counts; a group's messages, read once shown. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {

    @Before
    fun setUp() {
        Tools.signIn()
    }

    @Test
    fun openingAGroupShowsItsMessagesAndReadsThem() {
        assertEquals(3, await(Net.unreadCount()).data!!.count)
        val centre = Tools.start(NotificationCenterActivity::class.java)
        // The Routes group shows its unread badge while it holds an unread message.
        val routes = Tools.row(centre, R.id.selectRV, "Routes")
        assertEquals(View.VISIBLE, routes.findViewById<View>(R.id.num_unRead).visibility)

        routes.findViewById<View>(R.id.item).performClick()
        val list = AppHost.next(5000)
        assertTrue(list is NotificationListActivity)
        Tools.row(list!!, R.id.selectRV, "New route offered")
        assertTrue(Tools.shows(list, "Route SF-Richmond-11 started"))
        // Showing the group's messages drops the count from 3 to 2.
        assertEquals(2, await(Net.unreadCount()).data!!.count)
    }
}
