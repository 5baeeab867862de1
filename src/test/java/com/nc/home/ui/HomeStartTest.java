/*
 * Tests the launch path end to end: each test launches the manifest launcher through HomeScreens,
 * shows it and waits for the home that the stored state selects. splashSeen decides whether the
 * guide appears, and the account stored by HomeScreens.login decides which home opens. The servers
 * live for the whole class. Homes launched in a test are closed after it, so their banners stop.
 */
package com.nc.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nc.home.R;
import com.nc.home.utils.SplashHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import tzy.viewpager.AutoScrollViewPager;

/**
 * The start: the launcher shows the loading screen, the guide on the first start, then the home of
 * the stored user's type.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    @BeforeClass
    public static void servers() throws Exception {
        HomeScreens.startServers();
    }

    @AfterClass
    public static void stop() throws Exception {
        HomeScreens.stopServers();
    }

    @After
    public void closeHomes() {
        HomeScreens.closeLaunched();
    }

    @Test
    public void clientHomeShowsExpertsAndBannersAfterAtLeastTwoSecondsOfLoading() throws Exception {
        HomeScreens.splashSeen();
        long start = System.currentTimeMillis();
        ActivityController<? extends Activity> controller = HomeScreens.launch();
        // Checked between launch and show, while the activity is only created and started, so the
        // loading screen is already in the container before resume.
        assertTrue(HomeScreens.current(controller.get()) instanceof LoadingParentFragment);
        final Activity activity = HomeScreens.show(controller);

        HomeScreens.waitUntil(() -> HomeScreens.current(activity) instanceof HomeFragment
                && expertList(activity) != null && expertList(activity).getAdapter().getItemCount() > 1);
        // Measured from before launch: the whole path to a filled expert list must take at least
        // 2000 ms.
        assertTrue(System.currentTimeMillis() - start >= 2000);
        View decor = activity.getWindow().getDecorView();
        assertTrue(HomeScreens.showsText(decor, "玄真子"));
        // Item 0 of the expert list holds the banner. Its own adapter must hold the two pictures
        // served.
        AutoScrollViewPager banner = (AutoScrollViewPager) expertList(activity).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.banner);
        assertEquals(2, banner.getSelfAdapter().getCount());
    }

    @Test
    public void firstStartGoesFromTheLoadingScreenThroughTheGuideToTheHome() throws Exception {
        // No splashSeen here, so the guide flag starts unset and the guide appears.
        final Activity activity = HomeScreens.show(HomeScreens.launch());
        // The guide's SplashFragment sits in the container fragment's own child container, not in
        // the activity's container.
        HomeScreens.waitUntil(() -> HomeScreens.current(activity).getChildFragmentManager()
                .findFragmentById(R.id.container) instanceof SplashFragment);
        ViewPager guide = (ViewPager) activity.findViewById(R.id.viewpager);
        assertEquals(3, guide.getAdapter().getCount());

        // Index 2 is the last of the three pages. Every attached page view is clicked, so the last
        // one is hit whatever its child index is.
        guide.setCurrentItem(2, false);
        HomeScreens.waitUntil(() -> guide.getChildCount() > 0);
        for (int i = 0; i < guide.getChildCount(); i++) {
            guide.getChildAt(i).performClick();
        }
        HomeScreens.waitUntil(() -> HomeScreens.current(activity) instanceof HomeFragment);
        // Once the guide is done, shouldShowSplash returns false, so later starts skip it.
        assertFalse(SplashHelper.shouldShowSplash(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void fortunetellerAccountOpensTheFortunetellerHomeWithItsNewOrder() throws Exception {
        HomeScreens.splashSeen();
        HomeScreens.login(HomeScreens.MASTER_PHONE, HomeScreens.PASSWORD);
        final Activity activity = HomeScreens.show(HomeScreens.launch());

        // Waits for both the fortuneteller home and a showing dialog with dlg_content, whose text
        // is checked below.
        HomeScreens.waitUntil(() -> HomeScreens.current(activity) instanceof FortunetellerHomeFragment
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dlg_content) != null);
        View decor = activity.getWindow().getDecorView();
        assertTrue(HomeScreens.showsText(decor, "广场"));
        assertTrue(HomeScreens.showsText(decor, "咨询"));
        String hint = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_content)).getText().toString();
        assertTrue(hint, hint.contains("购买了您"));
    }

    static RecyclerView expertList(Activity activity) {
        ExpertFragment expert = (ExpertFragment) HomeScreens.tab(activity, 0);
        // The recyclerView field is read only once the first tab exists and has a view.
        return expert == null || expert.getView() == null ? null : expert.recyclerView;
    }
}
