/*
 * Tests the settings screen as it opens from the home's mine tab: changing the password, the
 * master's order-receiving switch, logout, feedback and about. open() drives the whole path
 * (login, launching home, the mine tab, its settings menu item, and building the settings activity
 * from the captured start) and leaves home, opened and settings for the test to use. page() finds
 * which settings page is on screen, and the waits rely on it. Backend changes persist across the
 * tests of the class, so the password test restores the seed password at its end.
 */
package com.nc.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.common.app.UserInfoRegister;
import com.nc.home.ui.HomeScreens;
import com.nc.settings.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import api.ChatApiClient;

/**
 * The settings screen as the mine tab's settings menu item opens it, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Position of the mine tab in the home navigation, used both to select the tab and to look up
     * its fragment.
     */
    static final int TAB_MINE = 3;

    /**
     * These three fields are set by open() for each test and read by the test body and the
     * helpers.
     */
    Activity home;
    ShadowActivity.IntentForResult opened;
    AppCompatActivity settings;

    @BeforeClass
    public static void servers() throws Exception {
        HomeScreens.startServers();
    }

    @AfterClass
    public static void stop() throws Exception {
        HomeScreens.stopServers();
    }

    @Before
    public void setUp() {
        HomeScreens.splashSeen();
    }

    @After
    public void closeHomes() {
        HomeScreens.closeLaunched();
    }

    @Test
    public void changePasswordRefusesAMismatchShowsTheServersErrorAndTheNewPasswordLogsIn() throws Exception {
        open(HomeScreens.CLIENT_PHONE);
        // The itemLabel4 row opens the change-password page.
        settings.findViewById(R.id.itemLabel4).performClick();
        HomeScreens.waitUntil(() -> page(ModifyPwdFragment.class) != null && settings.findViewById(R.id.modify_submit) != null);

        // A mismatched confirmation is refused on the screen, so the toast can be read at once.
        submit("123456", "654321", "654320");
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());

        // A wrong old password is refused by the server, so the check polls for its toast.
        submit("000000", "654321", "654321");
        HomeScreens.waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        submit(HomeScreens.PASSWORD, "654321", "654321");
        // After success the form's fragment is no longer resumed and the success page is shown.
        HomeScreens.waitUntil(() -> page(ModifyPwdSuccessFragment.class) != null && page(ModifyPwdFragment.class) == null);
        Intent result = shadowOf(settings).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // modify_type is 2 after a password change; the logout test expects 3.
        assertEquals(2, result.getIntExtra("modify_type", -1));
        assertEquals("654321", result.getStringExtra("modify_type_modify_success_new_password"));
        // The API confirms the new password logs in and the old one no longer does.
        assertTrue(ChatApiClient.getInstance().login(HomeScreens.CLIENT_PHONE, "654321", "t").blockingFirst().success);
        assertFalse(ChatApiClient.getInstance().login(HomeScreens.CLIENT_PHONE, HomeScreens.PASSWORD, "t").blockingFirst().success);

        settings.findViewById(R.id.modify_success_done).performClick();
        assertTrue(settings.isFinishing());
        // the other tests log in with the seed password
        String token = HomeScreens.server.tokenOf(HomeScreens.CLIENT_PHONE);
        assertTrue(ChatApiClient.getInstance().updatePassword(token, "654321", HomeScreens.PASSWORD, HomeScreens.PASSWORD).blockingFirst().success);
    }

    @Test
    public void fortunetellerSwitchTurnsReceivingOffAndOnAtTheStandIn() throws Exception {
        // Only the master account sees the receiving switch; the client test expects the row to be
        // gone.
        open(HomeScreens.MASTER_PHONE);
        SettingsFragment fragment = (SettingsFragment) page(SettingsFragment.class);
        assertEquals(View.VISIBLE, fragment.binding.switchRow.getVisibility());
        assertTrue(fragment.binding.switchToggle.isChecked());
        assertEquals("(已开启)", fragment.binding.itemLabel3.getText().toString());

        // Turning receiving off must reach the backend, the stored user and the label.
        tap(fragment);
        HomeScreens.waitUntil(() -> "(已关闭)".equals(fragment.binding.itemLabel3.getText().toString()));
        assertFalse(ChatApiClient.getInstance().checkMasterServiceStatus("m01").blockingFirst().data);
        // The stored receiving flag is 1 while receiving is off and 0 while it is on.
        assertEquals(1, new UserInfoRegister(RuntimeEnvironment.getApplication()).getReceiveOrder());
        assertFalse(fragment.binding.switchToggle.isChecked());

        tap(fragment);
        HomeScreens.waitUntil(() -> "(已开启)".equals(fragment.binding.itemLabel3.getText().toString()));
        assertTrue(ChatApiClient.getInstance().checkMasterServiceStatus("m01").blockingFirst().data);
        assertEquals(0, new UserInfoRegister(RuntimeEnvironment.getApplication()).getReceiveOrder());
    }

    @Test
    public void logoutClearsTheUserAndTheHomeReloadsAsAGuest() throws Exception {
        open(HomeScreens.CLIENT_PHONE);
        SettingsFragment fragment = (SettingsFragment) page(SettingsFragment.class);
        // The title shows the phone number with its middle digits masked.
        assertEquals("138****0001", fragment.binding.titleText.getText().toString());
        assertEquals("V1.0.0", fragment.binding.itemLabel9.getText().toString());
        assertEquals(View.GONE, fragment.binding.switchRow.getVisibility());

        settings.findViewById(R.id.settings_logout).performClick();
        // Logout finishes the screen right away, with no server round trip to wait for.
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        Intent result = shadowOf(settings).getResultIntent();
        assertEquals(3, result.getIntExtra("modify_type", -1));
        UserInfoRegister user = new UserInfoRegister(RuntimeEnvironment.getApplication());
        // Logout leaves the stored phone and token as empty strings.
        assertEquals("", user.getPhone());
        assertEquals("", user.getAuthToken());

        // Hands the result back to the home with the captured start, as the system would on
        // return; the home then reloads as a guest and no mine tab fragment is there.
        shadowOf(home).receiveResult(opened.intent, Activity.RESULT_OK, result);
        HomeScreens.waitUntil(() -> HomeScreens.tab(home, TAB_MINE) == null);
    }

    @Test
    public void feedbackHandsTheTextToTheShareSheetAndAboutShowsTheVersion() throws Exception {
        open(HomeScreens.CLIENT_PHONE);
        settings.findViewById(R.id.itemLabel6).performClick();
        HomeScreens.waitUntil(() -> page(FeedbackFragment.class) != null && settings.findViewById(R.id.feedback_submit) != null);
        // Empty feedback is refused with a toast, and nothing is started.
        settings.findViewById(R.id.feedback_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((TextView) settings.findViewById(R.id.feedback_content)).setText("希望增加夜间模式");
        settings.findViewById(R.id.feedback_submit).performClick();
        // Submitting starts a chooser; the text is in the send intent carried in EXTRA_INTENT.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("希望增加夜间模式", send.getStringExtra(Intent.EXTRA_TEXT));
        HomeScreens.waitUntil(() -> page(SettingsFragment.class) != null && page(FeedbackFragment.class) == null);

        settings.findViewById(R.id.itemLabel7).performClick();
        // open() cleared the earlier starts, so the next started activity is the one the about row
        // started.
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.nc.homesecondary.ui.about.AboutUsActivity", about.getComponent().getClassName());
        // The about screen is built from that intent to check that it shows the same version as
        // settings.
        Activity page = Robolectric.buildActivity(com.nc.homesecondary.ui.about.AboutUsActivity.class, about).setup().get();
        assertEquals("V1.0.0", ((TextView) page.findViewById(com.nc.homesecondary.R.id.about_us_version)).getText().toString());
    }

    /**
     * Logs in, starts the app to its home, selects the mine tab, taps its settings menu item and
     * starts the settings screen with the intent the app started for result.
     */
    void open(String phone) throws Exception {
        HomeScreens.login(phone, HomeScreens.PASSWORD);
        home = HomeScreens.show(HomeScreens.launch());
        // Waits for the first tab's view before selecting the mine tab.
        HomeScreens.waitUntil(() -> HomeScreens.tab(home, 0) != null && HomeScreens.tab(home, 0).getView() != null);
        ((android.support.design.widget.TabLayout) home.findViewById(com.nc.home.R.id.navigation)).getTabAt(TAB_MINE).select();
        UserInfoRegister user = new UserInfoRegister(RuntimeEnvironment.getApplication());
        // the mine tab's home load saves the user it read; it ends before settings changes the user
        HomeScreens.waitUntil(() -> HomeScreens.tab(home, TAB_MINE) != null && HomeScreens.tab(home, TAB_MINE).isResumed()
                && !user.getNickname().isEmpty() && !((tzy.refreshlayout.MyRefreshLayout) HomeScreens.tab(home, TAB_MINE)
                .getView().findViewById(com.nc.home.R.id.refresh_layout)).isLoadingMore());

        // Sends the settings item straight to the mine tab fragment's onOptionsItemSelected, as a
        // tap on that menu item would.
        HomeScreens.tab(home, TAB_MINE).onOptionsItemSelected(new RoboMenuItem(com.nc.home.R.id.action_mine_setting));
        opened = shadowOf(home).getNextStartedActivityForResult();
        // The settings screen is started for result with request code 3.
        assertEquals(3, opened.requestCode);
        assertEquals(SettingsActivity.class.getName(), opened.intent.getComponent().getClassName());
        // Robolectric does not run the started activity, so settings is built from the captured
        // intent.
        settings = Robolectric.buildActivity(SettingsActivity.class, opened.intent).setup().get();
        // Waits for pending bindings to clear, so labels read by the tests hold bound values.
        HomeScreens.waitUntil(() -> page(SettingsFragment.class) != null
                && !((SettingsFragment) page(SettingsFragment.class)).binding.hasPendingBindings());
        // the start above is also in the list of started activities; later checks read what settings starts
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    Fragment page(Class<? extends Fragment> type) {
        Fragment fragment = ((FragmentActivity) settings).getSupportFragmentManager().findFragmentByTag(type.getName());
        // Only a resumed fragment counts, so a page still held by the manager but no longer shown
        // reads as null.
        return fragment != null && fragment.isResumed() ? fragment : null;
    }

    void submit(String oldPassword, String newPassword, String confirmPassword) throws Exception {
        ((TextView) settings.findViewById(R.id.modify_old_password)).setText(oldPassword);
        ((TextView) settings.findViewById(R.id.modify_new_password)).setText(newPassword);
        ((TextView) settings.findViewById(R.id.modify_confirm_password)).setText(confirmPassword);
        // Waits for the submit button to be enabled after the three texts are set, so the click is
        // not made on a disabled button.
        HomeScreens.waitUntil(() -> settings.findViewById(R.id.modify_submit).isEnabled());
        settings.findViewById(R.id.modify_submit).performClick();
    }

    /** A press on the switch, as a finger gives it. */
    static void tap(SettingsFragment fragment) throws Exception {
        // Waits for the switch to be enabled before pressing it; a tap on a disabled switch is not
        // one a user could give.
        HomeScreens.waitUntil(() -> fragment.binding.switchToggle.isEnabled());
        fragment.binding.switchToggle.setPressed(true);
        fragment.binding.switchToggle.performClick();
        fragment.binding.switchToggle.setPressed(false);
    }
}
