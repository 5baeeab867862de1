/*
 * Abstract presenter for the home screens. It keeps the login state and the user-info check state,
 * stores credentials and user info through a UserInfoRegister, and starts model Observables with
 * helper observers that receive this presenter. Two pieces of shared state drive most branches:
 * loggedIn, meaning credentials are present, and loginStatus, meaning whether user info was
 * checked and found. The Disposable fields double as busy flags, checked for null, and the cancel
 * methods release them. setViewCallback must be called before resumeWithCheck or requestUserInfo,
 * because both do nothing while it is null. Subclasses supply the home-data request and decide how
 * its result is shown.
 */
package com.nc.home.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.common.BaseLifecycle;
import com.common.app.UserInfoRegister;
import com.common.data.LoginResult;
import com.core.bean.CheckUserInfo;
import com.core.bean.LoginResultBean;
import com.core.bean.TagListBean;
import com.core.bean.UnreadMsgBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * M is the model that every request goes through. V is the view that receives order, avatar and
 * home-data results; it is null until setView is called and again after cancelOrderRequests.
 */
public abstract class BaseHomePresenter<M extends BaseHomeModel, V extends BaseView>
        implements BaseLifecycle {

    /**
     * Legacy login listeners. addLegacyCallback rejects a listener that is already present, so
     * each listener appears at most once.
     */
    @Deprecated
    final List<LegacyLoginCallback> legacyCallbacks = new ArrayList<>();

    /**
     * Notified by applyUserInfo, in registration order, when it is called with showCallback set.
     * Duplicates are rejected on add.
     */
    final List<UserInfoChangeCallback> userInfoCallbacks = new ArrayList<>();
    /**
     * Holds the application context, set in the constructor, so the presenter does not keep the
     * caller's context alive.
     */
    Context context;

    Disposable cancelDisposable;
    @Deprecated Disposable checkDisposable;
    @Deprecated Disposable userInfoDisposable;
    Disposable refreshDisposable;
    Disposable avatarDisposable;
    /**
     * Read only by onCreate, which starts autoLogin when this is true.
     */
    @Deprecated
    final boolean autoLoad;
    /**
     * True when the register held credentials at construction, or after saveLoginSession or
     * onLoginResult. Only logout sets it back to false.
     */
    boolean loggedIn;
    /**
     * When true, autoLogin does nothing even if credentials are stored.
     */
    boolean hasChecked;
    Disposable chatDisposable;
    Disposable countDisposable;
    final List<UnreadMsgCallback> unreadCallbacks = new ArrayList<>();
    BaseHomeView navigator;
    /**
     * UNKNOW means the user info has not been checked yet. resumeWithCheck and requestUserInfo
     * start a fetch only in this state, and logout and resetLoginStatus return to it.
     */
    LoginStatus loginStatus = LoginStatus.UNKNOW;
    Disposable loadDisposable;
    UserInfoRegister userInfoRegister;
    HomeContentView statusListener;
    final M model;
    Disposable resultDisposable;
    MasterOrderPageView viewCallback;
    Disposable orderDisposable;
    Disposable tagDisposable;

    V view;

    /**
     * Called with the result of requestHomeData; each subclass unpacks the payload in its own way.
     */
    public abstract void onHomeDataLoaded(BaseHomeModel.ResultHolder result);


    @Deprecated
    public interface LegacyLoginCallback {
        void onLegacyLogout();

        void onLegacyLogin(LoginResultBean checkResult, CheckUserInfo info);
    }

    /**
     * 如果已经登录了，注销登录
     */
    public boolean logout() {
        // Clears everything stored in the register and returns true. When not logged in it changes
        // nothing and returns false, so a caller can tell whether a logout happened.
        if (loggedIn) {
            userInfoRegister.clearAll();
            loggedIn = false;
            loginStatus = LoginStatus.UNKNOW;
            return true;
        }
        return false;
    }

    /**
     * Shows login only when there are no credentials and no check is in flight; a non-null
     * checkDisposable counts as in flight.
     */
    public boolean shouldShowLogin() {
        return !isLoggedIn() && !isCheckRunning();
    }


    enum LoginStatus {
        EXIST, NOT_EXIST, UNKNOW;
    }

    /**
     * The two methods split the user-info result on whether the server reports the user info as
     * existing.
     */
    public interface UserInfoChangeCallback {
        void onUserInfoNotExist(CheckUserInfo.Data.UserInfo userInfo);

        void onUserInfoExist(CheckUserInfo.Data.UserInfo userInfo);
    }

    /**
     * Adds a retry hook to the user-info callbacks; resumeWithCheck passes one of these to
     * refreshUserInfo.
     */
    public interface LoginRetryCallback extends UserInfoChangeCallback {
        void onRetry();
    }

    /**
     * Detaches the status listener and disposes the refresh, cancel and tag requests. Each field
     * is nulled only if it was still live, which reopens the null guard in loadHomeFortune.
     */
    public void cancelPending() {
        statusListener = null;
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
            refreshDisposable = null;
        }
        if (cancelDisposable != null && !cancelDisposable.isDisposed()) {
            cancelDisposable.dispose();
            cancelDisposable = null;
        }
        if (tagDisposable != null && !tagDisposable.isDisposed()) {
            tagDisposable.dispose();
            tagDisposable = null;
        }
    }

    /**
     * 取消当前正在执行的网络异步任务
     */
    public void cancelSubscriptions() {
        // Detaches the navigator and releases the chat and count requests. Clearing
        // countDisposable lets loadFortune start again.
        navigator = null;
        if (chatDisposable != null && !chatDisposable.isDisposed()) {
            chatDisposable.dispose();
            chatDisposable = null;
        }
        if (countDisposable != null && !countDisposable.isDisposed()) {
            countDisposable.dispose();
            countDisposable = null;
        }
    }

    /**
     * Detaches the view, releases the order request and also cancels any avatar upload, since that
     * upload reports to the same view.
     */
    public void cancelOrderRequests() {
        view = null;
        if (orderDisposable != null && !orderDisposable.isDisposed()) {
            orderDisposable.dispose();
            orderDisposable = null;
        }
        disposeAvatar();
    }

    /**
     * Supplies the request that reloadHome subscribes to. Its result is meant to reach
     * onHomeDataLoaded.
     */
    public abstract Observable<BaseHomeModel.ResultHolder> requestHomeData(String authToken);

    public BaseHomePresenter(Context context, M model, boolean autoLoad) {
        this(context, model, autoLoad, null);
    }

    /**
     * The register must exist before loggedIn is read from it and before resetLoginStatus or
     * saveUserInfo use it. With prefetched data, the status comes from checkResult (true gives
     * EXIST) and the user info is saved. With null data, the status becomes UNKNOW and stored user
     * info is removed.
     */
    public BaseHomePresenter(Context context, M model, boolean autoLoad, CheckUserInfo.Data userInfo) {
        this.context = context.getApplicationContext();
        this.autoLoad = autoLoad;
        userInfoRegister = new UserInfoRegister(this.context);
        this.model = model;
        loggedIn = userInfoRegister.hasCredentials();
        if (userInfo == null) {
            resetLoginStatus();
        } else {
            loginStatus = userInfo.checkResult ?
                    LoginStatus.EXIST : LoginStatus.NOT_EXIST;
            saveUserInfo(userInfo.userInfo);
        }
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * @return 是否开始了用户信息的检查
     */
    public boolean resumeWithCheck() {
        // Returns true only when a view callback is set, the user is logged in and the status is
        // still UNKNOW. In that case it shows loading and refreshes the user info; every other
        // case returns false without any side effect.
        if (viewCallback == null) {
            return false;
        }
        if (!loggedIn) {
            return false;
        }
        if (loginStatus == LoginStatus.UNKNOW) {
            viewCallback.showLoading();
            refreshUserInfo(new HomeUserInfoListener(this));
            return true;
        }
        return false;
    }

    @Deprecated
    public void loadUserInfoByToken(String authToken) {
        // Subscribes without choosing schedulers, so the request runs wherever the model's
        // Observable is set to run.
        model.getUserInfo(authToken).subscribe(new CheckUserInfoObserver(this));
    }


    public void removeUserInfoCallback(UserInfoChangeCallback callback) {
        userInfoCallbacks.remove(callback);
    }

    /**
     * 取消当前正在执行的网络异步任务
     */
    public void cancelLoad() {
        // Disposes the load but leaves the field non-null.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    @Override
    public void onCreate(Bundle state) {
        // The automatic login attempt happens only for presenters built with autoLoad set to true.
        if (autoLoad) {
            autoLogin();
        }
    }

    protected void loadHomeFortune() {
        // A non-null tagDisposable blocks a second load until cancelPending clears it. The work
        // runs on the io scheduler and the result is delivered on the main thread.
        if (tagDisposable != null) {
            return;
        }
        model.loadMineData(userInfoRegister.getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeFortuneSubscriber(this));
    }

    public M getModel() {
        return model;
    }

    public interface UnreadMsgCallback {
        void onUnreadMsg(UnreadMsgBean result);
    }

    protected void loadFortune() {
        // The same single-flight rule as loadHomeFortune, here keyed on countDisposable, which
        // cancelSubscriptions clears.
        if (countDisposable != null) {
            return;
        }
        model.loadFortuneAndBanner(userInfoRegister.getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeStateObserver(this));
    }


    public boolean isUserInfoLoading() {
        return userInfoDisposable != null;
    }

    boolean isRefreshing() {
        return refreshDisposable != null;
    }

    /**
     * Writes the key as the stored password through the register's editor; commit persists the
     * change.
     */
    public void persistUserKey(String name, String key) {
        userInfoRegister.edit().setPassword(key).commit();
    }

    public boolean isChatLoading() {
        return chatDisposable != null;
    }

    boolean isOrderLoading() {
        return orderDisposable != null;
    }

    void saveLoginSession(String phone, String password, LoginResultBean checkResultBean) {
        // Reads the auth token from checkResultBean.data, so that data must be non-null. loggedIn
        // is set only after the credentials are saved.
        userInfoRegister.saveCredentials(phone, password, checkResultBean.data.auth_token);
        loggedIn = true;
    }

    @Deprecated
    private void disposeUserInfo() {
        if (userInfoDisposable != null && !userInfoDisposable.isDisposed()) {
            userInfoDisposable.dispose();
            userInfoDisposable = null;
        }
    }

    public void disposeCheck() {
        if (checkDisposable != null && !checkDisposable.isDisposed()) {
            checkDisposable.dispose();
            checkDisposable = null;
        }
    }

    @Deprecated
    public boolean isCheckRunning() {
        return checkDisposable != null;
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    // 本地保存了账号但尚未登录时，用保存的账号自动登录
    @Deprecated
    private void autoLogin() {
        boolean hasCredentials = userInfoRegister.hasCredentials();
        if (!hasChecked && !isLoggedIn() && hasCredentials) {
            String phone = userInfoRegister.getPhone();
            String password = userInfoRegister.getPassword();
            model.loginAndLoadHome(phone, password)
                    .subscribe(new LoginCheckObserver(this, phone, password));
        }
    }

    public void setStatusListener(HomeContentView statusListener) {
        this.statusListener = statusListener;
    }

    public void setNavigator(BaseHomeView navigator) {
        this.navigator = navigator;
    }

    public void updateTags(TagListBean.DataBean tagBean) {
        // Loads the full home for the given tag with the current auth token; HomeDataSubscriber
        // receives the result.
        model.loadFullHome(tagBean, userInfoRegister.getAuthToken())
                .subscribe(new HomeDataSubscriber(this));
    }

    public void setViewCallback(MasterOrderPageView viewCallback) {
        this.viewCallback = viewCallback;
    }

    public void setView(V view) {
        this.view = view;
    }

    /**
     * The previous upload is disposed first, so only the newest bitmap's upload can report back. A
     * NullPointerException raised while building the request is caught and shown as an error, but
     * only if a view is attached.
     */
    public void uploadAvatar(Bitmap bitmap) {
        try {
            disposeAvatar();
            model.uploadHeadImage(userInfoRegister.getAuthToken(), bitmap)
                    .subscribe(new AvatarUploadObserver(this, bitmap));
        } catch (NullPointerException e) {
            e.printStackTrace();
            // Copies the view into a local so the null check and the showError call use the same
            // reference.
            V view = this.view;
            if (view != null) {
                view.showError();
            }
        }
    }


    /**
     * Sends the same unread-message request as loadNavigation; only the receiving observer
     * differs.
     */
    public void loadChatCounts() {
        model.getUnreadMsg(userInfoRegister.getAuthToken())
                .subscribe(new UnreadMsgSubscriber(this));
    }

    public void removeUnreadCallback(UnreadMsgCallback callback) {
        unreadCallbacks.remove(callback);
    }

    private void saveUserInfo(CheckUserInfo.Data.UserInfo userInfo) {
        userInfoRegister.saveUserInfo(userInfo);
    }

    @Deprecated
    public void removeLegacyCallback(LegacyLoginCallback callback) {
        legacyCallbacks.remove(callback);
    }

    public void loadNavigation() {
        model.getUnreadMsg(userInfoRegister.getAuthToken())
                .subscribe(new UnreadMsgObserver(this));
    }

    public void loadTokenData(String token) {
        // Disposes any earlier tag-masters request first, so a stale result cannot arrive after
        // the new one.
        disposeResult();
        model.loadTagMasters(token)
                .subscribe(new TagMasterObserver(this));
    }

    /**
     * dispose is idempotent in RxJava, so this does not check isDisposed before calling it.
     */
    private void disposeResult() {
        if (resultDisposable != null) {
            resultDisposable.dispose();
            resultDisposable = null;
        }
    }

    public LoginStatus getLoginStatus() {
        return loginStatus;
    }

    /**
     * Also deletes the stored user info, so the next check starts with nothing cached.
     */
    public void resetLoginStatus() {
        loginStatus = LoginStatus.UNKNOW;
        userInfoRegister.removeUserInfo();
    }

    public void loadHomeData() {
        model.loadHomePage(userInfoRegister.getAuthToken())
                .subscribe(new BannerDataObserver(this));
    }

    public void stopRefresh() {
        // Disposes the refresh without nulling it.
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
        }
    }

    private void refreshUserInfo(LoginRetryCallback listener) {
        model.getUserInfo(getUserInfoRegister().getAuthToken())
                .subscribe(new UserInfoObserver(this, false, listener));
    }


    public void loadByKey(String authToken) {
        // Failures go to ErrorIgnoringConsumer, which receives every error from this request.
        model.addConcernClick(authToken)
                .subscribe(new AddConcernClickConsumer(this), new ErrorIgnoringConsumer(this));
    }

    /**
     * There are four outcomes. Not logged in hides the empty state. UNKNOW shows loading and
     * fetches the user info. NOT_EXIST shows the content. EXIST answers at once with the stored
     * user info. Nothing happens without a view callback.
     */
    public void requestUserInfo(UserInfoCallback callback) {
        if (viewCallback == null) {
            return;
        }
        if (!loggedIn) {
            viewCallback.hideEmpty();
        } else if (loginStatus == LoginStatus.UNKNOW) {
            viewCallback.showLoading();
            refreshUserInfo(new UserInfoCheckCallback(this, callback));
        } else if (loginStatus == LoginStatus.NOT_EXIST) {
            viewCallback.showContent();
        } else {
            callback.onUserInfoLoaded(userInfoRegister.getUserInfo());
        }
    }


    public void addUserInfoCallback(UserInfoChangeCallback callback) {
        // contains uses equals, so a second registration of an equal callback throws
        // IllegalStateException instead of causing duplicate notifications.
        if (userInfoCallbacks.contains(callback)) {
            throw new IllegalStateException("callback already added");
        }
        userInfoCallbacks.add(callback);
    }


    public void onLoginResult(LoginResult loginResult) {
        saveLoginResult(loginResult);
    }


    private void saveLoginResult(LoginResult loginResult) {
        // Stores userId and token in the same slots that saveLoginSession fills with the phone and
        // password. The auth token is read from registerInfo.data, so both must be non-null.
        loggedIn = true;
        userInfoRegister.saveCredentials(loginResult.userId, loginResult.token, loginResult.registerInfo.data.auth_token);
    }

    @Deprecated
    public void addLegacyCallback(LegacyLoginCallback callback) {
        if (legacyCallbacks.contains(callback)) {
            throw new IllegalStateException("callback already added");
        }
        legacyCallbacks.add(callback);
    }

    public void loadUserInfo(String source) {
        model.addQuickTestClick(source)
                .subscribe(new AddQuickTestClickConsumer(this), new ErrorConsumer(this));
    }

    /**
     * Same duplicate rule as the other add methods. removeUnreadCallback takes a callback out
     * again.
     */
    public void addUnreadCallback(UnreadMsgCallback callback) {
        if (unreadCallbacks.contains(callback)) {
            throw new IllegalStateException("callback already added");
        }
        unreadCallbacks.add(callback);
    }


    private void disposeAvatar() {
        if (avatarDisposable != null && !avatarDisposable.isDisposed()) {
            avatarDisposable.dispose();
            avatarDisposable = null;
        }
    }

    /**
     * Releases the user-info, check and load requests. Dropping viewCallback turns resumeWithCheck
     * and requestUserInfo into no-ops from then on.
     */
    @Override
    public void onDestroy() {
        disposeUserInfo();
        disposeCheck();
        cancelLoad();
        viewCallback = null;
    }

    public interface UserInfoCallback {
        void onUserInfoLoaded(CheckUserInfo.Data.UserInfo userInfo);
    }

    /**
     * No state is saved. After a restore, the login state is rebuilt from the register in the
     * constructor.
     */
    @Override
    public void onSave(Bundle outState) {
    }

    @Override
    public void onRestore(Bundle savedInstanceState) {

    }

    /**
     * Disposes the pending user-info request before asking the subclass for home data.
     */
    public void reloadHome() {
        disposeUserInfo();
        requestHomeData(userInfoRegister.getAuthToken())
                .subscribe(new HomeDataObserver(this));
    }

    public void applyCheckResult(CheckUserInfo result, boolean withCallback) {
        // Maps the server's checkResult flag to exists; false leads to the NOT_EXIST path.
        if (!result.data.checkResult) {
            applyUserInfo(false, result.data.userInfo, withCallback);
        } else {
            applyUserInfo(true, result.data.userInfo, withCallback);
        }
    }

    public void applyUserInfo(boolean exists, CheckUserInfo.Data.UserInfo user, boolean showCallback) {
        // Saves the user info and sets the status before notifying, so callbacks that read back
        // the status see the new state. The list is iterated with an ArrayList iterator, so a
        // callback that adds or removes callbacks during notification triggers
        // ConcurrentModificationException.
        saveUserInfo(user);
        loginStatus = exists ? LoginStatus.EXIST : LoginStatus.NOT_EXIST;
        if (!showCallback) {
            return;
        }
        if (!exists) {
            for (UserInfoChangeCallback callback : userInfoCallbacks) {
                callback.onUserInfoNotExist(user);
            }
        } else {
            for (UserInfoChangeCallback callback : userInfoCallbacks) {
                callback.onUserInfoExist(user);
            }
        }
    }

    public UserInfoRegister getUserInfoRegister() {
        return userInfoRegister;
    }
}
