/*
 * Drives the login screen end to end under Robolectric, the way the home screen opens it. A plain
 * host activity calls RouteNavigator.openLogin, the LoginActivity it asked for is built from that
 * intent, and the shown LoginFragment is filled in and submitted. The shared backend is started
 * once before any activity exists and stopped after the class. The test checks the outcome only
 * through the result the activity sets as it finishes.
 */
package com.nc.user.ui.login;

import static com.nc.user.ui.login.UserScreens.PASSWORD;
import static com.nc.user.ui.login.UserScreens.PHONE;
import static com.nc.user.ui.login.UserScreens.host;
import static com.nc.user.ui.login.UserScreens.shown;
import static com.nc.user.ui.login.UserScreens.startedFrom;
import static com.nc.user.ui.login.UserScreens.type;
import static com.nc.user.ui.login.UserScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.common.RouteNavigator;
import com.common.data.LoginResult;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: log in with phone and password, as the home screen opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        UserScreens.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        UserScreens.stopBackend();
    }

    @Test
    public void logsInAndReturnsTheCredentialsAndToken() throws Exception {
        Activity host = host();
        // Request code 1; startedFrom reads the host's next startActivityForResult, so this call
        // must come first.
        RouteNavigator.openLogin(host, 1);
        LoginActivity activity = startedFrom(host);
        LoginFragment login = shown(activity, LoginFragment.class);

        type(login.binding.usernameEdit, PHONE);
        type(login.binding.passwordEdit, PASSWORD);
        // each box keeps its own text
        assertEquals(PHONE, login.binding.usernameEdit.getText().toString());
        assertEquals(PASSWORD, login.binding.passwordEdit.getText().toString());
        login.binding.loginButton.performClick();

        // The login reply arrives off the main thread, so this idles the main looper until
        // finish() runs and fails after 30 seconds.
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        LoginResult result = data.getParcelableExtra("extra_result_login_login_data");
        assertEquals(PHONE, result.userId);
        assertEquals(PASSWORD, result.token);
        // Beyond echoing the typed values, the result must carry a non-empty auth token from the
        // backend.
        assertFalse(result.registerInfo.data.auth_token.isEmpty());
        assertNull(data.getParcelableExtra("extra_result_login_information_data"));
    }
}
