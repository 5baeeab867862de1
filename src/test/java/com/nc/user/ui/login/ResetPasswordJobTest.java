/*
 * Resets the password of the seeded PHONE account and then proves it by logging in again. The
 * login screen's link leads to RetrieveFragment, which passes the phone on to ResetFragment as an
 * argument. There, an image code and then an SMS code, both read back from the backend, allow a
 * new password to be submitted. Submitting returns to LoginFragment. A login with the new password
 * must then finish the activity with that password as the token.
 */
package com.nc.user.ui.login;

import static com.nc.user.ui.login.UserScreens.PHONE;
import static com.nc.user.ui.login.UserScreens.fragment;
import static com.nc.user.ui.login.UserScreens.host;
import static com.nc.user.ui.login.UserScreens.server;
import static com.nc.user.ui.login.UserScreens.shown;
import static com.nc.user.ui.login.UserScreens.startedFrom;
import static com.nc.user.ui.login.UserScreens.type;
import static com.nc.user.ui.login.UserScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.RouteNavigator;
import com.common.data.LoginResult;
import com.nc.user.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: reset a forgotten password: the phone is checked, image code, SMS code, new password, back
 * to the login screen, where the new password logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordJobTest {

    /**
     * Differs from PASSWORD, so a successful login with it shows the change reached the backend.
     */
    static final String NEW_PASSWORD = "newpass99";

    @BeforeClass
    public static void startBackend() throws Exception {
        UserScreens.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        UserScreens.stopBackend();
    }

    @Test
    public void resetsThePasswordAndLogsInWithTheNewOne() throws Exception {
        Activity host = host();
        RouteNavigator.openLogin(host, 1);
        LoginActivity activity = startedFrom(host);
        LoginFragment login = shown(activity, LoginFragment.class);
        // The link named registerLink is what opens the retrieve page, as the next line waits for.
        login.binding.registerLink.performClick();

        RetrieveFragment retrieve = shown(activity, RetrieveFragment.class);
        type(retrieve.binding.phoneEdit, PHONE);
        // The next button has no binding field here and is found by its id.
        retrieve.getView().findViewById(R.id.retrieve_next).performClick();

        ResetFragment reset = shown(activity, ResetFragment.class);
        // The phone typed on the retrieve page reaches the reset page as PHONE_ARG.
        assertEquals(PHONE, reset.getArguments().getString(ResetFragment.PHONE_ARG));
        // The button named cancelButton is what asks for the image code dialog.
        reset.binding.cancelButton.performClick();
        waitUntil(() -> fragment(reset.getChildFragmentManager(), CodeDialog.class) != null
                && fragment(reset.getChildFragmentManager(), CodeDialog.class).getView() != null);
        CodeDialog dialog = fragment(reset.getChildFragmentManager(), CodeDialog.class);
        waitUntil(() -> ((ImageView) dialog.getView().findViewById(R.id.code_image)).getDrawable() != null);
        type((TextView) dialog.getView().findViewById(R.id.code_edit), server.imageCaptcha(PHONE));
        dialog.getView().findViewById(R.id.code_confirm).performClick();
        // The dialog closes once the SMS has been sent.
        waitUntil(() -> fragment(reset.getChildFragmentManager(), CodeDialog.class) == null);

        // the SMS code next to its button, then the new password
        type(reset.binding.passwordEdit, server.smsCode(PHONE));
        // The new password goes in usernameEdit, named as it is in the binding.
        type(reset.binding.usernameEdit, NEW_PASSWORD);
        reset.binding.submitButton.performClick();

        // back on the login screen, which now takes the new password
        LoginFragment again = shown(activity, LoginFragment.class);
        // The reset page has been removed from the activity, not just hidden behind the login
        // page.
        assertNull(fragment(activity.getSupportFragmentManager(), ResetFragment.class));
        type(again.binding.usernameEdit, PHONE);
        type(again.binding.passwordEdit, NEW_PASSWORD);
        again.binding.loginButton.performClick();
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        LoginResult result = shadowOf(activity).getResultIntent().getParcelableExtra("extra_result_login_login_data");
        // The token echoes the password that logged in, here the new one.
        assertEquals(NEW_PASSWORD, result.token);
    }
}
