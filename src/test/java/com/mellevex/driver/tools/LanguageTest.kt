/*
 * Checks that each new screen takes its locale from the language stored in SPUtil, and that it is
 * English while none is stored. The default locale captured when the test class is created is
 * restored after the test.
 */
package com.mellevex.driver.tools

import com.lib.core.cache.SPUtil
import com.lib.core.ui.main.LocationSettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/** The stored language, English by default, is applied to each screen's context. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    private val systemLocale = Locale.getDefault()

    @Before
    fun setUp() {
        Tools.signIn()
    }

    @After
    fun tearDown() {
        Locale.setDefault(systemLocale)
    }

    /**
     * A new LocationSettingActivity is started on each call, so the language is read again when
     * the screen is created.
     */
    private fun screenLanguage() = Tools.start(LocationSettingActivity::class.java).resources.configuration.locales[0].language

    @Test
    fun englishUntilAnotherLanguageIsStored() {
        assertEquals("en", screenLanguage())
        SPUtil.newInstance(RuntimeEnvironment.getApplication()).language = "fr"
        assertEquals("fr", screenLanguage())
    }
}
