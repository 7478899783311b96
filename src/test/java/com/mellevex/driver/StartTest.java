/*
 * Checks a fresh start: the launcher activity is the splash screen, and within three seconds it
 * opens the login screen and finishes itself.
 */
package com.mellevex.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.lib.core.ui.login.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void freshStartOpensLoginThroughSplashAndRouter() {
        Activity splash = AppHost.launch();
        assertEquals("com.mellevex.driver.ui.splash.SplashActivity", splash.getClass().getName());
        // next gives null when no activity was started before the timeout runs out.
        Activity next = AppHost.next(3000);
        assertNotNull("the splash screen opened nothing", next);
        assertTrue(next instanceof LoginActivity);
        assertTrue(splash.isFinishing());
    }
}
