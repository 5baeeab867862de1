/*
 * Covers quick tests end to end, with both client and fortuneteller logins, against one backend
 * started for the class. The UI tests go through asking a question and its input checks, choosing
 * a master, ordering with a coupon, WeChat pay, filling in the form and reaching the client's
 * list. paidOrderWithInfo sets up an order through the API, already paid, filled in and assigned
 * to the fortuneteller. With it, the reply and conversation tests can start from the
 * fortuneteller's or the client's own lists. Orders created by earlier tests stay on the server,
 * so rows are found by title rather than by position.
 */
package com.nc.homesecondary.ui.quicktest;

import static com.nc.homesecondary.SecondaryScreens.CLIENT_PHONE;
import static com.nc.homesecondary.SecondaryScreens.MASTER_PHONE;
import static com.nc.homesecondary.SecondaryScreens.deliverResult;
import static com.nc.homesecondary.SecondaryScreens.login;
import static com.nc.homesecondary.SecondaryScreens.nextStarted;
import static com.nc.homesecondary.SecondaryScreens.rowText;
import static com.nc.homesecondary.SecondaryScreens.server;
import static com.nc.homesecondary.SecondaryScreens.started;
import static com.nc.homesecondary.SecondaryScreens.startedForResult;
import static com.nc.homesecondary.SecondaryScreens.text;
import static com.nc.homesecondary.SecondaryScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.RouteConstants;
import com.common.RouteNavigator;
import com.core.bean.QTOrderInfoBean;
import com.core.bean.QuickOrderInfo;
import com.garlelio.prinonia.wxapi.WXPayEntryActivity;
import com.nc.homesecondary.R;
import com.nc.homesecondary.adapter.MyFortunetellerQuickTestAdapter;
import com.nc.homesecondary.adapter.QuestionGatherDetailAdapter;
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

import java.util.HashMap;

import api.ChatApiClient;
import tzy.base.BaseDelayViewFragment;

/** Quick tests: asking, ordering and paying, the fortuneteller's reply and the client's conversation. */
@RunWith(RobolectricTestRunner.class)
public class QuickTestTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        SecondaryScreens.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        SecondaryScreens.stopBackend();
    }

    /**
     * Each flow swaps fragments inside R.id.container, so the fragment there tells which step is
     * showing.
     */
    private static Fragment shownFragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The first view under root showing exactly this text, or null. */
    private static TextView findText(View root, String text) {
        // Walks the tree depth first and checks a view before its children, so the first match in
        // layout order wins; EditText counts too, since it is a TextView.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list of the "my quick tests" tab of this order type (1 in progress, 0 completed). */
    private static BaseDelayViewFragment<?> tab(MyQuickTestActivity activity, String type) {
        // Matches on getType, not on position, so the result does not depend on the order in which
        // the fragments were added.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseDelayViewFragment && type.equals(((BaseDelayViewFragment<?>) fragment).getType())) {
                return (BaseDelayViewFragment<?>) fragment;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** The position of the laid-out row whose title is this text, or -1. */
    private static int rowWithTitle(RecyclerView list, String title) {
        // rowText is null for rows not laid out, so a row scrolled out of view is reported as -1
        // even though the adapter holds it.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (title.equals(rowText(list, i, R.id.title))) {
                return i;
            }
        }
        return -1;
    }

    /** The client's quick test of question q1 for m01, paid (test-marked) and with the form filled in. */
    private static String paidOrderWithInfo(String question) {
        // One master, m01, at 19.9, so payMoney equals that single price.
        return paidOrderWithInfo(question, "[{\"masterId\":\"m01\",\"money\":\"19.9\"}]", "19.9");
    }

    /** The same, asked of the given masters; m01 takes it. */
    private static String paidOrderWithInfo(String question, String masters, String payMoney) {
        // Each request carries the token of the account it acts for: the client creates and fills
        // in the order, and the fortuneteller takes it.
        String token = server.tokenOf(CLIENT_PHONE);
        HashMap<String, Object> params = new HashMap<>();
        params.put("typeId", "1");
        params.put("questionSysId", "q1");
        params.put("content", question);
        params.put("masters", masters);
        params.put("payMoney", payMoney);
        // blockingFirst waits for the first answer, so the order id is known before the next step
        // uses it.
        String orderId = ChatApiClient.getInstance().createQuicklyOrder(token, params).blockingFirst().data.orderId;
        // The steps follow the order a client and a fortuneteller go through on screen: pay, fill
        // in the form, then the assignment.
        assertTrue(server.markPaid(orderId));
        ChatApiClient.getInstance().completeOrderInfo(orderId, "张三", "男", "1990-05-01", "辰时", "北京", "7").blockingFirst();
        // the fortuneteller takes the assigned test (from the home screen)
        ChatApiClient.getInstance().assignOrder(server.tokenOf(MASTER_PHONE), orderId).blockingFirst();
        return orderId;
    }

    private static QuickOrderInfo.DataBean conversation(String phone, String orderId) {
        // The token decides whose view of the order comes back; both sides read the same
        // conversation fields.
        return ChatApiClient.getInstance().getQuickMasterOrderInfo(server.tokenOf(phone), orderId).blockingFirst().data;
    }

    @Test
    public void anEmptyQuestionIsRefusedBeforeAnyRequest() throws Exception {
        login(CLIENT_PHONE, 0);
        RouteNavigator.openQuestionDetailByType(RuntimeEnvironment.getApplication(), "1", "事业");
        final QuestionDetailActivity screen = started(QuestionDetailActivity.class);
        final RecyclerView list = screen.findViewById(R.id.refresh_recyclerview);
        waitUntil(() -> rowText(list, 0, R.id.question_title) != null);
        assertEquals("事业", rowText(list, 0, R.id.question_title));
        screen.findViewById(R.id.commit_question).performClick();
        // The first commit on the question list only opens the asking step; the checks below are
        // made there.
        waitUntil(() -> shownFragment(screen) instanceof AskQuestionFragment);

        screen.findViewById(R.id.commit_question).performClick();
        // With no scope chosen and no text, the scope toast comes first, so the scope check runs
        // before the text check.
        assertEquals("请选择问题大致范围", ShadowToast.getTextOfLatestToast());
        ViewGroup scopes = screen.findViewById(R.id.question_scope);
        assertEquals(3, scopes.getChildCount());
        scopes.getChildAt(1).performClick();
        screen.findViewById(R.id.commit_question).performClick();
        assertEquals("请输入问题", ShadowToast.getTextOfLatestToast());
        // Idling the main looper runs anything the refused commit might have queued; the fragment
        // must still be the asking step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shownFragment(screen) instanceof AskQuestionFragment);

        ((EditText) screen.findViewById(R.id.edit_question)).setText("明年换工作顺利吗");
        // The question has 8 characters, shown against a limit of 100.
        assertEquals("8/100", text(screen, R.id.words_count));
        screen.findViewById(R.id.commit_question).performClick();
        waitUntil(() -> shownFragment(screen) instanceof ChooseFortunetellerFragment);
    }

    @Test
    public void aTypeTheServerNoLongerHasOpensWithoutItsHeader() throws Exception {
        login(CLIENT_PHONE, 0);
        RouteNavigator.openQuestionDetailByType(RuntimeEnvironment.getApplication(), "nope", "事业");
        final QuestionDetailActivity screen = started(QuestionDetailActivity.class);
        final RecyclerView list = screen.findViewById(R.id.refresh_recyclerview);
        // An unknown type id still yields rows; the check only needs one to exist to look at the
        // first row's view type.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(list.getAdapter().getItemViewType(0) != QuestionGatherDetailAdapter.TYPE_HEADER);
    }

    @Test
    public void aClientAsksPaysAndFillsInTheForm() throws Exception {
        login(CLIENT_PHONE, 0);
        RouteNavigator.openQuestionDetailById(RuntimeEnvironment.getApplication(), "1", "q1", "今年适合跳槽吗");
        final QuestionDetailActivity ask = started(QuestionDetailActivity.class);
        final RecyclerView question = ask.findViewById(R.id.refresh_recyclerview);
        waitUntil(() -> rowText(question, 0, R.id.question_title) != null);
        assertEquals("今年适合跳槽吗", rowText(question, 0, R.id.question_title));

        ask.findViewById(R.id.commit_question).performClick();
        waitUntil(() -> shownFragment(ask) instanceof ChooseFortunetellerFragment);
        final RecyclerView masters = ask.findViewById(R.id.refresh_recyclerview);
        // row 0 is the platform's choice, then the masters
        waitUntil(() -> rowText(masters, 1, R.id.fortuneteller_name) != null);
        // Position 1 is the first master because position 0 holds the platform's choice.
        assertEquals("玄真子", rowText(masters, 1, R.id.fortuneteller_name));
        masters.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The confirm button shows the chosen master's price of 19.9.
        assertEquals("提问(19.9元)", text(ask, R.id.confirm_choice));
        ask.findViewById(R.id.confirm_choice).performClick();

        ShadowActivity.IntentForResult orderStart = startedForResult(ask, QuickTestOrderActivity.class, 1);
        final QuickTestOrderActivity order = Robolectric.buildActivity(QuickTestOrderActivity.class, orderStart.intent).setup().get();
        // the no-threshold 5 off coupon is the one usable at 19.9
        waitUntil(() -> text(order, R.id.order_coupon).contains("-¥"));
        // 19.9 − 5 = 14.90, shown with two decimals.
        assertEquals("实付金额：¥14.90", text(order, R.id.order_total));
        order.findViewById(R.id.submit).performClick();

        waitUntil(() -> order.findViewById(R.id.payMoney) != null);
        assertEquals("¥14.90", text(order, R.id.payMoney));
        final RecyclerView ways = order.findViewById(R.id.recyclerview);
        // The pay button is checked as enabled as well, so the click below is not lost while the
        // pay ways are still loading.
        waitUntil(() -> rowText(ways, 1, R.id.item_pay_type_name) != null && order.findViewById(R.id.pay).isEnabled());
        ways.findViewHolderForAdapterPosition(1).itemView.performClick();
        order.findViewById(R.id.pay).performClick();
        // The pay screen is started asynchronously after the click, so the test waits until a
        // launch for a result is queued.
        waitUntil(() -> shadowOf(order).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult wxStart = startedForResult(order, WXPayEntryActivity.class, 32);

        // the order stays unpaid until the test marks it paid, then WeChat answers "paid"
        String orderId = ((QuickTestOrderPayFragment) shownFragment(order)).orderData.orderId;
        // Status "0" is the unpaid state; payment is then recorded only through server.markPaid.
        assertEquals("0", ChatApiClient.getInstance().getQuickOrderInfo(orderId).blockingFirst().data.status);
        assertTrue(server.markPaid(orderId));
        // The result is simulated as OK, and the order screen rechecks the server, which now
        // reports the order paid, so the form appears.
        shadowOf(order).receiveResult(wxStart.intent, Activity.RESULT_OK, null);

        // the form comes prefilled from the profile; the lucky number is picked
        waitUntil(() -> order.findViewById(R.id.edit_name) != null && text(order, R.id.edit_name).length() > 0);
        assertEquals("测试用户", text(order, R.id.edit_name));
        assertEquals("男", text(order, R.id.edit_gender));
        assertEquals("1990-05-01", text(order, R.id.edit_birthday));
        assertEquals("北京", text(order, R.id.edit_address));
        ((QuickTestOrderUserInfoFragment) shownFragment(order)).onNumberChanged("7");
        // The lucky number is set by calling the fragment directly rather than through a picker.
        order.findViewById(R.id.ask).performClick();

        waitUntil(() -> shownFragment(order) instanceof QuickTestOrderPaySuccessFragment);
        assertEquals("等待回复", order.getSupportActionBar().getTitle().toString());
        QTOrderInfoBean.DataBean saved = ChatApiClient.getInstance().getQuickOrderInfo(orderId).blockingFirst().data;
        // Status "2" is what the server holds once the form is saved; the amount saved is the paid
        // 14.90, not the 19.9 price.
        assertEquals("2", saved.status);
        assertEquals("14.90", saved.actualmoney);
        assertEquals("测试用户", saved.name);
        assertEquals("7", saved.lucklynum);

        // done: the asking screen gives way to the client's quick tests
        order.findViewById(R.id.details).performClick();
        deliverResult(ask, orderStart, order);
        // Delivering the order screen's result makes the asking screen finish and start
        // MyQuickTestActivity.
        assertTrue(ask.isFinishing());
        nextStarted(MyQuickTestActivity.class);
    }

    @Test
    public void theSecondFortunetellerAskedTakesRepliesAndEvaluatesTheConversation() throws Exception {
        // Two masters are asked, m02 at 20.9 and m01 at 19.9, so payMoney is 40.8; the
        // fortuneteller login is m01, the second one.
        String orderId = paidOrderWithInfo("下半年事业运如何",
                "[{\"masterId\":\"m02\",\"money\":\"20.9\"},{\"masterId\":\"m01\",\"money\":\"19.9\"}]", "40.8");
        login(MASTER_PHONE, 1);
        RouteNavigator.openMyQuickTestByOrderType(RuntimeEnvironment.getApplication(), 1);
        final MyQuickTestActivity mine = started(MyQuickTestActivity.class);
        // Tab "1" is the in-progress list; its row shows a reply action for an unanswered test.
        final RecyclerView inProgress = tab(mine, "1").recyclerView;
        waitUntil(() -> rowWithTitle(inProgress, "下半年事业运如何") != -1);
        int row = rowWithTitle(inProgress, "下半年事业运如何");
        assertEquals("回复", rowText(inProgress, row, R.id.check_detail));
        inProgress.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.check_detail).performClick();

        // The reply screen is built from the launched intent, the same way the other result
        // screens are.
        ShadowActivity.IntentForResult replyStart = startedForResult(mine, QuickFortunetellerReplyActivity.class, 48);
        final QuickFortunetellerReplyActivity reply = Robolectric.buildActivity(QuickFortunetellerReplyActivity.class, replyStart.intent).setup().get();
        waitUntil(() -> text(reply, R.id.question).length() > 0);
        assertEquals("下半年事业运如何", text(reply, R.id.question));
        assertTrue(text(reply, R.id.user_info).contains("姓名：张三"));
        ((EditText) reply.findViewById(R.id.answer)).setText("下半年贵人相助，宜稳中求进。");
        reply.findViewById(R.id.send).performClick();
        waitUntil(() -> reply.findViewById(R.id.reply) != null);
        assertEquals("下半年贵人相助，宜稳中求进。", text(reply, R.id.content));
        reply.findViewById(R.id.reply).performClick();

        // The second click sends the answer and closes the screen; the server then holds the reply
        // as the conversation's content.
        waitUntil(reply::isFinishing);
        assertEquals("下半年贵人相助，宜稳中求进。", conversation(MASTER_PHONE, orderId).content);
        deliverResult(mine, replyStart, reply);
        // answered, it leaves the tests in progress
        waitUntil(() -> tab(mine, "1").isLoaded() && rowWithTitle(inProgress, "下半年事业运如何") == -1);

        // once the client has evaluated the answer, the fortuneteller evaluates the conversation from the completed tab
        mine.viewPager.setCurrentItem(1);
        // The completed tab's list may not exist until its page is shown, so it is null-checked
        // before searching it.
        waitUntil(() -> tab(mine, "0").recyclerView != null && rowWithTitle(tab(mine, "0").recyclerView, "下半年事业运如何") != -1);
        final RecyclerView completed = tab(mine, "0").recyclerView;
        int done = rowWithTitle(completed, "下半年事业运如何");
        // The evaluation refers to the master's own order id, taken from the completed row, not to
        // the client's orderId.
        String masterOrderId = ((MyFortunetellerQuickTestAdapter) completed.getAdapter()).getItem(done).id;
        ChatApiClient.getInstance().addQuicklyEvaluation(server.tokenOf(CLIENT_PHONE), "q1", "1", "", masterOrderId, "很准，谢谢").blockingFirst();
        completed.findViewHolderForAdapterPosition(done).itemView.findViewById(R.id.check_detail).performClick();
        final QuickAnswerActivity answer = started(QuickAnswerActivity.class);
        final QuickAnswerFragment box = (QuickAnswerFragment) answer.getSupportFragmentManager().findFragmentByTag(QuickAnswerFragment.class.getName());
        // The message box shows only once the client's evaluation is in; then the fortuneteller
        // can evaluate the conversation.
        waitUntil(() -> box.messageGroup != null && box.messageGroup.getVisibility() == View.VISIBLE);
        box.messageInput.setText("感谢您的认可");
        box.replyButton.performClick();
        // conversation is queried on each poll until the server holds the fortuneteller's
        // evaluation.
        waitUntil(() -> "感谢您的认可".equals(conversation(MASTER_PHONE, orderId).masterevaluation));
    }

    @Test
    public void theClientsConversationShowsTheReplyAndTakesAThumbsUp() throws Exception {
        String orderId = paidOrderWithInfo("今年财运怎样");
        // The answer is sent through the API, so the client's list already shows the test as
        // answered and awaiting evaluation.
        ChatApiClient.getInstance().replyMasterAnswer(server.tokenOf(MASTER_PHONE), orderId, "", "正财稳，偏财少碰。").blockingFirst();
        login(CLIENT_PHONE, 0);
        RouteNavigator.openMyQuickTestByOrderType(RuntimeEnvironment.getApplication(), 0);
        final MyQuickTestActivity mine = started(MyQuickTestActivity.class);
        final RecyclerView completed = tab(mine, "0").recyclerView;
        waitUntil(() -> rowWithTitle(completed, "今年财运怎样") != -1);
        int row = rowWithTitle(completed, "今年财运怎样");
        assertEquals("待评价", rowText(completed, row, R.id.order_status));
        assertEquals("查看详情", rowText(completed, row, R.id.check_detail));
        completed.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.check_detail).performClick();

        final MyQuickTestDetailActivity detail = started(MyQuickTestDetailActivity.class);
        final RecyclerView masters = detail.findViewById(R.id.refresh_recyclerview);
        waitUntil(() -> rowText(masters, 0, R.id.title) != null);
        assertEquals("玄真子", rowText(masters, 0, R.id.title));
        masters.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check_detail).performClick();

        final QuickAnswerActivity answer = started(QuickAnswerActivity.class);
        final RecyclerView messages = answer.findViewById(R.id.recycler_view);
        waitUntil(() -> findText(messages, "正财稳，偏财少碰。") != null);
        // findText searches only laid-out views, so the list is scrolled to the end and then to
        // the top to bring the question and the evaluation choice into view.
        messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
        waitUntil(() -> findText(messages, "今年财运怎样") != null);
        messages.scrollToPosition(0);
        waitUntil(() -> findText(messages, "满意") != null);
        // This click records a thumbs-up; the server then reports goodevaluation as 1, and the
        // choice disappears from the conversation.
        findText(messages, "满意").performClick();
        waitUntil(() -> conversation(CLIENT_PHONE, orderId).goodevaluation == 1);
        waitUntil(() -> findText(messages, "满意") == null);
    }

    @Test
    public void theQuickTestPageOpensItsUrl() throws Exception {
        // The page address is built from the server's base URL so that it points at this backend.
        String url = server.getBaseUrl() + "/files/img/qt1.png";
        ARouter.getInstance().build(RouteConstants.QUICK_TEST_PATH)
                .withString(RouteConstants.QUICK_TEST_URL_KEY, url)
                .navigation(RuntimeEnvironment.getApplication());
        QuickTestWebActivity page = started(QuickTestWebActivity.class);
        // Idling the main looper lets the WebView's load run before its last URL is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
