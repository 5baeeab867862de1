/*
 * Drives each tab of the client and fortuneteller homes and checks the texts they show and the
 * router paths they open. Three helpers serve all tests. home launches and waits for the chosen
 * home type with its first tab's view, select switches tab and idles the looper once, and has
 * matches line prefixes over HomeScreens.texts. Orders and other data are set up through the app's
 * API client before launch. The stored credentials decide which home the launcher opens.
 */
package com.nc.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.common.RouteNavigator;
import com.common.app.UserInfoRegister;
import com.core.bean.ClassroomTypeBean;
import com.nc.home.adapter.HomeExpertAdapter;
import com.nc.home.R;
import com.share.ShareDialogFragment;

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

import java.util.HashMap;
import java.util.Map;

import api.ChatApiClient;

/**
 * Each tab of both homes opens and shows the stand-in's data; from the tabs the app reaches the
 * other screens through the router.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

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
        // Runs before every test: launches skip the guide, and RouteRecorder is installed so paths
        // can be read.
        HomeScreens.splashSeen();
        RouteRecorder.install();
    }

    @After
    public void closeHomes() {
        HomeScreens.closeLaunched();
    }

    @Test
    public void clientTabsShowTheirData() throws Exception {
        HomeScreens.login(HomeScreens.CLIENT_PHONE, HomeScreens.PASSWORD);
        final Activity activity = home(HomeFragment.class);
        final View decor = activity.getWindow().getDecorView();

        select(activity, HomeFragment.TAB_LUCKY);
        // has matches a prefix, so "best_aspect: " plus the start of the text fixes both the view
        // id and how the text begins. showsText needs the whole text.
        HomeScreens.waitUntil(() -> has(decor, "best_aspect: 今日最佳："));
        select(activity, HomeFragment.TAB_QUICK_TEST);
        HomeScreens.waitUntil(() -> HomeScreens.showsText(decor, "今年适合跳槽吗"));
        select(activity, HomeFragment.TAB_MINE);
        HomeScreens.waitUntil(() -> has(decor, "name: 测试用户"));
        assertTrue(HomeScreens.showsText(decor, "我的快测"));

        RecyclerView menu = (RecyclerView) activity.findViewById(R.id.list);
        // The mine tab's list row at ITEM_EXTRA must add a ShareDialogFragment, tagged with its
        // class name.
        menu.findViewHolderForAdapterPosition(BaseMineChildFragment.ITEM_EXTRA).itemView.performClick();
        // A condition that is already true just idles the main looper once, so the posted fragment
        // transaction runs before the check.
        HomeScreens.waitUntil(() -> true);
        assertTrue(((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(ShareDialogFragment.class.getName()) instanceof ShareDialogFragment);
    }

    @Test
    public void aClassroomTypeOpensItsClassList() throws Exception {
        ClassroomTypeBean.DataBean.RecordBean type = ChatApiClient.getInstance().getClassroomList(1, 10).blockingFirst().data.records.get(0);
        String firstClass = ChatApiClient.getInstance().getClassInfoList(type.id, 1, 10).blockingFirst().data.records.get(0).title;

        RouteNavigator.openClassItem(RuntimeEnvironment.getApplication(), type);
        // The intent RouteNavigator started on the application is reused to build
        // ClassItemActivity, so the screen runs on exactly what the router sent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ClassItemActivity.class.getName(), intent.getComponent().getClassName());
        final Activity activity = Robolectric.buildActivity(ClassItemActivity.class, intent).setup().get();
        HomeScreens.waitUntil(() -> HomeScreens.showsText(activity.getWindow().getDecorView(), firstClass));
        assertTrue(HomeScreens.showsText(activity.getWindow().getDecorView(), type.title));
    }

    @Test
    public void fortunetellerTabsShowTheirData() throws Exception {
        HomeScreens.login(HomeScreens.CLIENT_PHONE, HomeScreens.PASSWORD);
        // The client's token is read after its own login. The master login that follows replaces
        // the stored credentials, so the launch opens the fortuneteller home with both orders
        // present.
        String client = new UserInfoRegister(RuntimeEnvironment.getApplication()).getAuthToken();
        paidQuickOrder(client, "q1", null);
        paidQuickOrder(client, "q2", "m01");
        HomeScreens.login(HomeScreens.MASTER_PHONE, HomeScreens.PASSWORD);
        final Activity activity = home(FortunetellerHomeFragment.class);
        final View decor = activity.getWindow().getDecorView();

        select(activity, FortunetellerHomeFragment.TAB_SQUARE);
        HomeScreens.waitUntil(() -> HomeScreens.showsText(decor, "今年适合跳槽吗") && HomeScreens.showsText(decor, "何时能升职"));
        assertTrue(HomeScreens.showsText(decor, "抢单"));
        assertTrue(HomeScreens.showsText(decor, "接单"));
        select(activity, FortunetellerHomeFragment.TAB_CHAT);
        HomeScreens.waitUntil(() -> has(decor, "title: 订单 "));
        assertTrue(HomeScreens.showsText(decor, "进行中"));
        select(activity, FortunetellerHomeFragment.TAB_MINE);
        // Waits until the name line shows the master and month_income no longer starts with the
        // dash text, which the line shows while the income has not loaded.
        HomeScreens.waitUntil(() -> has(decor, "name: 玄真子") && !has(decor, "month_income: —"));
        assertTrue(has(decor, "withdrawal_income: "));
    }

    @Test
    public void tabsReachLoginFortunetellerListOrdersAndSettingsThroughTheRouter() throws Exception {
        // No login here, so selecting the mine tab routes to the login path and no mine fragment
        // is added.
        Activity activity = home(HomeFragment.class);
        select(activity, HomeFragment.TAB_MINE);
        assertEquals("/user/aty/login", RouteRecorder.paths.get(RouteRecorder.paths.size() - 1));
        assertTrue(HomeScreens.tab(activity, HomeFragment.TAB_MINE) == null);

        final ExpertFragment expert = (ExpertFragment) HomeScreens.tab(activity, HomeFragment.TAB_EXPERT);
        HomeScreens.waitUntil(() -> expert.recyclerView.findViewHolderForAdapterPosition(1) != null);
        // the first tag's row shows its masters by name
        final RecyclerView sections = expert.recyclerView;
        // After the list has grown, the loop finds the first position whose view type is
        // TYPE_ACTION. That row's masters are then checked.
        HomeScreens.waitUntil(() -> sections.getAdapter().getItemCount() > HomeExpertAdapter.TYPE_ACTION);
        int action = 0;
        while (sections.getAdapter().getItemViewType(action) != HomeExpertAdapter.TYPE_ACTION) action++;
        final int tagRow = action;
        // Scrolling makes the RecyclerView lay out that row. findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        sections.scrollToPosition(tagRow);
        HomeScreens.waitUntil(() -> sections.findViewHolderForAdapterPosition(tagRow) != null
                && has(sections.findViewHolderForAdapterPosition(tagRow).itemView, "master_name: 玄真子"));
        sections.scrollToPosition(1);
        HomeScreens.waitUntil(() -> sections.findViewHolderForAdapterPosition(1) != null);
        // Row 1's fortuneteller_all button must record the list path and start the fortuneteller
        // list activity, named by class.
        expert.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fortuneteller_all).performClick();
        assertEquals("/fortuneteller/aty/list", RouteRecorder.paths.get(RouteRecorder.paths.size() - 1));
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.nc.fortuneteller.ui.FortunetellerListActivity", list.getComponent().getClassName());

        // For the rest of the test, the client logs in and a new home is launched, whose mine tab
        // now shows the user.
        HomeScreens.login(HomeScreens.CLIENT_PHONE, HomeScreens.PASSWORD);
        activity = home(HomeFragment.class);
        select(activity, HomeFragment.TAB_MINE);
        final Activity shown = activity;
        HomeScreens.waitUntil(() -> has(shown.getWindow().getDecorView(), "name: 测试用户"));
        activity.findViewById(R.id.more).performClick();
        assertEquals("/secondary/aty/myOrder", RouteRecorder.paths.get(RouteRecorder.paths.size() - 1));
        // The settings item goes straight to the tab's onOptionsItemSelected through a
        // RoboMenuItem, with no toolbar menu involved.
        MenuItem settings = new RoboMenuItem(R.id.action_mine_setting);
        HomeScreens.tab(activity, HomeFragment.TAB_MINE).onOptionsItemSelected(settings);
        assertEquals("/settings/aty/setting", RouteRecorder.paths.get(RouteRecorder.paths.size() - 1));
    }

    /** The launcher started and shown until the home of this type has its first tab. */
    static Activity home(Class<? extends BaseHomeFragment> type) throws Exception {
        final Activity activity = HomeScreens.show(HomeScreens.launch());
        // The type check comes first, so tab() only runs once the container holds a home. A
        // non-null view means tab 0 has been created.
        HomeScreens.waitUntil(() -> type.isInstance(HomeScreens.current(activity))
                && HomeScreens.tab(activity, 0) != null && HomeScreens.tab(activity, 0).getView() != null);
        return activity;
    }

    static void select(Activity activity, int tab) throws Exception {
        ((BaseHomeFragment) HomeScreens.current(activity)).selectTabAt(tab);
        HomeScreens.waitUntil(() -> true);
    }

    static boolean has(View root, String start) {
        for (String line : HomeScreens.texts(root)) {
            if (line.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    /** A user's quick question, paid: to the square without a master, to the master's list with one. */
    static void paidQuickOrder(String token, String questionId, String masterId) {
        Map<String, Object> params = new HashMap<>();
        params.put("questionSysId", questionId);
        // The price goes as the string "9.9". masterId is only added when one is given.
        params.put("price", "9.9");
        if (masterId != null) {
            params.put("masterId", masterId);
        }
        // markPaid must return true for the new order id, so the order counts as paid before the
        // master's home loads.
        String orderId = ChatApiClient.getInstance().createQuicklyOrder(token, params).blockingFirst().data.orderId;
        assertTrue(HomeScreens.server.markPaid(orderId));
    }
}
