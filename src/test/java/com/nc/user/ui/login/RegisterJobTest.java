/*
 * Walks through a full registration from the login screen against the shared backend. The register
 * menu item swaps in RegisterFragment. Its get-code button opens a CodeDialog whose image code the
 * backend can read back. Sending the SMS turns that button into a disabled countdown. The phone
 * survives a visit to the agreement page. Registering shows the success page, which opens
 * InformationFragment with the new account's token. Finishing the activity must then return that
 * account's phone, password and token as the login result.
 */
package com.nc.user.ui.login;

import static com.nc.user.ui.login.UserScreens.fragment;
import static com.nc.user.ui.login.UserScreens.host;
import static com.nc.user.ui.login.UserScreens.idle;
import static com.nc.user.ui.login.UserScreens.server;
import static com.nc.user.ui.login.UserScreens.shown;
import static com.nc.user.ui.login.UserScreens.startedFrom;
import static com.nc.user.ui.login.UserScreens.text;
import static com.nc.user.ui.login.UserScreens.type;
import static com.nc.user.ui.login.UserScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
 * Job: register from the login screen: image code dialog, SMS code with its countdown, password,
 * agreement, the success page, then "improve profile" and back.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    /**
     * Both are used only here, so registration works on an account that the other tests do not log
     * in with.
     */
    static final String NEW_PHONE = "13700000009";
    static final String NEW_PASSWORD = "abc12345";

    @BeforeClass
    public static void startBackend() throws Exception {
        UserScreens.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        UserScreens.stopBackend();
    }

    @Test
    public void registersThenOpensTheProfileAndReturnsTheLogin() throws Exception {
        Activity host = host();
        RouteNavigator.openLogin(host, 1);
        LoginActivity activity = startedFrom(host);
        shown(activity, LoginFragment.class);
        // Selecting the options menu item by its id, as a tap on the toolbar entry would.
        shadowOf(activity).clickMenuItem(LoginFragment.MENU_REGISTER);
        RegisterFragment register = shown(activity, RegisterFragment.class);

        // the phone, then the get-code button opens the image code dialog
        type(register.binding.inputPassword, NEW_PHONE);
        // Before any code is sent, this button shows its idle label.
        assertEquals("获取验证码", text(register.binding.buttonLogin));
        register.binding.buttonLogin.performClick();
        // The dialog lives in the register fragment's child manager under its class name, and its
        // view is created a frame after it is added, so both must be present.
        waitUntil(() -> fragment(register.getChildFragmentManager(), CodeDialog.class) != null
                && fragment(register.getChildFragmentManager(), CodeDialog.class).getView() != null);
        CodeDialog dialog = fragment(register.getChildFragmentManager(), CodeDialog.class);
        // The image code loads asynchronously; typing before the drawable is set would race the
        // request.
        waitUntil(() -> ((ImageView) dialog.getView().findViewById(R.id.code_image)).getDrawable() != null);

        // The backend reports the image code it issued for this phone, so the test answers
        // correctly without reading the picture.
        type((TextView) dialog.getView().findViewById(R.id.code_edit), server.imageCaptcha(NEW_PHONE));
        dialog.getView().findViewById(R.id.code_confirm).performClick();
        // the SMS is sent: the dialog closes and the button counts down
        waitUntil(() -> fragment(register.getChildFragmentManager(), CodeDialog.class) == null);
        // The countdown label ends in "s", and the button stays disabled while it runs.
        waitUntil(() -> text(register.binding.buttonLogin).endsWith("s"));
        assertFalse(register.binding.buttonLogin.isEnabled());

        // The SMS code and the password go into these two boxes, named as they are in the binding.
        type(register.binding.inputName, server.smsCode(NEW_PHONE));
        type(register.binding.inputEmail, NEW_PASSWORD);

        // the agreement, and back to the form
        register.binding.textTitle.performClick();
        // Clicking the title opened the agreement page in place of the form.
        shown(activity, RegisterProtocolFragment.class);
        activity.onBackPressed();
        // Back pops the agreement page; the phone still in its box shows the form kept its state.
        RegisterFragment form = shown(activity, RegisterFragment.class);
        assertEquals(NEW_PHONE, form.binding.inputPassword.getText().toString());

        form.binding.buttonRegister.performClick();
        RegisterSuccessFragment success = shown(activity, RegisterSuccessFragment.class);
        assertEquals("注册成功", text(success.binding.textMessage));

        // improve the profile: the editor opens with the new account's token
        success.binding.buttonLogin.performClick();
        InformationFragment information = shown(activity, InformationFragment.class);
        // The editor must receive a token in its arguments.
        assertNotNull(information.getArguments().getString(InformationFragment.TOKEN_ARG));
        // Waiting for the editor's load to end means no request is still in flight when the
        // activity finishes.
        waitUntil(() -> !information.getViewModel().loading.get());

        // Back from the editor finishes the login screen (started by home, it is not a task root;
        // Robolectric's root activity would skip finish())
        activity.finish();
        // Lets the finish and the result it sets run on the main looper.
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        LoginResult result = data.getParcelableExtra("extra_result_login_login_data");
        assertEquals(NEW_PHONE, result.userId);
        assertEquals(NEW_PASSWORD, result.token);
        // The token handed to the editor equals the auth token in the returned result.
        assertEquals(information.getArguments().getString(InformationFragment.TOKEN_ARG), result.registerInfo.data.auth_token);
        // A registration with the profile left unedited returns no information extra.
        assertNull(data.getParcelableExtra("extra_result_login_information_data"));
    }
}
