/*
 * Checks that the order-list route, opened from the Application context, starts MyOrderActivity
 * with the requested tab as a string extra. The test reads the started intent from Robolectric's
 * shadow application and never launches the screen.
 */
package com.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.nc.homesecondary.ui.user.MyOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Routes registered by the Application reach their Activity with their extras. */
@RunWith(RobolectricTestRunner.class)
public class RouteNavigatorTest {

    @Test
    public void myOrdersRouteStartsTheOrderScreenWithItsTab() {
        Application app = RuntimeEnvironment.getApplication();
        RouteNavigator.openMyOrdersByType(app, "3");
        // getNextStartedActivity removes and returns the next recorded start, which here is the
        // one openMyOrdersByType made.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3", started.getStringExtra(RouteConstants.ORDER_TYPE_KEY));
    }
}
