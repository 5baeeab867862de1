package com.nc.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.common.app.UserInfoRegister;
import com.common.data.LoginResult;
import com.core.bean.LoginResultBean;
import com.core.bean.MoneyBean;
import com.core.bean.RegisterResultBean;
import com.core.bean.TestCaptchaResultBean;
import com.nc.home.R;
import com.nc.home.view.FortuneScoreView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import api.ChatApiClient;

/**
 * The rules the homes rest on: a login reloads the home once and keeps the user, a user without a
 * profile is asked to complete it, syncing the income loads it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    @BeforeClass
    public static void servers() throws Exception {
        HomeScreens.startServers();
    }

    @AfterClass
    public static void stop() throws Exception {
        HomeScreens.stopServers();
    }

    @Before
    public void setUp() throws Exception {
        // Runs before every test: launches skip the guide, and RouteRecorder is installed before
        // any route is taken.
        HomeScreens.splashSeen();
        RouteRecorder.install();
    }

    @Test
    public void afterLoginTheHomeReloadsOnceAndTheUserStaysLoggedIn() throws Exception {
        final Activity activity = HomeTabsTest.home(HomeFragment.class);
        // The login result comes straight from the API client and is not stored, unlike
        // HomeScreens.login, so the home starts as a guest.
        LoginResultBean login = ChatApiClient.getInstance().login(HomeScreens.CLIENT_PHONE, HomeScreens.PASSWORD, "test").blockingFirst();
        final HomeFragment home = (HomeFragment) HomeScreens.current(activity);
        // the guest's fortune has loaded (a fortune load still running makes the next one wait its turn)
        HomeScreens.waitUntil(() -> home.getPresenter().countDisposable == null && "点击 登录".equals(expertScore(activity)));

        // Request code 1 with RESULT_OK and the login extra is the completed login the home
        // receives. The wait needs the presenter's EXIST status, a chat connection for u1001, and
        // a score text that differs from the guest's. On a time-out it reports those three values.
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, loginResult(HomeScreens.CLIENT_PHONE, login));
        HomeScreens.waitUntil(() -> home.getPresenter().getLoginStatus() == BaseHomePresenter.LoginStatus.EXIST
                && HomeScreens.chat.isConnected("u1001") && !"点击 登录".equals(expertScore(activity)),
                () -> home.getPresenter().getLoginStatus() + " " + HomeScreens.chat.isConnected("u1001") + " " + expertScore(activity));

        // The same HomeFragment instance stays in the container and no route was opened, so the
        // reload happened in place.
        assertTrue(home.getPresenter().isLoggedIn());
        assertTrue(new UserInfoRegister(RuntimeEnvironment.getApplication()).hasCredentials());
        assertTrue(HomeScreens.current(activity) == home);
        assertTrue(RouteRecorder.paths.isEmpty());
    }

    @Test
    public void aUserWithoutAProfileIsAskedToCompleteItAfterLogin() throws Exception {
        String phone = "13700000009";
        ChatApiClient.getInstance().getCaptcha(phone).blockingFirst();
        TestCaptchaResultBean sms = ChatApiClient.getInstance().testSendCaptcha(phone, HomeScreens.server.imageCaptcha(phone)).blockingFirst();
        RegisterResultBean registered = ChatApiClient.getInstance()
                .register(phone, "654321", sms.data.captcha, sms.data.sessionUUID, "", "").blockingFirst();
        final Activity activity = HomeTabsTest.home(HomeFragment.class);

        // The RegisterResultBean from registration serves as the login data. The wait is for a
        // showing dialog that carries a dlg_button.
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, loginResult(phone, registered));
        HomeScreens.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dlg_button) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The button click must route to the login path and close the prompt.
        prompt.findViewById(R.id.dlg_button).performClick();

        assertEquals("/user/aty/login", RouteRecorder.paths.get(RouteRecorder.paths.size() - 1));
        assertTrue(!prompt.isShowing());
    }

    @Test
    public void syncingTheIncomeLoadsItWhileNoHomeLoadRuns() throws Exception {
        // Stored before launch, so the master account opens the fortuneteller home.
        HomeScreens.login(HomeScreens.MASTER_PHONE, HomeScreens.PASSWORD);
        final Activity activity = HomeTabsTest.home(FortunetellerHomeFragment.class);
        HomeTabsTest.select(activity, FortunetellerHomeFragment.TAB_MINE);
        final MineFortunetellerFragment mine = (MineFortunetellerFragment) HomeScreens.tab(activity, FortunetellerHomeFragment.TAB_MINE);
        // Waits for the first money load and for no order load to be running before the sync
        // click.
        HomeScreens.waitUntil(() -> mine.money != null && !mine.getPresenter().isOrderLoading());
        final MoneyBean before = mine.money;

        activity.findViewById(R.id.sync_income).performClick();
        // The check compares references, so any newly assigned MoneyBean counts even if its
        // content is equal to the old one.
        HomeScreens.waitUntil(() -> mine.money != before);
        assertNotNull(mine.money.data);
        assertNotSame(before, mine.money);
    }

    static Intent loginResult(String phone, RegisterResultBean login) {
        // The password in the LoginResult is the literal "password", not the account's own
        // password.
        return new Intent().putExtra("extra_result_login_login_data", new LoginResult(phone, "password", login));
    }

    /** The centre text of the today-fortune score on the expert tab (null while not shown). */
    static String expertScore(Activity activity) {
        // The cast throws ClassCastException if the expert tab holds another fragment type.
        ExpertFragment expert = (ExpertFragment) HomeScreens.tab(activity, HomeFragment.TAB_EXPERT);
        if (expert == null || expert.recyclerView == null) {
            return null;
        }
        FortuneScoreView score = (FortuneScoreView) expert.recyclerView.findViewById(R.id.fortune_score);
        return score == null ? null : score.getCenterText();
    }
}
