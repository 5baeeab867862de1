/*
 * Mine page for the fortuneteller role. Besides the inherited header, order counters, chat count,
 * message icon and banners, it shows three income figures from a MoneyBean and wires the withdraw,
 * account-record and sync buttons. Data comes in through showHomeData or showMoney, is stored in
 * fields first, and is drawn only while a view exists. onViewCreated replays the stored money into
 * each new view. Account info is reloaded through FortunetellerHomePresenter on resume, on a hide
 * or show change, and on an OK result for request code 36, but only when the rules in
 * refreshIfVisible allow it.
 */
package com.nc.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.core.bean.BannerBean;
import com.core.bean.CheckUserInfo;
import com.core.bean.MoneyBean;
import com.core.bean.OrderCountBean;
import com.core.bean.PrivateChatCountsBean;
import com.nc.home.R;

import java.util.List;

public class MineFortunetellerFragment extends BaseMineChildFragment implements HomeView {
    View withdrawButton;
    View syncIncomeButton;

    TextView accumulatedIncomeView;
    TextView monthIncomeView;
    TextView withdrawalIncomeView;

    /**
     * Cached so onViewCreated can redraw the income after the view is rebuilt; while null, dashes
     * are shown.
     */
    MoneyBean money;

    /**
     * 根据性别获取默认的用户图像
     */
    static int getDefaultAvatar(boolean male) {
        // refreshUserInfo also passes true when sex is empty, so a user with unknown sex gets the
        // male default.
        return male ? R.mipmap.default_mine_male : R.mipmap.default_mine_female;
    }

    /**
     * Reloads account info only when a user is known and the page is visible and resumed, and
     * skips the reload while refreshLayout.isRefreshing() is true.
     */
    private void refreshIfVisible() {
        if (userInfo != null && !isHidden() && isResumed()) {
            View v = getView();
            // The presenter is cast to FortunetellerHomePresenter, so this fragment must be given
            // that presenter type or the cast throws.
            if (v != null && refreshLayout != null && !refreshLayout.isRefreshing()) {
                ((FortunetellerHomePresenter) getPresenter()).loadAccountInfo();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 36 that come back with RESULT_OK trigger a reload.
        // Cancelled results and other codes leave the shown data unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 36) {
            refreshIfVisible();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The accent colour is set only while visible; onHiddenChanged sets it when the fragment
        // is shown later.
        if (!isHidden()) {
            callback.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        }
        return inflater.inflate(R.layout.frag_mine_fortuneteller, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            callback.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        }
        // Called on both hide and show; refreshIfVisible itself drops the reload when the fragment
        // is hidden.
        refreshIfVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshIfVisible();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar(view);
        // initToolbar must run first because showMoneyIncome writes to the views it looks up;
        // before any data arrives, money is null and dashes are shown.
        showMoneyIncome(money);
    }

    /**
     * Looks up the three income views and both buttons, and gives the withdraw button, the account
     * record area and the sync button each its own listener wrapping this fragment.
     */
    void initToolbar(View view) {
        monthIncomeView = view.findViewById(R.id.month_income);
        accumulatedIncomeView = view.findViewById(R.id.accumulated_income);
        withdrawalIncomeView = view.findViewById(R.id.withdrawal_income);
        withdrawButton = view.findViewById(R.id.withdraw);
        syncIncomeButton = view.findViewById(R.id.sync_income);

        withdrawButton.setOnClickListener(new FortunetellerClickListener(this));
        view.findViewById(R.id.account_record_area).setOnClickListener(new FortunetellerEntryClickListener(this));
        syncIncomeButton.setOnClickListener(new FortunetellerButtonClickListener(this));
    }

    @Override
    public void showMoney(MoneyBean bean) {
        money = bean;
        showMoneyIncome(bean);
    }

    public void showMoneyIncome(MoneyBean money) {
        // The sync button is re-enabled on every display, including the null case, so any refresh
        // result makes it usable again.
        syncIncomeButton.setEnabled(true);
        if (money == null) {
            monthIncomeView.setText("—");
            accumulatedIncomeView.setText("—");
            withdrawalIncomeView.setText("—");
        } else {
            // A non-null MoneyBean must carry non-null data; the three strings are shown exactly
            // as the bean holds them.
            monthIncomeView.setText(money.data.monthIncom);
            accumulatedIncomeView.setText(money.data.totalMoney);
            withdrawalIncomeView.setText(money.data.cancashMoney);
        }
    }

    @Override
    void refreshUserInfo(CheckUserInfo.Data.UserInfo userInfo) {
        // Missing user or empty headImage shows the male default at once. Otherwise the image is
        // loaded as a circle, with the default picked by sex, or the male default when sex is
        // empty.
        if (userInfo == null || TextUtils.isEmpty(userInfo.headImage)) {
            avatarView.setImageResource(getDefaultAvatar(true));
        } else {
            ImageLoader.loadCircle(getContext(), avatarView, userInfo.headImage,
                    getDefaultAvatar(TextUtils.isEmpty(userInfo.sex) || userInfo.isMale()));
        }
    }

    @Override
    protected void initHeader(View view) {
        super.initHeader(view);
    }

    @Override
    void bindPayButton(TextView textView) {
        // Fortuneteller wording for the first order button. setCompoundDrawables draws with the
        // bounds the drawable already has, so the bounds are set to its minimum size first.
        textView.setText("待接单");
        Drawable d = ContextCompat.getDrawable(getContext(), R.mipmap.mine_wait_receive_order);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        textView.setCompoundDrawables(null, d, null, null);
    }

    @Override
    protected void renderUserInfo(CheckUserInfo.Data.UserInfo userInfo) {
        super.renderUserInfo(userInfo);
    }

    @Override
    public void showHomeData(CheckUserInfo userInfo, MoneyBean money, OrderCountBean waitPayCount, OrderCountBean doingCount,
                             OrderCountBean waitEvaluateCount, PrivateChatCountsBean chatCounts,
                             boolean hasUnreadMessage, List<BannerBean.DataBean> banners) {
        // The nested user info becomes null if either the outer bean or its data is missing, and
        // the render paths treat null as "no user".
        this.userInfo = userInfo == null || userInfo.data == null ? null : userInfo.data.userInfo;
        this.money = money;
        this.waitPayCount = waitPayCount;
        this.doingCount = doingCount;
        this.waitEvaluateCount = waitEvaluateCount;
        this.chatCounts = chatCounts;
        this.hasUnreadMessage = hasUnreadMessage;
        this.banners = banners;

        // Fields are saved even when no view exists, so onViewCreated can show them later; the
        // views are touched only when the fragment is added and has a view.
        if (isAdded()) {
            View v = getView();
            if (v != null) {
                displayUserInfo(this.userInfo);
                showMoneyIncome(money);
                updateOrderCounts(waitPayCount, doingCount, waitEvaluateCount);
                updateChatCount(chatCounts);
                updateMessageIcon(hasUnreadMessage);
                updateBanners(banners);
            }
        }
    }
}
