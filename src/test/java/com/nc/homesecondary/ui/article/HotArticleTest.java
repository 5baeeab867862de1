/*
 * Opens the hot article list through RouteNavigator without logging in and waits for the first row
 * loaded from the backend. It then checks titles and category in list order. Clicking the second
 * row starts the detail screen, and the test checks that screen's action bar title and the HTML it
 * loaded into its WebView.
 */
package com.nc.homesecondary.ui.article;

import static com.nc.homesecondary.SecondaryScreens.rowText;
import static com.nc.homesecondary.SecondaryScreens.started;
import static com.nc.homesecondary.SecondaryScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.common.RouteNavigator;
import com.nc.homesecondary.R;
import com.nc.homesecondary.SecondaryScreens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Hot articles from the home page's "all" link: the stand-in's articles, newest first, and one opened. */
@RunWith(RobolectricTestRunner.class)
public class HotArticleTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        SecondaryScreens.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        SecondaryScreens.stopBackend();
    }

    @Test
    public void theListShowsTheStandInsArticlesAndARowOpensTheArticle() throws Exception {
        RouteNavigator.openHotArticles(RuntimeEnvironment.getApplication());
        HotArticleActivity list = started(HotArticleActivity.class);
        // The list sits in a shared refresh layout, hence the id from com.common's resources.
        final RecyclerView rows = list.findViewById(com.common.R.id.refresh_recyclerview);
        // Row 0 being laid out shows the first page of articles has arrived.
        waitUntil(() -> rowText(rows, 0, R.id.article_title) != null);
        assertEquals("如何看懂自己的八字", rowText(rows, 0, R.id.article_title));
        assertEquals("命理", rowText(rows, 0, R.id.article_category));
        assertEquals("塔罗牌入门：大阿卡纳", rowText(rows, 1, R.id.article_title));

        // Row 1 is the tarot article, and its detail screen is built from the start the click
        // recorded.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        HotArticleDetailActivity detail = started(HotArticleDetailActivity.class);
        assertEquals("塔罗牌入门：大阿卡纳", detail.getSupportActionBar().getTitle());
        WebView page = detail.findViewById(R.id.article_webview);
        // Robolectric's WebView keeps the last loadDataWithBaseURL call, so the HTML the screen
        // built can be inspected without rendering it.
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        // The image src must appear as an absolute url under the backend's base address.
        assertTrue(html.contains("塔罗牌入门：大阿卡纳") && html.contains("塔罗") && html.contains("src=\"" + SecondaryScreens.server.getBaseUrl() + "/files/img/article2.png\""));
    }
}
