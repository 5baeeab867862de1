/*
 * Fetches the backend's classroom list directly through ChatApiClient and hands its third record
 * to RouteNavigator.openClassroom. It then checks that the class screen shows that record's title
 * once its own load has finished.
 */
package com.nc.homesecondary.ui.classroom;

import static com.nc.homesecondary.SecondaryScreens.started;
import static com.nc.homesecondary.SecondaryScreens.text;
import static com.nc.homesecondary.SecondaryScreens.waitUntil;
import static org.junit.Assert.assertEquals;

import com.common.RouteNavigator;
import com.core.bean.ClassInfoBean;
import com.nc.homesecondary.R;
import com.nc.homesecondary.SecondaryScreens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ChatApiClient;

/** A class of the stand-in's classroom list, opened as the home classroom tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        SecondaryScreens.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        SecondaryScreens.stopBackend();
    }

    @Test
    public void showsTheClassTheServerHolds() throws Exception {
        // blockingFirst runs the request on the test thread, so the item is in hand before
        // navigating; index 2 is the third class, expected titled 第3课.
        ClassInfoBean.DataBean item = ChatApiClient.getInstance().getClassroomList("ct1", 1, 10).blockingFirst().data.records.get(2);
        RouteNavigator.openClassroom(RuntimeEnvironment.getApplication(), item);
        final ClassroomActivity page = started(ClassroomActivity.class);
        // A null disposable is taken as the screen's own request having finished.
        waitUntil(() -> page.disposable == null);
        assertEquals("第3课", text(page, R.id.class_title));
    }
}
