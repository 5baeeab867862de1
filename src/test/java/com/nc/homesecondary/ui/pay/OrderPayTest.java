/*
 * Follows a confirmed service order through payment, with the order screen left by
 * orderFromDetails as the starting point. It first picks app pay, whose screen closes at once
 * without the WeChat app. It then picks H5 pay, whose page URL carries a prepay id. Next it builds
 * the result page, which asks the server for the order's state, once while unpaid and once after
 * the test marks the order paid. Results are passed back by hand from the result page to the order
 * screen and on to the details screen, which then opens the order's chat. orderStart, details and
 * server are state shared through SecondaryScreens.
 */
package com.nc.homesecondary.ui.pay;

import static com.nc.homesecondary.SecondaryScreens.deliverResult;
import static com.nc.homesecondary.SecondaryScreens.details;
import static com.nc.homesecondary.SecondaryScreens.nextStarted;
import static com.nc.homesecondary.SecondaryScreens.orderFromDetails;
import static com.nc.homesecondary.SecondaryScreens.orderStart;
import static com.nc.homesecondary.SecondaryScreens.rowText;
import static com.nc.homesecondary.SecondaryScreens.server;
import static com.nc.homesecondary.SecondaryScreens.startedForResult;
import static com.nc.homesecondary.SecondaryScreens.text;
import static com.nc.homesecondary.SecondaryScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.common.RouteConstants;
import com.common.utils.FragmentHelper;
import com.core.bean.OrderInfoBean;
import com.core.bean.PayBean;
import com.garlelio.prinonia.wxapi.WXPayEntryActivity;
import com.nc.homesecondary.R;
import com.nc.homesecondary.SecondaryScreens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import prinonia.chat.ui.ChatActivity;

/** Paying a confirmed service order: WeChat app pay, and the result page that asks the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        SecondaryScreens.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        SecondaryScreens.stopBackend();
    }

    @Test
    public void theResultPageShowsWhatTheServerHoldsAndAPaidOrderOpensTheChat() throws Exception {
        final OrderActivity order = orderFromDetails();
        order.findViewById(R.id.chat).performClick();
        // The pay views exist only after this click has been handled, hence the wait for
        // actual_money; 78.00 is 88 minus the 10 coupon.
        waitUntil(() -> order.findViewById(R.id.actual_money) != null);
        assertEquals("¥78.00", text(order, R.id.actual_money));
        final RecyclerView ways = order.findViewById(R.id.recyclerview);
        waitUntil(() -> rowText(ways, 1, R.id.item_pay_type_name) != null);

        // WeChat app pay (the second way): no WeChat app here, and the pay screen says so
        assertEquals("微信支付", rowText(ways, 1, R.id.item_pay_type_name));
        // The pay button acts on the selected way, so the row is selected first; each way starts a
        // different screen with its own request code (32 here, 33 for H5).
        ways.findViewHolderForAdapterPosition(1).itemView.performClick();
        order.findViewById(R.id.pay).performClick();
        ShadowActivity.IntentForResult wxStart = startedForResult(order, WXPayEntryActivity.class, 32);
        Activity wx = Robolectric.buildActivity(WXPayEntryActivity.class, wxStart.intent).setup().get();
        // Without the WeChat app the pay screen finishes itself as soon as it is set up.
        assertTrue(wx.isFinishing());
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
        // the WeChat API is made for the id the server signed the order with
        PayBean.DataBean payment = wxStart.intent.getParcelableExtra(RouteConstants.PAY_ORDER_INFO_KEY);
        // The app id is read by reflection from the pay screen's API object and must equal the one
        // in the payment extra sent with the launch.
        assertEquals("wxstandin0000000", ReflectionHelpers.getField(ReflectionHelpers.getField(wx, "wxApi"), "appId"));
        assertEquals("wxstandin0000000", payment.appId);

        // H5 pay (the first way): the H5 screen loads the stand-in's pay page
        ways.findViewHolderForAdapterPosition(0).itemView.performClick();
        order.findViewById(R.id.pay).performClick();
        ShadowActivity.IntentForResult h5Start = startedForResult(order, WXPayH5Activity.class, 33);
        WXPayH5Activity h5 = Robolectric.buildActivity(WXPayH5Activity.class, h5Start.intent).setup().get();
        H5PayFragment page = FragmentHelper.findFragment(h5.getSupportFragmentManager(), H5PayFragment.class);
        assertTrue(page.getUrlArgument().contains("/pay/h5?prepayId="));

        // back from paying there, the result page asks the stand-in, which still holds the order unpaid
        shadowOf(order).receiveResult(h5Start.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult resultStart = startedForResult(order, PayResultActivity.class, 48);
        final PayResultActivity unpaid = Robolectric.buildActivity(PayResultActivity.class, resultStart.intent).setup().get();
        // The status begins with a loading text until the server answers, so the wait ends when
        // that prefix is gone.
        waitUntil(() -> !text(unpaid, R.id.pay_result_status).startsWith("正在"));
        assertEquals("未支付", text(unpaid, R.id.pay_result_status));
        assertTrue(text(unpaid, R.id.pay_result_info).endsWith("待付 ¥78.00"));
        // An unpaid result sets RESULT_CANCELED, so the order screen does not move on.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unpaid).getResultCode());

        // once the test marks it paid, the page says so and the details open the order's chat
        String orderId = orderStart.intent.getStringExtra("extra_order_id");
        assertTrue(server.markPaid(orderId));
        // A second page is built from the same intent so that it asks the server again after
        // markPaid has changed the order's state.
        final PayResultActivity paid = Robolectric.buildActivity(PayResultActivity.class, resultStart.intent).setup().get();
        waitUntil(() -> !text(paid, R.id.pay_result_status).startsWith("正在"));
        assertEquals("支付成功", text(paid, R.id.pay_result_status));
        paid.findViewById(R.id.pay_result_done).performClick();
        OrderInfoBean.DataBean chatOrder = shadowOf(paid).getResultIntent().getParcelableExtra("key_result_order_chat");
        assertEquals(orderId, chatOrder.orderid);
        // Each result is handed back one level at a time, from the result page to the order screen
        // and then from the order screen to the details.
        deliverResult(order, resultStart, paid);
        deliverResult(details, orderStart, order);

        assertTrue(details.isFinishing());
        assertEquals(orderId, nextStarted(ChatActivity.class).getStringExtra("key_chat_order_id"));
    }
}
