package com.nc.home.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.TimeUtils;
import com.core.bean.FortunetellerOrderListBean;
import com.core.bean.NewOrderBean;
import com.nc.home.R;
import api.ChatApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 主页
 */
public class FortunetellerHomeFragment extends BaseHomeFragment<FortunetellerHomePresenter> implements NewOrderView, PageSelectionListener {

    static final int TAB_EXPERT = 0, TAB_SQUARE = TAB_EXPERT + 1, TAB_CHAT = TAB_SQUARE + 1, TAB_MINE = TAB_CHAT + 1;
    static final TabItem[] TABS = {
            new TabItem(TAB_EXPERT, "专家", R.drawable.selector_home_tab_expert),
            new TabItem(TAB_SQUARE, "广场", R.drawable.selector_home_tab_luck),
            new TabItem(TAB_CHAT, "咨询", R.drawable.selector_home_tab_test),
            new TabItem(TAB_MINE, "我的", R.drawable.selector_home_tab_mine)};

    static final int REQUEST_CODE_MINE = 36;

    static final int[] TAB_IDS = {TAB_SQUARE, TAB_CHAT, TAB_MINE};

    TextView badgeView;

    int unreadCount;

    Disposable disposable;

    @Override
    protected View createTabView(int pos, int iconId, String text) {
        switch (pos) {
            case TAB_CHAT: {
                final View tabView = getLayoutInflater().inflate(R.layout.include_home_tab_chat, null);
                ImageView iconView = tabView.findViewById(R.id.tab_icon);
                iconView.setImageResource(iconId);
                TextView textView = tabView.findViewById(R.id.tab_text);
                textView.setText(text);
                badgeView = tabView.findViewById(R.id.num);
                updateBadge(unreadCount);
                return tabView;
            }
            default:
                return super.createTabView(pos, iconId, text);
        }
    }

    @Override
    int getDefaultTabIndex() {
        return 0;
    }

    private void updateBadge(int count) {
        badgeView.setText(String.valueOf(count));
        if (count > 0) {
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    void onTabChanged(int index) {
    }

    @Override
    BaseHomeChildFragment createChildFragment(int pos) {
        switch (pos) {
            case TAB_EXPERT:
                return new ExpertFragment();
            case TAB_SQUARE:
                return new SquareFragment();
            case TAB_CHAT:
                return new ChatListFragment();
            case TAB_MINE:
                return new MineFortunetellerFragment();
            default:
                return null;
        }
    }

    @Override
    void reload() {
        super.reload();
        onPageSelected(0);
    }

    @Override
    int[] getTabIndexes() {
        return TAB_IDS;
    }

    @Override
    TabItem[] getTabItems() {
        return TABS;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //处理"我的"tab回传结果
        if (requestCode == REQUEST_CODE_MINE) {
            BaseMineChildFragment fragment = (BaseMineChildFragment) getChildFragmentManager().findFragmentByTag(tabTag(TAB_MINE));
            fragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter().setView(this);
    }

    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        getPresenter().detachView();
        super.onDestroy();
    }

    @Override
    public void showNewOrder(NewOrderBean b) {
        final Dialog dialog = new Dialog(getContext());
        View divider = dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
        if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);//设置分割线的颜色，这里设置为透明
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int px286 = (int) (getResources().getDisplayMetrics().density * 286);
        View layout = getLayoutInflater().inflate(R.layout.dlg_consult_remind, null);
        dialog.setContentView(layout);
        FortunetellerOrderListBean.DataBean bean = b.data;
        String hint = "用户" + bean.usernick + "已于" + TimeUtils.formatDate(bean.paytime) + " 购买了您" + bean.typename + "的项目，请尽快完成咨询";
        TextView hintView = layout.findViewById(R.id.dlg_content);
        hintView.setText(hint);
        layout.findViewById(R.id.dlg_button).setOnClickListener(new NewOrderDialogListener(this, dialog, b));
        layout.findViewById(R.id.dlg_select).setOnClickListener(new FortunetellerDismissListener(this, dialog));
        dialog.show();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = px286;
        window.setAttributes(params);
    }

    @Override
    protected FortunetellerHomePresenter createPresenter() {
        return new FortunetellerHomePresenter(getContext(), new FortunetellerHomeModel(getContext().getApplicationContext()), false, getArguments().getParcelable("arguments_loaded_userinfo"));
    }

    @Override
    void onUserInfoAvailable() {
        super.onUserInfoAvailable();
        if (getPresenter().isLoggedIn() && disposable == null) {
            String key = getPresenter().getUserInfoRegister().getAuthToken();
            ChatApiClient.getService().getChatCount(key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ChatCountObserver(this));
        }
    }

    public boolean onUserInfoReady() {
        if (tabLayout != null) {
            if (tabLayout.getSelectedTabPosition() != TAB_SQUARE) {
                tabLayout.getTabAt(TAB_SQUARE).select();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPageScrolled(int position) {
        unreadCount = Math.max(0, unreadCount - position);
        updateBadge(unreadCount);
    }

    @Override
    public void onPageSelected(int position) {
        if (badgeView != null) {
            if (disposable != null) {
                disposable.dispose();
            }
            unreadCount = position;
            updateBadge(unreadCount);
        }
    }

    @Override
    public void setConcernState(boolean isConcerned) {
    }
}
