/*
 * Hosts the home screen and decides which home fragment fills its single container. onCreate first
 * puts a LoadingParentFragment in the container, and that fragment calls back through
 * onVersionChecked. onVersionChecked then swaps in either HomeFragment or
 * FortunetellerHomeFragment and starts the app updater. Intent extras, from launch or onNewIntent,
 * act on whichever home fragment is current, and a successful login can replace it with the other
 * kind. While the share progress dialog is showing, activity results go to the share controller
 * instead of to the fragments.
 */
package com.nc.home.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseActivity;
import com.common.RouteNavigator;
import com.common.app.AppUpdater;
import com.common.app.UserInfoRegister;
import com.common.data.LoginResult;
import com.common.data.UpdateInfoResult;
import com.common.utils.FragmentHelper;
import com.common.utils.ToastManager;
import com.common.utils.statusbar.StatusBarHeightHelper;
import com.core.bean.AppVersion;
import com.core.bean.CheckUserInfo;
import com.nc.home.R;
import com.nc.home.utils.BackPressedToastHelper;
import com.share.ShareDialogFragment;

import lib.kit.base.ShareController;

/**
 * Registered under this path with the router, so other modules open the activity by route rather
 * than by class.
 */
@Route(path = "/home/aty/main")
public class HomeActivity extends BaseActivity
        implements HomeTaskListener, VersionCheckCallback {

  private BackPressedToastHelper backPressedHelper;
  /**
   * Built once by getUpdateHelper and released in onDestroy. Because it is cached, the AppVersion
   * passed on the first call is the one it keeps.
   */
  private AppUpdater updateHelper;
  private ShareController shareController;
  /**
   * Its showing state also marks a share in progress, and onActivityResult checks it before
   * routing results.
   */
  private ProgressDialog progressDialog;

  // 按首页类型：1-3 校验当前首页，4 快测推送，20 系统消息跳转
  private void handleIntentExtras(Intent intent) {
    // A missing "key_home_type_freeze" extra reads as -1, which matches no case, so nothing
    // happens. On a fresh onCreate the container is still empty when this runs, so the fragment
    // checks in cases 1 to 3 only take effect on later intents.
    Fragment child;
    switch (intent.getIntExtra("key_home_type_freeze", -1)) {
      case 1:
        child = getSupportFragmentManager().findFragmentById(R.id.container);
        if (child instanceof BaseHomeFragment) {
          // If the current home fragment reports it is not ready, all locally registered user info
          // is cleared.
          if (!((BaseHomeFragment) child).ensureReady()) {
            new UserInfoRegister(this).clearAll();
          }
        }
        break;
      case 2:
        child = getSupportFragmentManager().findFragmentById(R.id.container);
        if (child instanceof BaseHomeFragment) {
          if (!((BaseHomeFragment) child).ensureReady()) {
            new UserInfoRegister(this).clearAll();
          }
        }
        break;
      case 3:
        child = getSupportFragmentManager().findFragmentById(R.id.container);
        if (child instanceof BaseHomeFragment) {
          // Type 3 differs from types 1 and 2 only in asking ensureLoaded instead of ensureReady.
          if (!((BaseHomeFragment) child).ensureLoaded()) {
            new UserInfoRegister(this).clearAll();
          }
        }
        break;
      case 4:
        // A missing push type reads as -1, which handleQuickTestPush ignores.
        int orderType = intent.getIntExtra("key_home_quick_test_push_type", -1);
        handleQuickTestPush(orderType);
        break;
      case 20:
        int jump = intent.getIntExtra("key_home_system_message_jump_flag", -1);
        handleSystemMessageJump(jump);
    }
  }

  /**
   * Type 0 makes the fortuneteller home select its quick test tab. Types 1 and 2 open the user's
   * quick test list with order type 0 and 1, which is the push type minus one. Any other value
   * does nothing.
   */
  private void handleQuickTestPush(int type) {
    Fragment fragment;
    switch (type) {
      case 0:
        fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof FortunetellerHomeFragment) {
          FortunetellerHomeFragment f =
              (FortunetellerHomeFragment) fragment;
          if (f.onUserInfoReady()) {
            // The extra is removed only after the tab switch succeeds. If the fragment is not
            // ready, the extra stays on the activity intent, and getQuickTestFlag reads it when
            // the home fragment is built.
            getIntent().removeExtra("key_home_quick_test_push_type");
          }
        }
        break;
      case 1:
        RouteNavigator.openMyQuickTestByOrderType(this, 0);
        break;
      case 2:
        RouteNavigator.openMyQuickTestByOrderType(this, 1);
        break;
    }
  }

  private void handleSystemMessageJump(int jump) {

    // Jump values 0 and 1 act the same way, and any other value is ignored. Both home kinds react
    // through onUserInfoReady, which for HomeFragment selects the quick test tab.
    if (jump == 0 || jump == 1) {
      Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
      if (fragment instanceof FortunetellerHomeFragment) {
        boolean notify = ((FortunetellerHomeFragment) fragment).onUserInfoReady();
        if (notify) {
          getIntent().removeExtra("key_home_system_message_jump_flag");
        }
      } else if (fragment instanceof HomeFragment) {
        boolean notify = ((HomeFragment) fragment).onUserInfoReady();
        if (notify) {
          getIntent().removeExtra("key_home_system_message_jump_flag");
        }
      }

    }
  }

  private int getQuickTestFlag() {
    Intent i = getIntent();
    int type = i.getIntExtra("key_home_quick_test_push_type", -1);
    // Push type 0 maps to 1, and anything else maps to -1, including a missing extra. For example,
    // type 2 gives -1.
    int flag = (type == 0) ? 1 : -1;
    return flag;
  }

  @Override public void share() {
    // The dialog is looked up by its class-name tag, so one already restored or open is reused
    // instead of a second being created.
    ShareDialogFragment sdf =
        (ShareDialogFragment) getSupportFragmentManager()
            .findFragmentByTag(ShareDialogFragment.class.getName());
    if (sdf == null) {
      sdf = new ShareDialogFragment();
    }
    // The controller is attached on every call, whether the dialog is new or reused.
    sdf.setShareController(getShareController());
    // Showing only when the dialog is not yet added avoids adding the same fragment twice.
    if (!sdf.isAdded()) {
      sdf.show(getSupportFragmentManager(), ShareDialogFragment.class.getName());
    }
  }

  BackPressedToastHelper getBackPressedHelper() {
    if (backPressedHelper == null) {
      backPressedHelper = new BackPressedToastHelper(this);
    }
    return backPressedHelper;
  }

  public ProgressDialog getProgressDialog() {
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
      // ShareProgressListener shows and dismisses this dialog around each share.
      progressDialog.setMessage("分享中...");
    }
    return progressDialog;
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 分享进行中时，结果交给分享控制器处理
    if (this.progressDialog != null && this.progressDialog.isShowing()) {
      getShareController().onActivityResult(requestCode, resultCode, data);
    } else {
      switch (requestCode) {
        case 2:
        case 3:
        case 4:
        case 36:
          // These request codes go straight to the current home fragment.
          dispatchActivityResult(requestCode, resultCode, data);
          break;
        case 1:
          // A successful login first replaces the stored credentials. The result reaches the
          // current fragment only if no switch replaced it. For example, if HomeFragment is
          // showing and the flag is 1, FortunetellerHomeFragment is shown and the result is not
          // dispatched.
          if (resultCode == RESULT_OK) {
            LoginResult result = data.getParcelableExtra("extra_result_login_login_data");
            UpdateInfoResult info = data.getParcelableExtra("extra_result_login_information_data");

            registerLoggedInUser(result);
            boolean started =
                shouldSwitchHome(result.registerInfo.data.flag, null);
            if (!started) {
              dispatchActivityResult(requestCode, resultCode, data);
            }
          } else {
            // A cancelled or failed login is still forwarded, so the fragment sees the outcome.
            dispatchActivityResult(requestCode, resultCode, data);
          }
          break;
        default:
          super.onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  @Override public void onBackPressed() {
    Fragment child = getSupportFragmentManager().findFragmentById(R.id.container);
    // Back is ignored while the loading screen is in the container.
    if (child instanceof LoadingParentFragment) {
      return;
    }
    int n = getSupportFragmentManager().getBackStackEntryCount();
    boolean exit;
    // Any back-stack entry leads straight to the launcher. super.onBackPressed is never called, so
    // entries are not popped here.
    if (n > 0) {
      exit = true;
    } else {
      exit = getBackPressedHelper().canExit();
    }
    if (exit) {
      // Starting the launcher's home screen with NEW_TASK sends this task to the background
      // without finishing the activity.
      Intent i = new Intent(Intent.ACTION_MAIN);
      i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      i.addCategory(Intent.CATEGORY_HOME);
      startActivity(i);
    }
  }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHeightHelper.setTransparent(this);
        // The dark primary colour is applied only when the status-bar height is zero after the bar
        // is made transparent.
        boolean hasNotch = StatusBarHeightHelper.getStatusBarHeight(this) != 0;
        if (!hasNotch){
            setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        setContentView(R.layout.activity_home);

        // Extras are handled only on a fresh start, so a recreated activity does not act on its
        // launch intent again.
        if (savedInstanceState == null){
            handleIntentExtras(getIntent());
        }

        Fragment container = getSupportFragmentManager().findFragmentById(R.id.container);
        // The loading screen is added only into an empty container, so a fragment restored after
        // recreation is kept.
        if (container == null){
            FragmentHelper.addFragment(getSupportFragmentManager(), LoadingParentFragment.class,
                    R.id.container);
        }

        final ShareDialogFragment sdf =
                (ShareDialogFragment) getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.class.getName());
        if (sdf != null) {
            // A share dialog restored with the activity gets this activity's controller, the same
            // as share() gives a new one.
            sdf.setShareController(getShareController());
        }
    }

  @Override protected void onDestroy() {
    if (updateHelper != null) {
      updateHelper.release();
    }
    super.onDestroy();
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Intents delivered to a running instance go through the same extra handling as the launch
    // intent.
    handleIntentExtras(intent);
  }

  public ShareController getShareController() {
    if (shareController == null) {
      shareController = new ShareController(this);
      // The listener ties share start and end to the progress dialog.
      shareController.setProgressListener(new ShareProgressListener(this));
    }
    return shareController;
  }

  private AppUpdater getUpdateHelper(AppVersion data) {
    if (updateHelper == null) {
      updateHelper = new AppUpdater(this, ToastManager.getHelper(), null, data);
    }
    return updateHelper;
  }

  private void registerLoggedInUser(LoginResult loginData) {
    UserInfoRegister register = new UserInfoRegister(getApplicationContext());
    // Old user info is removed before the new credentials are saved.
    register.removeUserInfo();
    register.saveCredentials(loginData.userId, loginData.token,
        loginData.registerInfo.data.auth_token);
  }

  /**
   * 当前是专家或求测，返回的flag指定不一致就切换
   *
   * @return 是否切换了首页
   */
  private boolean shouldSwitchHome(int flag, CheckUserInfo.Data loginInfo) {
    // Flag 0 belongs to HomeFragment and flag 1 to FortunetellerHomeFragment, and a mismatch
    // triggers a replace. For example, the fortuneteller home with flag 2 is replaced by another
    // FortunetellerHomeFragment, because showHomeFragment sends every non-zero flag there. With
    // the loading screen showing, this returns false.
    Fragment child = getSupportFragmentManager().findFragmentById(R.id.container);
    if (child instanceof HomeFragment && flag != 0) {
      showHomeFragment(flag, null, loginInfo, -1);
      return true;
    } else if (child instanceof FortunetellerHomeFragment && flag != 1) {
      showHomeFragment(flag, null, loginInfo, -1);
      return true;
    } else {
      return false;
    }
  }

  void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
    Fragment child = getSupportFragmentManager().findFragmentById(R.id.container);
    // Results reaching the loading screen are dropped.
    if (child instanceof BaseHomeFragment) {
      child.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override public void setStatusBarColor(int color) {
    StatusBarHeightHelper.setColor(this, color);
  }

  /*
   * 版本检查完成回调
   * 加载首页并检查更新
   */
  @Override public void onVersionChecked(AppVersion version, CheckUserInfo.Data loginInfo) {
    int type;
    // The server's user flag wins when it is present, otherwise the type stored locally is used.
    if (loginInfo != null && loginInfo.userInfo != null) {
      type = loginInfo.userInfo.flag;
    } else {
      UserInfoRegister register = new UserInfoRegister(this);
      type = register.getType();
    }
    int quickTestType = getQuickTestFlag();
    showHomeFragment(type, version, loginInfo, quickTestType);
    AppUpdater helper = getUpdateHelper(version);
    // The download starts after the home fragment has been requested, with whichever version the
    // cached updater holds.
    helper.startDownload();
  }

  private void showHomeFragment(int flag, AppVersion version, CheckUserInfo.Data data,
                                  int quickTestType) {
    // Only flag 0 gives HomeFragment, and every other value gives FortunetellerHomeFragment.
    Class homeClass = flag == 0 ? HomeFragment.class
        : FortunetellerHomeFragment.class;
    Bundle args = BaseHomeFragment.newArguments(version, data, resolveFlag(flag, quickTestType));
    // A state-loss-tolerant replace lets this run from an asynchronous callback even after state
    // has been saved.
    FragmentHelper.replaceFragmentAllowingStateLossWithArgs(getSupportFragmentManager(),
        homeClass, R.id.container, false, null, args);
  }

  protected int resolveFlag(int flag, int quickTestType) {
    // Only flag 1 keeps the quick-test value, and every other flag gets -1. For example, flag 1
    // with quickTestType 1 gives 1, while flag 2 with quickTestType 1 gives -1.
    return flag == 1 ? quickTestType : -1;
  }
}
