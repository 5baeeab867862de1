/*
 * Base home screen for an MVP presenter. It builds a TabLayout from subclass-supplied TabItems and
 * keeps one child fragment per tab in the child FragmentManager, tagged "home:" plus the index;
 * each fragment is added once and then hidden or shown. It injects the presenter into those
 * children and serves as the presenter's MasterOrderPageView. Login broadcasts and activity
 * results trigger presenter refreshes or a full reload, which logs out, unbinds push and rebuilds
 * the tabs. The selected tab index survives recreation through saved state.
 */
package com.nc.home.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.sdk.impl.api.ChatSdkClient;
import com.common.AbsMvpFragment;
import com.common.RouteNavigator;
import com.common.broadcast.AppBroadcasts;
import com.common.data.LoginResult;
import com.common.data.UpdateInfoResult;
import com.core.bean.AppVersion;
import com.core.bean.CheckUserInfo;
import com.nc.home.R;
import com.toolkit.push.PushHelper;

import java.util.List;

import tzy.tablayout.TabLayout;

public abstract class BaseHomeFragment<P extends BaseHomePresenter> extends AbsMvpFragment<P> implements MasterOrderPageView {


    /**
     * Argument keys written by newArguments; of these, only ARG_FIRST_LAUNCH_INDEX is read back in
     * this class, by initTabs.
     */
    static final String ARG_APP_VERSION = "arguments_loaded_app_version";
    static final String ARG_USER_INFO = "arguments_loaded_userinfo";
    static final String ARG_FIRST_LAUNCH_INDEX = "arguments_loaded_first_launch_index";

    /**
     * 日志标签
     */
    static final String TAG = BaseHomeFragment.class.getSimpleName();

    /**
     * Request codes matched in onActivityResult; startLogin passes REQUEST_LOGIN to
     * RouteNavigator.openLogin.
     */
    static final int REQUEST_LOGIN = 1;
    static final int REQUEST_UPDATE_INFO = 2;

    static final int REQUEST_MODIFY_PASSWORD = 3;

    static final int REQUEST_PROFILE = 4;

    /**
     * Fragment Index Instance State Key
     */
    static final String HOME_ACTIVITY_NAME = HomeActivity.class.getName();

    /**
     * Bundle key for currentIndex, built from HomeActivity's class name, for example
     * "com.nc.home.ui.HomeActivity.fragmeng_index".
     */
    static final String FRAGMENT_INDEX_KEY = HOME_ACTIVITY_NAME + ".fragmeng_index";

    /**
     * Tab Control
     */
    int currentIndex = TAB_NO_SELECT;
    /**
     * currentIndex is the tab whose child fragment is shown, or TAB_NO_SELECT (-1) when none is;
     * selectTab, showTabFragment and resetTabFragments keep it in step with their fragment
     * transactions.
     */
    static final int TAB_NO_SELECT = -1;
    TabLayout tabLayout;

    /**
     * Registered in onCreate and unregistered in onDestroy, so the receiver spans the fragment's
     * lifetime rather than the lifetime of its view.
     */
    HomeBroadcastReceiver receiver;

    ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // The saved index is restored before any views exist, so that initTabs marks that tab as
        // selected instead of choosing a first tab.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(FRAGMENT_INDEX_KEY);
        }
        super.onCreate(savedInstanceState);
        // super.onCreate restores the child fragments, so they only show up in getFragments after
        // it; restored children come back without a presenter and get the current one here.
        attachPresenterToChildren();
        // Keeps this instance, and with it currentIndex, the receiver and the presenter, across
        // configuration changes, so onCreate and onDestroy do not rerun on rotation.
        setRetainInstance(true);
        registerReceiver();

        // Registers this fragment as the presenter's view so that the presenter can drive
        // showLoading, showContent, showError and hideEmpty.
        getPresenter().setViewCallback(this);
        onUserInfoAvailable();
    }

    private void registerReceiver() {
        receiver = new HomeBroadcastReceiver();
        AppBroadcasts.registerReceiver(getContext(), receiver);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initTabs(view);
    }

    @Override
    public void onDestroyView() {
        // The dialog belongs to the current activity's window, so it is not kept across a rebuild.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // getContext() is still valid here because onDestroy runs before onDetach.
        AppBroadcasts.unregisterReceiver(getContext(), receiver);
        super.onDestroy();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(FRAGMENT_INDEX_KEY, currentIndex);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * ensureReady and ensureLoaded both return false and do nothing when the fragment is not added
     * or has no presenter. Otherwise they run a full reload, logout included, and return true.
     */
    public boolean ensureReady() {
        return tryReload();
    }

    public boolean ensureLoaded() {
        return tryReload();
    }

    /**
     * Returns true in every case; it only asks the presenter to load fortune data.
     */
    public boolean pullPresenterData() {
        pullPresenterDataInternal();
        return true;
    }

    /**
     * Reloads the navigation data first, then the home fortune data.
     */
    public void refreshAfterLogin() {
        onUserInfoRefresh();
        onHomeRefresh();
    }

    private boolean tryReload() {
        if (!isAdded() || getPresenter() == null) {
            return false;
        }
        reload();
        return true;
    }

    protected void pullPresenterDataInternal() {
        getPresenter().loadFortune();
    }

    protected void onHomeRefresh() {
        getPresenter().loadHomeFortune();
    }

    protected void onUserInfoRefresh() {
        getPresenter().loadNavigation();
    }

    /**
     * Removes every existing tab child fragment in one transaction, clearing the selected look of
     * the current tab and resetting currentIndex along the way. It then selects the default tab.
     */
    void resetTabFragments() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int[] indexes = getTabIndexes();
        for (int index : indexes) {
            BaseHomeChildFragment fragment = (BaseHomeChildFragment) fragmentManager.findFragmentByTag(tabTag(index));
            if (fragment != null) {
                // currentIndex must be cleared when its fragment is removed. Otherwise
                // showTabFragment would treat that index as already shown and skip adding a new
                // fragment for it.
                if (index == currentIndex) {
                    setTabSelected(tabLayout.getTabAt(index), false);
                    currentIndex = TAB_NO_SELECT;
                }
                transaction.remove(fragment);
            }
        }
        if (!transaction.isEmpty()) {
            // commitAllowingStateLoss lets this run from broadcast and activity-result paths even
            // after the state has been saved; such a removal is then not recorded in the saved
            // state.
            transaction.commitAllowingStateLoss();
        }
        int n = getDefaultTabIndex();
        tabLayout.getTabAt(n).select();
    }

    public void refreshHome() {
        onHomeRefresh();
    }

    void attachPresenterToChildren() {
        P presenter = getPresenter();
        FragmentManager fm = getChildFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            // A null entry in the list passes the cast and is skipped by the check below.
            BaseHomeChildFragment child = (BaseHomeChildFragment) f;
            if (child != null) {
                child.setPresenter(presenter);
            }
        }
    }

    /**
     * Acts only for a logged-in user: it binds push and chat identity where possible, then starts
     * a user-info check if the login status is still UNKNOW.
     */
    void onUserInfoAvailable() {
        if (getPresenter().isLoggedIn()) {
            onUserInfoReady();
            pullUserInfoIfNeeded();
        }
    }

    private void onUserInfoReady() {
        if (getPresenter().isLoggedIn()) {
            PushHelper.bindUser(getContext());
        }
        // The chat user is set only once the login status is known, using the registered user's
        // id; an empty id leaves the chat client unchanged.
        if (getPresenter().isLoggedIn()
                && getPresenter().getLoginStatus() != BaseHomePresenter.LoginStatus.UNKNOW) {
            String userKey = getPresenter().getUserInfoRegister().getId();
            if (!TextUtils.isEmpty(userKey)) {
                ChatSdkClient.getInstance().setUser(userKey);
            }
        }
    }


    /**
     * The view callbacks are used for the user-info check. showLoading opens the blocking dialog,
     * showContent means no user info exists and prompts the user to complete it, and showError
     * closes the dialog and finishes the login setup.
     */
    @Override
    public void showLoading() {
        Log.i(TAG, "start checking userinfo");
        getLoadingDialog().show();
    }

    @Override
    public void showContent() {
        Log.d(TAG, "checkUserInfo result: not exist userinfo");
        showCompleteInfoDialog();
    }

    @Override
    public void showError() {
        Log.d(TAG, "checkUserInfo finished");
        getLoadingDialog().dismiss();

        onUserInfoReady();
    }

    /**
     * 未登录时点击任一Tab则跳转登录
     */
    boolean checkLogin(int index) {
        // Returns true and opens login when index is one of getTabIndexes and the presenter says
        // login is needed. For example, with indexes {0,1,2} and shouldShowLogin true,
        // checkLogin(1) starts login while checkLogin(5) returns false.
        int[] indexes = getTabIndexes();
        for (int i = 0; i < indexes.length; i++) {
            if (index == indexes[i] && getPresenter().shouldShowLogin()) {
                startLogin();
                return true;
            }
        }
        return false;
    }

    void selectTabAt(int index) {
        // Does nothing until initTabs has set tabLayout.
        if (tabLayout != null)
            tabLayout.getTabAt(index).select();
    }

    static String tabTag(int index) {
        // Tag that finds a tab's child fragment again, including after a restore; for example,
        // index 2 gives "home:2".
        return "home:" + index;
    }

    final void selectTab(int index) {
        // Selecting the index that is already current does nothing. Otherwise the current fragment
        // is hidden and the target is added or shown, all in one transaction.
        if (this.currentIndex != index) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            int current = this.currentIndex;
            if (current != TAB_NO_SELECT) {
                //隐藏当前
                Fragment currentFragment = fragmentManager.findFragmentByTag(tabTag(current));
                if (currentFragment != null && currentFragment.isAdded() && !currentFragment.isHidden()) {
                    transaction.hide(currentFragment);
                }
                // Cleared here so that selectTab(TAB_NO_SELECT) leaves no tab current after
                // hiding; for any other index, showTabFragment sets it again.
                this.currentIndex = TAB_NO_SELECT;
            }
            //显示新选择
            showTabFragment(fragmentManager, transaction, index);
            if (!transaction.isEmpty()) {
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void hideEmpty() {
        // This view callback opens the login screen.
        startLogin();
    }

    /**
     * Reload the home screen
     */
    void reload() {
        // Full reset, in this order: drop the push binding and notifications, clear the chat user,
        // log the presenter out, rebuild the tabs from the default one, then reload the home data.
        initAppState();
        ChatSdkClient.getInstance().clearUser();
        getPresenter().logout();
        resetTabFragments();
        refreshHome();
    }

    ProgressDialog getLoadingDialog() {
        // Created once per view and reused. It cannot be cancelled, so it stays up until showError
        // dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("请稍后...");
        }
        return progressDialog;
    }

    protected void startLogin() {
        RouteNavigator.openLogin(getActivity(), REQUEST_LOGIN);
    }

    private void initAppState() {
        PushHelper.unbindUser(getContext());
        PushHelper.clearNotifications(getContext());
    }

    private class HomeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored, since switching on a null String throws.
            // Unknown actions fall through the switch untouched.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "broadcast_action_login":
                    onLoginResult(intent);
                    break;
                case "broadcast_action_concern_changed":
                    //关注状态改变广播
                    onConcernChanged(intent);
                    break;
            }
        }
    }

    /**
     * 登录成功
     */
    private void onLoginResult(Intent intent) {
        LoginResult loginResult = intent.getParcelableExtra("extra_result_login_login_data");
        UpdateInfoResult infoResult = intent.getParcelableExtra("extra_result_login_information_data");
        // Reached both from the login broadcast and from a REQUEST_LOGIN result. The presenter
        // takes the login data, the status is reset before onUserInfoAvailable binds push and chat
        // and may start a check, and then navigation and home data are reloaded.
        getPresenter().onLoginResult(loginResult);
        if (getPresenter() != null) {
            getPresenter().resetLoginStatus();
            onUserInfoAvailable();
            //重新刷新首页和用户信息
            refreshAfterLogin();
        }
    }

    /**
     * Subclasses may override this to build a different tab view. The view must keep the tab_icon
     * and tab_text ids, because setTabSelected looks them up.
     */
    protected View createTabView(int index, int iconRes, String titleRes) {
        View view = getLayoutInflater().inflate(R.layout.include_home_tab, null);
        ((ImageView) view.findViewById(R.id.tab_icon)).setImageResource(iconRes);
        TextView textView = (TextView) view.findViewById(R.id.tab_text);
        textView.setText(titleRes);
        return view;
    }

    final void setTabSelected(TabLayout.Tab tab, boolean value) {
        // The selected look is split across two states: the icon uses activated and the text uses
        // selected, so its drawables and colour lists must key on those states.
        tab.getCustomView().findViewById(R.id.tab_icon).setActivated(value);
        tab.getCustomView().findViewById(R.id.tab_text).setSelected(value);

    }

    private void initTabs(View root) {
        tabLayout = (TabLayout) root
                .findViewById(R.id.navigation);
        TabItem[] tabs = getTabItems();

        for (int i = 0; i < tabs.length; i++) {
            TabItem tabItem = tabs[i];
            // Each tab is added at its tabId position and starts selected only when tabId matches
            // a restored currentIndex.
            tabLayout.addTab(tabLayout.newTab()
                            .setCustomView(createTabView(i, tabItem.iconRes, tabItem.title)),
                    tabItem.tabId,
                    this.currentIndex == tabItem.tabId
            );
        }
        // The listener is attached after the tabs are added, so only selections made from here on
        // reach it.
        tabLayout.addOnTabSelectedListener(new HomeTabSelectedListener(this));
        if (currentIndex < 0) {
            // On a first show, the launch index from newArguments is applied once and then
            // removed; a missing or negative value picks getDefaultTabIndex. For example,
            // newArguments(v, u, 2) selects tab 2.
            int n = getArguments().getInt(ARG_FIRST_LAUNCH_INDEX, -1);
            if (n >= 0) {
                selectTabAt(n);
                getArguments().remove(ARG_FIRST_LAUNCH_INDEX);
            } else {
                selectTabAt(getDefaultTabIndex());
            }
        } else {
            // After a restore the fragment for currentIndex already exists, so only the tab's
            // selected look is set again.
            setTabSelected(tabLayout.getTabAt(currentIndex), true);
        }
    }

    void showTabFragment(FragmentManager fragmentManager,
                         FragmentTransaction transaction,
                         int index) {
        // Does nothing for TAB_NO_SELECT or for the index that is already current. Otherwise it
        // adds the fragment under its tag on first use, or shows it if hidden, and then records
        // the index.
        if (index != TAB_NO_SELECT && this.currentIndex != index) {
            String tag = tabTag(index);
            BaseHomeChildFragment fragment = (BaseHomeChildFragment) fragmentManager.findFragmentByTag(tag);
            if (fragment == null) {
                fragment = createChildFragment(index);
                // Only newly created children get the presenter here; restored ones get it from
                // attachPresenterToChildren.
                fragment.setPresenter(getPresenter());
            }
            if (!fragment.isAdded()) {
                transaction.add(R.id.container, fragment, tag);
            } else if (fragment.isHidden()) {
                transaction.show(fragment);
            }
            this.currentIndex = index;
        }
    }

    void onConcernChanged(Intent intent) {
        // A missing extra counts as false before the value is handed to the subclass.
        boolean concernFlag = intent.getBooleanExtra("extra_concern", false);
        setConcernState(concernFlag);
    }


    public abstract void setConcernState(boolean concernFlag);


    private void pullUserInfoIfNeeded() {
        Log.d(TAG, "start read userinfo");
        // resumeWithCheck runs only for a logged-in user whose status is still UNKNOW; any other
        // status is only logged.
        if (getPresenter().isLoggedIn() &&
                getPresenter().getLoginStatus() == BaseHomePresenter.LoginStatus.UNKNOW) {
            Log.d(TAG, "read userinfo result: UNKNOW,start pull...");
            getPresenter().resumeWithCheck();
        } else {
            Log.d(TAG, "read userinfo result:" + getPresenter().getLoginStatus());
        }
    }

    /**
     * 完善资料提示框
     */
    void showCompleteInfoDialog() {
        // Builds a transparent dialog 220dp wide, for example 440 px at density 2.0. Its confirm
        // button goes to LoginDialogConfirmListener and its other button to
        // DialogDismissClickListener.
        final Dialog dialog = new Dialog(getContext());
        // Looks up the platform title divider by name; the null check below covers devices that do
        // not have one.
        int dividerId = dialog.getContext().getResources()
                .getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final int dialogWidth = (int) (220 * getResources().getDisplayMetrics().density);
        View dialogView = getLayoutInflater().inflate(R.layout.dlg_complete_user_info, null);
        dialog.setContentView(dialogView);
        //initialize dialog view
        dialogView.findViewById(R.id.dlg_button).setOnClickListener(new LoginDialogConfirmListener(BaseHomeFragment.this, dialog));
        dialogView.findViewById(R.id.dlg_select).setOnClickListener(new DialogDismissClickListener(BaseHomeFragment.this, dialog));
        dialog.show();
        // The width is applied to the window after show().
        Window window = dialog.getWindow();
        WindowManager.LayoutParams parameters = window.getAttributes();
        parameters.width = dialogWidth;
        window.setAttributes(parameters);
    }

    /**
     * 完善资料返回
     */
    private void onUpdateInfoResult(Intent intent) {
        UpdateInfoResult infoResult = intent.getParcelableExtra("extra_result_login_information_data");
        getPresenter().applyUserInfo(true, infoResult.userInfo.data, true);
    }

    /**
     * 修改返回
     */
    private void onModifyResult(Intent intent) {
        // modify_type picks the follow-up: 1 applies the edited profile data, 2 passes the old and
        // new passwords to persistUserKey, and 3 does a full reload. Any other value is ignored,
        // including -1 for a missing extra.
        int type = intent.getIntExtra("modify_type", -1);
        switch (type) {
            case 1:
                //修改个人资料
                onUpdateInfoResult(intent);
                break;
            case 2:
                if (intent != null) {
                    String oldPwd = intent.getStringExtra("modify_type_modify_success_old_password");
                    String newPwd = intent.getStringExtra("modify_type_modify_success_new_password");
                    getPresenter().persistUserKey(oldPwd, newPwd);
                }
                break;
            case 3:
                reload();
                break;
            default:
                break;
        }
    }

    public static Bundle newArguments(AppVersion appVersion,
                                      CheckUserInfo.Data userInfo,
                                      int defaultIndex) {
        // Builds the arguments that initTabs reads; a negative defaultIndex lets
        // getDefaultTabIndex choose the first tab.
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_APP_VERSION, appVersion);
        bundle.putParcelable(ARG_USER_INFO, userInfo);
        bundle.putInt(ARG_FIRST_LAUNCH_INDEX, defaultIndex);
        return bundle;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, and unknown request codes, are ignored.
        switch (requestCode) {
            case REQUEST_LOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    //登录成功
                    onLoginResult(data);
                }
                break;
            case REQUEST_UPDATE_INFO:
                //完善资料
                if (resultCode == Activity.RESULT_OK) {
                    onUpdateInfoResult(data);
                }
                break;
            case REQUEST_MODIFY_PASSWORD:
                if (resultCode == Activity.RESULT_OK) {
                    onModifyResult(data);
                }
                break;
            case REQUEST_PROFILE:
                if (resultCode == Activity.RESULT_OK) {
                    onProfileResult(data);
                }
                break;
        }
    }

    private void onProfileResult(Intent data) {
        // A profile result only reloads the chat counts; the returned intent is not read.
        getPresenter().loadChatCounts();
    }

    /**
     * Subclass contract: getTabIndexes lists the tabs that checkLogin guards and that
     * resetTabFragments clears. getTabItems gives each tab's id, title and icon,
     * getDefaultTabIndex gives the fallback tab, and createChildFragment builds the page for an
     * index.
     */
    abstract int[] getTabIndexes();

    abstract void onTabChanged(int index);

    abstract TabItem[] getTabItems();

    abstract int getDefaultTabIndex();

    abstract BaseHomeChildFragment createChildFragment(int index);

    /**
     * tabId is both the TabLayout position and the index used for fragment tags and for
     * currentIndex.
     */
    static class TabItem {
        int tabId;
        String title;
        int iconRes;

        public TabItem(int tabId, String title, int iconRes) {
            this.tabId = tabId;
            this.title = title;
            this.iconRes = iconRes;
        }
    }

}
