/*
 * Checks how the login screen reacts to bad input and to a refused login. Two tests go through the
 * real screen. One sends a wrong password to the shared backend and expects the server's message
 * as a toast and in the view model. The other points the API client at a local counting server and
 * proves an empty phone never reaches it. A third test calls the LoginUtils checks directly, each
 * returning the message to show or null when the input passes.
 */
package com.nc.user.ui.login;

import static com.nc.user.ui.login.UserScreens.PHONE;
import static com.nc.user.ui.login.UserScreens.host;
import static com.nc.user.ui.login.UserScreens.idle;
import static com.nc.user.ui.login.UserScreens.shown;
import static com.nc.user.ui.login.UserScreens.startedFrom;
import static com.nc.user.ui.login.UserScreens.type;
import static com.nc.user.ui.login.UserScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;

import com.common.RouteNavigator;
import com.nc.user.ui.login.util.LoginUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import api.ChatApiClient;

/** The login screen's rules: the server's message on a wrong password, the input checks before any request. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        UserScreens.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        UserScreens.stopBackend();
    }

    /**
     * Opens login as the home screen does and waits until the LoginFragment is resumed with its
     * view.
     */
    private static LoginFragment openLogin() throws Exception {
        Activity host = host();
        RouteNavigator.openLogin(host, 1);
        return shown(startedFrom(host), LoginFragment.class);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        LoginFragment login = openLogin();
        type(login.binding.usernameEdit, PHONE);
        type(login.binding.passwordEdit, "wrong-password");
        login.binding.loginButton.performClick();

        // The toast and the cleared loading flag are separate effects of the failed reply; waiting
        // for both means the response has been fully handled before the screen is checked.
        waitUntil(() -> "密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        waitUntil(() -> !login.getViewModel().loading.get());
        assertFalse(login.getActivity().isFinishing());
        assertEquals("密码错误", login.getViewModel().errorMessage.get());
    }

    @Test
    public void anEmptyPhoneIsRefusedBeforeAnyRequest() throws Exception {
        // a server that only counts what reaches it
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system choose a free port, and a backlog of 0 uses the system default.
        HttpServer counter = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        counter.createContext("/", exchange -> {
            requests.incrementAndGet();
            // Every request is counted and answered 500 with no body, so any request that slips
            // past validation shows up in the count.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        counter.start();
        try {
            LoginFragment login = openLogin();
            // The client is pointed at the counter after the screen opens, so any request the
            // click makes lands on the counter and not on the shared backend.
            ChatApiClient.init("http://127.0.0.1:" + counter.getAddress().getPort() + "/");
            type(login.binding.passwordEdit, "123456");
            login.binding.loginButton.performClick();
            // Idle, pause, idle again: a request sent on a background thread gets time to reach
            // the counter and its reply time to be delivered before the count is read.
            idle();
            Thread.sleep(200);
            idle();

            assertEquals("请输入手机号", String.valueOf(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, requests.get());
            assertFalse(login.getViewModel().loading.get());
            assertFalse(login.getActivity().isFinishing());
        } finally {
            // stop(0) closes the server at once, even when an assertion failed.
            counter.stop(0);
        }
    }

    @Test
    public void theInputChecksAnswerWithTheMessageToShow() {
        Context context = RuntimeEnvironment.getApplication();
        // "1380000000" has ten digits, one fewer than the eleven-digit PHONE, which passes with
        // null.
        assertEquals("请输入手机号", LoginUtils.validatePhone("", context));
        assertEquals("请输入正确的手机号", LoginUtils.validatePhone("1380000000", context));
        assertNull(LoginUtils.validatePhone(PHONE, context));
        assertEquals("请输入密码", LoginUtils.validatePassword(null, context));
        // the new password of register / reset
        assertEquals("密码长度为6-20位", LoginUtils.checkUsername("12345", context));
        assertNull(LoginUtils.checkUsername("abc123", context));
        // the SMS code of register / reset
        assertEquals("请输入短信验证码", LoginUtils.checkPassword("", context));
        // A letter makes "12a4" malformed; "012345" passes even with its leading zero.
        assertEquals("短信验证码格式不正确", LoginUtils.checkPassword("12a4", context));
        assertNull(LoginUtils.checkPassword("012345", context));
        // The empty third argument yields the message; filling it with the same value as the
        // fourth gives null.
        assertEquals("请选择出生地", LoginUtils.validateUserInfo("昵称", "1990年05月01日 08时", "", "北京", context));
        assertNull(LoginUtils.validateUserInfo("昵称", "1990年05月01日 08时", "北京", "北京", context));
    }
}
