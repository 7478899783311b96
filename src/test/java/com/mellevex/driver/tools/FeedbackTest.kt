/*
 * Tests the feedback screen, which uploads the picked photos and then posts the description with
 * their addresses. Setup keeps the backend handle so the test can read the posted records. It
 * grants image read permissions and writes a 40 by 30 PNG into a temp folder, which
 * stubs.imagepicker.dir points the picker at. Teardown clears that property and resets
 * FeedbackActivity.selectImages, which belongs to the class, not to one screen, so one test's
 * photos do not carry over into the next.
 */
package com.mellevex.driver.tools

import android.Manifest
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import com.lib.core.R
import com.lib.core.ui.feedback.FeedbackActivity
import com.mellevex.driver.AppHost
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
import java.io.File
import java.nio.file.Files

/** The description and the picked photos, uploaded, then posted. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    /**
     * The server the sign-in started; its records show what the app posted.
     */
    private lateinit var backend: backend.BackendServer
    private val description = "The scanner misses labels in low light."

    @Before
    fun setUp() {
        backend = Tools.signIn()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        val folder = Files.createTempDirectory("picked").toFile()
        File(folder, "label.png").outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty("stubs.imagepicker.dir", folder.path)
    }

    @After
    fun tearDown() {
        System.clearProperty("stubs.imagepicker.dir")
        FeedbackActivity.selectImages.value = mutableListOf()
    }

    @Test
    fun photosAreUploadedThenTheFeedbackIsPosted() {
        val screen = Tools.start(FeedbackActivity::class.java)
        screen.findViewById<EditText>(R.id.etProblemDescription).setText(description)
        // Item 0 is the add tile; clicking it picks the PNG from the stubbed folder.
        Tools.item(screen, R.id.imgRV, 0).findViewById<View>(R.id.parentRL).performClick()
        // Exactly one entry with a file means the photo was picked; the add tile has none.
        until(what = "the picked photo") { FeedbackActivity.selectImages.value!!.count { it.file != null } == 1 }
        Tools.tap(screen, R.id.btnSubmit)
        until(what = "the success page") { screen.findViewById<View>(R.id.layoutSuccess).visibility == View.VISIBLE }
        // The last "feedback" record is the post just made.
        val sent = backend.records("feedback").last()
        assertEquals(description, sent.get("content").asString)
        assertEquals(1, sent.getAsJsonArray("imgs").size())
        // The image address starts with the backend's own url, so the photo was uploaded before
        // the post.
        assertTrue(sent.getAsJsonArray("imgs")[0].asString.startsWith(backend.url()))
        // the next feedback starts with the add tile alone, not the photo just sent
        assertEquals(listOf(true), FeedbackActivity.selectImages.value!!.map { it.isAdd })
    }

    @Test
    fun aShortDescriptionIsNotSent() {
        val screen = Tools.start(FeedbackActivity::class.java)
        screen.findViewById<EditText>(R.id.etProblemDescription).setText("Too short")
        Tools.tap(screen, R.id.btnSubmit)
        // There is nothing to wait for, so the test pauses one second and then checks that nothing
        // happened.
        AppHost.waitFor({ false }, 1000)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layoutSuccess).visibility)
        // A nine-character description is refused before anything reaches the server.
        assertTrue(backend.records("feedback").isEmpty())
    }
}
