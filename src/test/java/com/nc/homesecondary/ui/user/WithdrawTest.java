/*
 * Checks a master's withdrawal to the bank card under Robolectric against a shared backend.
 * openWithdraw starts the withdraw screen for result from a caller activity, builds it from the
 * captured intent, and waits for the card and balance to load. The test checks the local and
 * server refusals and the two-decimal input limit, then makes a withdrawal. It reopens the screen
 * to see the lowered balance and finally reads the newest row of the money records.
 */
package com.nc.homesecondary.ui.user;

import static com.nc.homesecondary.SecondaryScreens.MASTER_PHONE;
import static com.nc.homesecondary.SecondaryScreens.login;
import static com.nc.homesecondary.SecondaryScreens.rowText;
import static com.nc.homesecondary.SecondaryScreens.started;
import static com.nc.homesecondary.SecondaryScreens.startedForResult;
import static com.nc.homesecondary.SecondaryScreens.text;
import static com.nc.homesecondary.SecondaryScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.common.RouteNavigator;
import com.nc.homesecondary.R;
import com.nc.homesecondary.SecondaryScreens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** A master withdraws earnings to the bank card; the money records show it. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        SecondaryScreens.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        SecondaryScreens.stopBackend();
    }

    /** Opens the withdraw screen for result 36, as the master's mine tab does, with balance and card loaded. */
    private static WithdrawActivity openWithdraw(Activity caller, ShadowActivity.IntentForResult[] start) throws Exception {
        // Starts the screen with request code 36; startedForResult checks that code and returns
        // the start, which goes back to the caller through the array because the method returns
        // the activity.
        RouteNavigator.openWithdraw(caller, 36);
        start[0] = startedForResult(caller, WithdrawActivity.class, 36);
        // Robolectric does not run the started activity, so it is built here from the captured
        // intent.
        final WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, start[0].intent).setup().get();
        // Waits for the seeded card name and for a balance in the hint; until the balance arrives,
        // the hint contains "——".
        waitUntil(() -> text(withdraw, R.id.card_name).equals("工商银行") && !text(withdraw, R.id.money_hint).contains("——"));
        return withdraw;
    }

    @Test
    public void aWithdrawalLowersTheBalanceAndShowsInTheRecords() throws Exception {
        login(MASTER_PHONE, 1);
        // A plain activity serves as the caller, so the withdraw screen's result has an activity
        // to return to.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity.IntentForResult[] start = new ShadowActivity.IntentForResult[1];
        WithdrawActivity withdraw = openWithdraw(caller, start);
        // The seeded balance is 300.00.
        assertEquals("可提现金额: 300.00", text(withdraw, R.id.money_hint));
        assertEquals("(尾号0001)", text(withdraw, R.id.card_tail_number));
        EditText money = withdraw.findViewById(R.id.money);

        // an empty amount is refused on the screen, more than the balance by the server
        withdraw.findViewById(R.id.commit).performClick();
        // The empty amount is checked on the screen, so the toast is already there after the click
        // and needs no wait.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // One cent more than the 300.00 balance, so only the server can refuse it.
        money.setText("300.01");
        withdraw.findViewById(R.id.commit).performClick();
        // The refusal arrives asynchronously; waiting for commit to be enabled as well keeps the
        // next click from reaching a disabled button.
        waitUntil(() -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()) && withdraw.findViewById(R.id.commit).isEnabled());

        // "all" fills the balance; two decimals at most can be typed
        withdraw.findViewById(R.id.all).performClick();
        assertEquals("300.00", money.getText().toString());
        money.setText("");
        // Entered one character at a time, as typing would be; the third decimal is refused, so
        // "100.505" ends as "100.50".
        for (char c : "100.505".toCharArray()) {
            money.append(String.valueOf(c));
        }
        assertEquals("100.50", money.getText().toString());
        withdraw.findViewById(R.id.commit).performClick();
        // The finished view is only found after a successful withdrawal.
        waitUntil(() -> withdraw.findViewById(R.id.finished) != null);
        withdraw.findViewById(R.id.finished).performClick();
        assertTrue(withdraw.isFinishing());
        // The caller gets RESULT_OK once the finished button closes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(withdraw).getResultCode());

        // Reopening loads the balance again: 300.00 - 100.50 = 199.50.
        WithdrawActivity again = openWithdraw(caller, start);
        assertEquals("可提现金额: 199.50", text(again, R.id.money_hint));

        RouteNavigator.openMoneyRecord(RuntimeEnvironment.getApplication());
        MoneyRecordActivity records = started(MoneyRecordActivity.class);
        final MoneyRecordFragment list = (MoneyRecordFragment) records.getSupportFragmentManager().findFragmentById(R.id.container);
        waitUntil(() -> list.isLoaded() && rowText(list.recyclerView, 0, R.id.name) != null);
        // The newest record comes first: a withdrawal, its amount negative, and the balance after
        // it.
        assertEquals("提现", rowText(list.recyclerView, 0, R.id.name));
        assertEquals("-100.50", rowText(list.recyclerView, 0, R.id.earnings));
        assertEquals("199.50", rowText(list.recyclerView, 0, R.id.balance));
    }
}
