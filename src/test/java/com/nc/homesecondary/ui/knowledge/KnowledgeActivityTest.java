/*
 * Takes the second item of the backend's knowledge list, fetched directly and blocking, and hands
 * it to RouteNavigator.openKnowledge. It then checks that the screen shows that item's title and
 * content.
 */
package com.nc.homesecondary.ui.knowledge;

import static com.nc.homesecondary.SecondaryScreens.started;
import static com.nc.homesecondary.SecondaryScreens.text;
import static org.junit.Assert.assertEquals;

import com.common.RouteNavigator;
import com.core.bean.KnowledgeBean;
import com.nc.homesecondary.R;
import com.nc.homesecondary.SecondaryScreens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ChatApiClient;

/** A knowledge item of the stand-in's daily list, opened as the home page opens it. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        SecondaryScreens.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        SecondaryScreens.stopBackend();
    }

    @Test
    public void showsTheItemsTitleAndText() {
        // Fetched without login or token, blocking the test thread until the list arrives; index 1
        // is the 十二生肖 item.
        KnowledgeBean.DataBean item = ChatApiClient.getInstance().getKnowledgeList().blockingFirst().data.get(1);
        RouteNavigator.openKnowledge(RuntimeEnvironment.getApplication(), item);
        // No waitUntil is used: the item comes in with the intent, so title and content must
        // already be shown once setup returns.
        KnowledgeActivity page = started(KnowledgeActivity.class);
        assertEquals("十二生肖", text(page, R.id.knowledge_title));
        assertEquals("子鼠、丑牛、寅虎、卯兔、辰龙、巳蛇、午马、未羊、申猴、酉鸡、戌狗、亥猪。", text(page, R.id.knowledge_content));
    }
}
