/*
 * Exercises H5Activity against pages the backend serves. The WebView runs no script, so press()
 * fetches the loaded page's HTML itself, finds the call to the named bridge method, extracts its
 * quoted arguments and invokes the matching @JavascriptInterface method on the object the screen
 * registered. The tests then follow what the app starts: screens opened by navigation calls, login
 * and profile editing, WeChat payment followed by the result page, and the trait share card. Each
 * checks the url the WebView ends on. h5_base_url is pointed at the backend for the whole class,
 * alongside the properties startBackend sets.
 */
package com.nc.homesecondary.ui.h5;

import static com.nc.homesecondary.SecondaryScreens.CLIENT_PHONE;
import static com.nc.homesecondary.SecondaryScreens.deliverResult;
import static com.nc.homesecondary.SecondaryScreens.login;
import static com.nc.homesecondary.SecondaryScreens.nextStarted;
import static com.nc.homesecondary.SecondaryScreens.server;
import static com.nc.homesecondary.SecondaryScreens.started;
import static com.nc.homesecondary.SecondaryScreens.startedForResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.common.BaseWebViewFragment;
import com.common.RouteConstants;
import com.common.RouteNavigator;
import com.common.app.UserInfoRegister;
import com.common.data.LoginResult;
import com.core.bean.PayBean;
import com.core.bean.RegisterResultBean;
import com.garlelio.prinonia.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.nc.fortuneteller.ui.FortunetellerDetailsActivity;
import com.nc.fortuneteller.ui.FortunetellerListActivity;
import com.nc.homesecondary.R;
import com.nc.homesecondary.SecondaryScreens;
import com.nc.homesecondary.ui.h5.share.ShareTraitDialogFragment;
import com.nc.homesecondary.ui.pay.LotsPayResultActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * H5 pages served by the stand-in, each JS-bridge call made as the page's button makes it (Robolectric's WebView runs
 * no script, so the registered bridge object is called with the arguments the served page passes).
 */
@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        SecondaryScreens.startBackend();
        // Set only after the backend is up, because the url depends on its port.
        System.setProperty("h5_base_url", server.getBaseUrl() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        SecondaryScreens.stopBackend();
        System.clearProperty("h5_base_url");
    }

    /**
     * The page that holds the buttons for every bridge call used below.
     */
    static final String PAGE = "/H5/lots";

    /** The stand-in's page opened as the home banners open theirs (type 1). */
    static H5Activity openPage(String authToken) {
        // A null authToken opens the page logged out, which the login test relies on.
        RouteNavigator.openH5Type1(RuntimeEnvironment.getApplication(), server.getBaseUrl() + PAGE, null, authToken);
        return started(H5Activity.class);
    }

    static WebView webView(Activity page) {
        return page.findViewById(R.id.h5_webview);
    }

    static String url(Activity page) {
        // The page the WebView was last told to load; every reload checked in these tests is read
        // through this.
        return shadowOf(webView(page)).getLastLoadedUrl();
    }

    static String fetch(String url) throws Exception {
        // A plain HTTP fetch of the same url shows how the server answered it, e.g. whether the
        // token in the query made the page 已登录.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Bytes are collected first and decoded once, so a UTF-8 character split across two
            // reads stays intact.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Presses the page's button for a bridge method: calls it on the registered object with the page's arguments. */
    static void press(Activity page, String method) throws Exception {
        String name = BaseWebViewFragment.JS_INTERFACE_NAME;
        // Matches the bridge name, a dot, the method and "(" literally, then captures everything
        // up to the first ")"; for X.m('a','b') group 1 is 'a','b'.
        Matcher call = Pattern.compile(Pattern.quote(name + "." + method + "(") + "([^)]*)\\)").matcher(fetch(url(page)));
        assertTrue(method + " is not on the page", call.find());
        List<String> args = new ArrayList<>();
        // Only single-quoted arguments are taken, all as strings and in page order, so the invoked
        // method must accept exactly that many String parameters.
        for (Matcher arg = Pattern.compile("'([^']*)'").matcher(call.group(1)); arg.find(); ) args.add(arg.group(1));
        // The object the screen registered with addJavascriptInterface under that name.
        Object bridge = shadowOf(webView(page)).getJavascriptInterface(name);
        for (Method m : bridge.getClass().getMethods()) {
            // Only annotated methods count, matching what page script could reach; overloads are
            // not told apart beyond the name.
            if (m.getName().equals(method) && m.isAnnotationPresent(JavascriptInterface.class)) {
                m.invoke(bridge, args.toArray());
                // The bridge call may post work to the main thread, so the looper is idled before
                // returning.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("the bridge has no " + method);
    }

    /** WeChat answers paid (the stand-in marked so), then the result page closes; returns the page's url in between. */
    static String payAndClose(H5Activity page, int payCode, int resultCode) throws Exception {
        // The pay screen must be started with the given request code; the order info it carries
        // names the order to mark paid.
        ShadowActivity.IntentForResult pay = startedForResult(page, WXPayEntryActivity.class, payCode);
        PayBean.DataBean payment = pay.intent.getParcelableExtra(RouteConstants.PAY_ORDER_INFO_KEY);
        // The backend marks the order paid before the page hears RESULT_OK, so any check the app
        // makes afterwards finds it paid.
        assertTrue(server.markPaid(payment.orderId));
        // Delivers RESULT_OK with no data, as the pay screen would on returning to the page.
        shadowOf(page).receiveResult(pay.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult result = startedForResult(page, LotsPayResultActivity.class, resultCode);
        // Read while the result page is still open, so callers can check that no reload has
        // happened yet.
        String between = url(page);
        LotsPayResultActivity done = Robolectric.buildActivity(LotsPayResultActivity.class, result.intent).setup().get();
        // The done button finishes the result screen; deliverResult asserts that before passing
        // its result back.
        done.findViewById(R.id.pay_result_done).performClick();
        deliverResult(page, result, done);
        return between;
    }

    @Test
    public void eachH5TypeOpensItsPageWithTheBridge() throws Exception {
        String token = login(CLIENT_PHONE, 0);
        Context app = RuntimeEnvironment.getApplication();
        String page = server.getBaseUrl() + "/H5/topic/1";
        RouteNavigator.openH5Type1(app, page, null, token);
        RouteNavigator.openH5Type2(app, page, null, token);
        RouteNavigator.openH5Type4(app, page, null, token, null);
        RouteNavigator.openH5Type5(app, page, null, token, "1");
        // Type 6 takes a title and no token, unlike the other five.
        RouteNavigator.openH5Type6(app, page, "在线客服");
        RouteNavigator.openH5Type7(app, page, null, token);
        for (int type : new int[]{7, 6, 5, 4, 2, 1}) { // the latest start comes first
            Intent intent = nextStarted(H5Activity.class);
            assertEquals(type, intent.getIntExtra(RouteConstants.H5_TYPE_KEY, 0));
            // Each type is built from its own intent, so each gets a separate H5Activity.
            H5Activity h5 = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
            assertTrue(url(h5).startsWith(page));
            assertNotNull(shadowOf(webView(h5)).getJavascriptInterface(BaseWebViewFragment.JS_INTERFACE_NAME));
            // type 6 (contact us) has a title and no token; the others the reverse
            assertEquals(type == 6, h5.getSupportActionBar().isShowing());
            // The fetch shows whether a token reached the url; only type 6 lacks one.
            assertEquals(type != 6, fetch(url(h5)).contains("已登录"));
        }
    }

    @Test
    public void theNavigationCallsOpenTheirScreensAndExitCloses() throws Exception {
        H5Activity page = openPage(login(CLIENT_PHONE, 0));

        // Each press is followed by nextStarted, which fails if the bridge call started no screen
        // of that kind.
        press(page, "actionNavigateFortunetellerList");
        nextStarted(FortunetellerListActivity.class);
        press(page, "actionNavigateFortuneteller");
        // The page passes m01 as the fortuneteller id.
        assertEquals("m01", nextStarted(FortunetellerDetailsActivity.class).getStringExtra(RouteConstants.FORTUNETELLER_DETAILS_ID_KEY));
        press(page, "actionContactUs");
        Intent contact = nextStarted(H5Activity.class);
        assertEquals(6, contact.getIntExtra(RouteConstants.H5_TYPE_KEY, 0));
        assertEquals("在线客服", contact.getStringExtra(RouteConstants.H5_TITLE_TEXT_KEY));
        assertTrue(contact.getStringExtra(RouteConstants.H5_URL_KEY).contains("live800.com"));

        press(page, "exit");
        // exit finishes the screen instead of starting another.
        assertTrue(page.isFinishing());
    }

    @Test
    public void loginStoresTheAccountAndReloadsThePageWithItsTokenAndEditProfileOpensTheEditor() throws Exception {
        // The same screen serves both login (request 48) and profile editing (request 49) below.
        Class<? extends Activity> loginScreen = com.nc.user.ui.login.LoginActivity.class;
        H5Activity page = openPage(null);
        assertTrue(fetch(url(page)).contains("未登录"));

        press(page, "actionNavigateLogin");
        ShadowActivity.IntentForResult login = startedForResult(page, loginScreen, 48);
        String token = server.tokenOf(CLIENT_PHONE);
        // Only auth_token is filled in; the stored token and the reload below both come from it.
        RegisterResultBean account = new Gson().fromJson("{\"data\":{\"auth_token\":\"" + token + "\"}}", RegisterResultBean.class);
        // Returns the result the login screen would give: phone, password and the account.
        shadowOf(page).receiveResult(login.intent, Activity.RESULT_OK,
                new Intent().putExtra(RouteConstants.RESULT_LOGIN_DATA_KEY, new LoginResult(CLIENT_PHONE, "123456", account)));

        assertEquals(token, new UserInfoRegister(page).getAuthToken());
        // The page reloads with the token as a query parameter: base + /H5/lots?authToken=<token>.
        assertEquals(server.getBaseUrl() + PAGE + "?authToken=" + token, url(page));
        assertTrue(fetch(url(page)).contains("已登录"));

        press(page, "actionNavigateEditPersonalData");
        ShadowActivity.IntentForResult edit = startedForResult(page, loginScreen, 49);
        // The editor is started with login type 2 and the stored token.
        assertEquals(2, edit.intent.getIntExtra(RouteConstants.LOGIN_TYPE_KEY, 0));
        assertEquals(token, edit.intent.getStringExtra(RouteConstants.INFORMATION_TOKEN_KEY));
    }

    @Test
    public void aPaidGiftPackReloadsThePageOnceAfterTheResultPage() throws Exception {
        String token = login(CLIENT_PHONE, 0);
        H5Activity page = openPage(token);
        String opened = url(page);
        // Starts the pay screen with request code 1, then after payment the result page with 33.
        press(page, "actionCreateOrder");

        // Equal to the opened url: the page does not reload before the result page closes.
        assertEquals(opened, payAndClose(page, 1, 33));
        // Afterwards it reloads exactly once, with the lot appended:
        // ?authToken=<token>&lotid=lot1.
        assertEquals(server.getBaseUrl() + PAGE + "?authToken=" + token + "&lotid=lot1", url(page));
        assertTrue(fetch(url(page)).contains("已登录"));
        assertTrue(fetch(url(page)).contains("礼包 lot1：已解锁"));
    }

    @Test
    public void aPaidTraitLoadsItsUnlockPageOnceAfterTheResultPage() throws Exception {
        String token = login(CLIENT_PHONE, 0);
        H5Activity page = openPage(token);
        String opened = url(page);
        press(page, "actionCreateOrderTrait");

        // Same flow with request codes 2 and 34, but the follow-up load is a different page, the
        // unlock page for tarot1, not a reload.
        assertEquals(opened, payAndClose(page, 2, 34));
        assertEquals(server.getBaseUrl() + "/H5/trait/unlock?authToken=" + token + "&id=tarot1", url(page));
        assertTrue(fetch(url(page)).contains("特质 tarot1：已解锁"));
    }

    @Test
    public void sharingATraitShowsTheShareCardAndASuccessfulShareLoadsTheUnlockPage() throws Exception {
        String token = login(CLIENT_PHONE, 0);
        H5Activity page = openPage(token);
        String opened = url(page);
        press(page, "actionShareTrait");
        // The card is found in the fragment manager under its class name as the tag.
        ShareTraitDialogFragment card = (ShareTraitDialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag(ShareTraitDialogFragment.class.getName());
        assertTrue(card.getDialog().isShowing());

        // no WeChat on this device: the share fails and the page stays
        card.onClick(card.getDialog(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(opened, url(page));

        // the share SDK reports a share that went through
        card.getShareListener().getCallback().onShareResult(0);
        assertEquals(server.getBaseUrl() + "/H5/trait/unlock?authToken=" + token + "&id=tarot1", url(page));
    }
}
