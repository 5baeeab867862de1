/*
 * Checks the confirmation of a service order reached from a master's details. It reads the price,
 * the coupon taken by default and the total derived from them. It then changes the coupon through
 * the picker screen and checks the new total. orderFromDetails must run first, since it leaves the
 * order screen open, and the backend is started once for the class.
 */
package com.nc.homesecondary.ui.pay;

import static com.nc.homesecondary.SecondaryScreens.deliverResult;
import static com.nc.homesecondary.SecondaryScreens.orderFromDetails;
import static com.nc.homesecondary.SecondaryScreens.rowText;
import static com.nc.homesecondary.SecondaryScreens.startedForResult;
import static com.nc.homesecondary.SecondaryScreens.text;
import static com.nc.homesecondary.SecondaryScreens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.nc.homesecondary.R;
import com.nc.homesecondary.SecondaryScreens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Confirming a service order from a master's details: the coupon taken by default and a changed one. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        SecondaryScreens.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        SecondaryScreens.stopBackend();
    }

    @Test
    public void theBestCouponIsTakenAndAnotherChangesTheTotal() throws Exception {
        OrderActivity order = orderFromDetails();
        // 88 for the service; of the coupons usable at 88 the 10 off one is the best
        assertEquals("¥88", text(order, R.id.order_price_info));
        assertEquals("10元", text(order, R.id.order_coupon_info));
        // The total is price minus coupon: 88 − 10 = 78.
        assertEquals("¥78", text(order, R.id.order_total_info));

        order.findViewById(R.id.order_coupon_info).performClick();
        // Tapping the coupon row must start the picker for a result; its intent is reused to build
        // the picker so that it sees the same extras, such as the order amount.
        ShadowActivity.IntentForResult pick = startedForResult(order, UsableCouponsActivity.class, 1);
        UsableCouponsActivity picker = Robolectric.buildActivity(UsableCouponsActivity.class, pick.intent).setup().get();
        final RecyclerView coupons = picker.findViewById(R.id.refresh_recyclerview);
        // the 20 off coupon needs 100 and is not offered
        waitUntil(() -> coupons.getAdapter().getItemCount() == 2 && rowText(coupons, 1, R.id.coupons_name) != null);
        // Row 1 is the 5 off coupon, the usable one not taken by default.
        coupons.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The picker's result goes back to the order screen, which then redraws the coupon and the
        // total.
        deliverResult(order, pick, picker);

        assertEquals("5元", text(order, R.id.order_coupon_info));
        // With the other coupon the total becomes 88 − 5 = 83.
        assertEquals("¥83", text(order, R.id.order_total_info));
    }
}
