/*
 * Hosts the whole login flow as one activity that swaps fragments inside R.id.container and
 * implements LoginNavigator, so every screen reports back here. The int extra extra_login_type
 * picks the start: 1, the default, opens login, and 2 opens the information screen using the
 * extra_information_token value. Login and registration fill loginResult, and profile updates fill
 * informationResult. Both are kept in the saved state and returned to the caller from finish().
 * Back-stack entries are named TYPE_REGISTER or TYPE_RETRIEVE so a finished sub-flow can be popped
 * as one group.
 */
package com.nc.user.ui.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.view.ActionMode;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseActivity;
import com.common.data.LoginResult;
import com.common.data.UpdateInfoResult;
import com.core.bean.LoginResultBean;
import com.core.bean.PhoneExistBean;
import com.core.bean.RegisterResultBean;
import com.core.bean.ResetPasswordBean;
import com.core.bean.UpdateUserInfo;
import com.nc.user.R;
import com.nc.user.binding.LoginNavigator;

@Route(path = "/user/aty/login")
public class LoginActivity extends BaseActivity implements LoginNavigator
{

    /**
     * TYPE_REGISTER and TYPE_RETRIEVE name back-stack entries. The start type itself comes from an
     * int extra.
     */
    public static final String TYPE_LOGIN = "login";
    public static final String TYPE_REGISTER = "register";
    public static final String TYPE_RETRIEVE = "retrieve";

    static final String TAG = LoginActivity.class.getName();
    /**
     * Saved-state keys, prefixed with the class name to keep them apart from other bundle entries.
     */
    private static final String LOGIN_INFO_KEY = TAG + ".save_key_login_info";
    private static final String USER_INFO_KEY = TAG + ".save_key_user_info";

    private LoginResult loginResult;
    private UpdateInfoResult informationResult;

    /**
     * Read only on a fresh start with type 2. attachToken passes it to InformationFragment.
     */
    private String informationToken;

    @Override
    public void finish()
    {
        // The result must be set before super.finish() to reach the caller. For type 1, code -1
        // (Activity.RESULT_OK) is sent only once loginResult exists, and informationResult rides
        // along even when null. For type 2, only informationResult is needed. Otherwise no result
        // is set here.
        int type = getIntent().getIntExtra("extra_login_type", 1);
        if (type == 1)
        {
            if (loginResult != null)
            {
                Intent intent = new Intent();
                intent.putExtra("extra_result_login_login_data", loginResult);
                intent.putExtra("extra_result_login_information_data", informationResult);
                setResult(-1, intent);
            }
        }
        else if (type == 2)
        {
            if (informationResult != null)
            {
                Intent intent = new Intent();
                intent.putExtra("extra_result_login_information_data", informationResult);
                setResult(-1, intent);
            }
        }


        super.finish();
    }

    @Override
    public void showRegisterSuccess()
    {
        // Popping or committing after onSaveInstanceState throws IllegalStateException, so the
        // step is skipped once state is saved.
        if (getSupportFragmentManager().isStateSaved())
        {
            return;
        }

        // The inclusive pop by name removes the TYPE_REGISTER entries (protocol and register
        // screens), so pressing back on the success screen does not return into registration.
        getSupportFragmentManager().popBackStack(TYPE_REGISTER, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        // Reuses a fragment the manager already holds under its class-name tag. The isAdded check
        // keeps repeated taps from adding a second copy; the other show methods follow the same
        // pattern.
        RegisterSuccessFragment fragment = (RegisterSuccessFragment) getSupportFragmentManager().findFragmentByTag(RegisterSuccessFragment.class.getName());
        if (fragment == null)
        {
            fragment = new RegisterSuccessFragment();
        }

        if (!fragment.isAdded())
        {
            // Not added to the back stack, so the success screen simply takes over the container.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, RegisterSuccessFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void showRetrieve()
    {
        RetrieveFragment fragment = (RetrieveFragment) getSupportFragmentManager().findFragmentByTag(RetrieveFragment.class.getName());
        if (fragment == null)
        {
            fragment = new RetrieveFragment();
        }

        if (!fragment.isAdded())
        {
            // Added under TYPE_RETRIEVE, like the reset screen, so onPasswordReset can pop both
            // together.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, RetrieveFragment.class.getName())
                    .addToBackStack(TYPE_RETRIEVE)
                    .commit();
        }
    }

    @Override
    public void showRegister()
    {
        RegisterFragment fragment = (RegisterFragment) getSupportFragmentManager().findFragmentByTag(RegisterFragment.class.getName());
        if (fragment == null)
        {
            fragment = new RegisterFragment();
        }

        if (!fragment.isAdded())
        {
            // Shares the TYPE_REGISTER name with the protocol screen so both leave in one pop.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, RegisterFragment.class.getName())
                    .addToBackStack(TYPE_REGISTER)
                    .commit();
        }
    }

    @Override
    public void showInformation()
    {

        InformationFragment fragment = (InformationFragment) getSupportFragmentManager().findFragmentByTag(InformationFragment.class.getName());
        if (fragment == null)
        {
            fragment = new InformationFragment();
        }
        if (!fragment.isAdded())
        {
            // Before the add: InformationFragment reads the token when it creates its view model.
            attachToken(fragment);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, InformationFragment.class.getName())
                    .commit();
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Restores the results so finish() still returns them after the activity is recreated.
        if (savedInstanceState != null)
        {
            loginResult = savedInstanceState.getParcelable(LOGIN_INFO_KEY);
            informationResult = savedInstanceState.getParcelable(USER_INFO_KEY);
        }
        setContentView(R.layout.activity_login);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            // ActionBar elevation exists only from Lollipop on. Setting it to 0 removes the bar's
            // shadow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                actionBar.setElevation(0);
            }

            actionBar.setDisplayHomeAsUpEnabled(true);

        }

        // Only a fresh start has no fragments. After recreation the manager restores them, and
        // adding again would stack a duplicate. A type other than 1 or 2 leaves the container
        // empty.
        if (getSupportFragmentManager().getFragments().size() == 0)
        {
            int type = getIntent().getIntExtra("extra_login_type", 1);

            if (type == 1)
            {
                showLogin();
            }
            else if (type == 2)
            {
                // Read before showInformation because attachToken uses it for type 2.
                informationToken = getIntent().getStringExtra("extra_information_token");
                showInformation();
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putParcelable(LOGIN_INFO_KEY, loginResult);
        outState.putParcelable(USER_INFO_KEY, informationResult);
    }

    @Override
    public void onSupportActionModeFinished(@NonNull ActionMode mode)
    {
        super.onSupportActionModeFinished(mode);
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // Makes the toolbar's up arrow behave exactly like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void showLogin()
    {
        LoginFragment fragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag(LoginFragment.class.getName());
        if (fragment == null)
        {
            fragment = new LoginFragment();
        }

        if (!fragment.isAdded())
        {
            // Uses add with a synchronous commit, so the login screen is in place before onCreate
            // returns. It stays as the root, below the back stack.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment, LoginFragment.class.getName())
                    .commitNowAllowingStateLoss();
        }
    }

    @Override
    public void showRegisterProtocol()
    {
        RegisterProtocolFragment fragment = (RegisterProtocolFragment) getSupportFragmentManager().findFragmentByTag(RegisterProtocolFragment.class.getName());
        if (fragment == null)
        {
            fragment = new RegisterProtocolFragment();
        }

        if (!fragment.isAdded())
        {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, RegisterProtocolFragment.class.getName())
                    .addToBackStack(TYPE_REGISTER)
                    .commit();
        }
    }

    @Override
    public void closeFlow()
    {
        finish();
    }

    @Override
    public void clearBackStack()
    {
        if (getSupportFragmentManager().isStateSaved())
        {
            return;
        }

        // A null name with the inclusive flag pops every back-stack entry, leaving only the root
        // screen.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void showResetPassword()
    {
        ResetFragment fragment = (ResetFragment) getSupportFragmentManager().findFragmentByTag(ResetFragment.class.getName());
        if (fragment == null)
        {
            fragment = new ResetFragment();
        }

        if (!fragment.isAdded())
        {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, ResetFragment.class.getName())
                    .addToBackStack(TYPE_RETRIEVE)
                    .commit();
        }
    }

    @Override
    public void onLoginSucceeded(String phone, String password, LoginResultBean bean)
    {
        // Stores the phone and password in loginResult, then finish() returns them to the caller.
        saveLoginResult(phone, password, bean);
        closeFlow();
    }

    @Override
    public void onRegisterSucceeded(String phone, String username, RegisterResultBean bean)
    {
        if (getSupportFragmentManager().isStateSaved())
        {
            return;
        }
        // Here the username lands in loginResult.token, because saveLoginResult maps its second
        // argument to token.
        saveLoginResult(phone, username, bean);
        showRegisterSuccess();
    }

    @Override
    public void onPhoneChecked(String token, PhoneExistBean bean)
    {

        ResetFragment fragment = (ResetFragment) getSupportFragmentManager().findFragmentByTag(ResetFragment.class.getName());
        if (fragment == null)
        {
            fragment = new ResetFragment();
        }

        // The token is stored under PHONE_ARG. The arguments are applied only when the fragment is
        // not yet added.
        Bundle args = new Bundle(1);

        args.putString(ResetFragment.PHONE_ARG, token);

        if (!fragment.isAdded())
        {
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, ResetFragment.class.getName())
                    .addToBackStack(TYPE_RETRIEVE)
                    .commit();
        }
    }

    @Override
    public void onPasswordReset(String token, ResetPasswordBean bean)
    {
        if (getSupportFragmentManager().isStateSaved())
        {
            return;
        }

        // Pops every TYPE_RETRIEVE entry (retrieve and reset screens), returning to the screen
        // that opened the retrieve flow.
        getSupportFragmentManager().popBackStack(TYPE_RETRIEVE, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onUserInfoUpdated(String token, int sex, String name, String birthday, String birthPlace, UpdateUserInfo bean)
    {
        if (getSupportFragmentManager().isStateSaved())
        {
            return;
        }

        // Maps 0 to 男 and any other value, such as 1, to 女 before storing.
        saveUserInfo(token, sex == 0 ? "男" : "女", name, birthday, birthPlace, bean);

        closeFlow();
    }

    /**
     * Creates the result on first use and overwrites its fields on each later update, so the most
     * recent update wins.
     */
    private void saveUserInfo(String token, String sex, String name, String birthday, String birthPlace, UpdateUserInfo bean)
    {
        if (informationResult == null)
        {
            informationResult = new UpdateInfoResult();
        }
        informationResult.token = token;
        informationResult.sex = sex;
        informationResult.name = name;
        informationResult.birthPlace = birthPlace;
        informationResult.userInfo = bean;
    }

    /**
     * Maps phone to userId and the second argument to token. Login passes a password here and
     * registration passes a username.
     */
    private void saveLoginResult(String phone, String password, RegisterResultBean bean)
    {
        if (loginResult == null)
        {
            loginResult = new LoginResult();
        }
        loginResult.userId = phone;
        loginResult.token = password;
        loginResult.registerInfo = bean;
    }

    void attachToken(InformationFragment fragment)
    {
        // For type 1 the token comes from the registration response kept in loginResult, and for
        // type 2 from the intent. A null anywhere along loginResult.registerInfo.data, or an empty
        // token, raises NullPointerException, which is caught here. The fragment then gets no
        // arguments, and createViewModel falls back to an empty token.
        int type = getIntent().getIntExtra("extra_login_type", 1);
        try
        {
            String token = null;
            if (type == 1)
            {
                token = loginResult.registerInfo.data.auth_token;
            }
            else if (type == 2)
            {
                token = informationToken;
            }
            if (TextUtils.isEmpty(token))
            {
                throw new NullPointerException("Not logged in,login first");
            }
            Bundle arguments = new Bundle(1);
            arguments.putString(InformationFragment.TOKEN_ARG, token);
            fragment.setArguments(arguments);
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }
}
