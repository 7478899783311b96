/*
 * Drives the login screen under Robolectric against the test backend. It checks that a correct
 * password stores a token and opens the home screen, that a wrong or empty password shows a toast
 * and stores no token, and that the sign-up and forgot-password links open Flutter routes.
 * openLogin runs before each test and leaves the login screen in the login field. submit and
 * flutterRouteOpenedBy act on that screen's view tree, and every check on the stored token goes
 * through UserInfoKt.
 */
package com.mellevex.driver.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import com.lib.core.cache.UserInfoKt;
import com.lib.core.ui.login.LoginActivity;
import com.lib.core.ui.main.MainActivity;
import com.lib.widget.button.StateButtonView;
import com.mellevex.driver.AppHost;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Activity login;

    @Before
    public void openLogin() {
        AppHost.backend();
        AppHost.launch();
        // next waits up to three seconds for the next started screen; the assertion below fails
        // every test here if the app opens anything but the login screen first.
        login = AppHost.next(3000);
        assertTrue(login instanceof LoginActivity);
    }

    private void submit(String name, String password) {
        // The first EditText found is used as the user name and the second as the password, so
        // this depends on the order the views come back in.
        List<EditText> fields = AppHost.views(login.getWindow().getDecorView(), EditText.class);
        fields.get(0).setText(name);
        fields.get(1).setText(password);
        // the button takes clicks on its background view
        AppHost.views(login.getWindow().getDecorView(), StateButtonView.class).get(0).findViewById(com.lib.widget.R.id.btn_bg).performClick();
    }

    @Test
    public void goodPasswordStoresTheTokenAndOpensHome() {
        submit("alex", "alex-2468");
        assertTrue(AppHost.waitFor(() -> UserInfoKt.getLocalToken() != null, 5000));
        assertTrue(AppHost.next(5000) instanceof MainActivity);
        // The typed user name is expected to be kept as the driver phone value.
        assertEquals("alex", UserInfoKt.getDriverPhone());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNothing() {
        submit("alex", "nope");
        // The toast is awaited because the refusal only arrives after the server answers.
        assertTrue(AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        assertEquals("Incorrect user name or password", ShadowToast.getTextOfLatestToast());
        assertNull(UserInfoKt.getLocalToken());
    }

    private String flutterRouteOpenedBy(String link) {
        for (android.widget.TextView view : AppHost.views(login.getWindow().getDecorView(), android.widget.TextView.class)) {
            // Every TextView whose text equals the link text is clicked, not only the first one.
            if (link.contentEquals(view.getText())) view.performClick();
        }
        Activity flutter = AppHost.next(3000);
        assertTrue(flutter instanceof io.flutter.embedding.android.FlutterActivity);
        // The first text on the Flutter screen is read as the route it was opened with.
        return AppHost.texts(flutter.getWindow().getDecorView()).get(0);
    }

    @Test
    public void signUpOpensTheRegistrationFlutterRoute() {
        assertEquals("/registry_startup", flutterRouteOpenedBy("Sign up"));
    }

    @Test
    public void forgotPasswordOpensItsFlutterRoute() {
        assertEquals("/forgot_password", flutterRouteOpenedBy("Forgot password?"));
    }

    @Test
    public void emptyPasswordIsRefused() {
        submit("alex", "");
        // A fixed 300 ms pause: the condition never holds, so the result is ignored and the toast
        // is read once the time is up.
        AppHost.waitFor(() -> false, 300);
        assertEquals("Please enter user password", ShadowToast.getTextOfLatestToast());
        assertNull(UserInfoKt.getLocalToken());
    }
}
