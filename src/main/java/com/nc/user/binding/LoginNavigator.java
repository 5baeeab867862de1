/*
 * Navigation contract for the login flow. The show methods switch screens, and the on* callbacks
 * report finished steps together with the values entered. closeFlow ends the flow and
 * clearBackStack unwinds it. LoginActivity implements it by moving fragments, and
 * BaseLoginFragment implements it by forwarding each call to its host.
 */
package com.nc.user.binding;

import com.core.bean.LoginResultBean;
import com.core.bean.PhoneExistBean;
import com.core.bean.RegisterResultBean;
import com.core.bean.ResetPasswordBean;
import com.core.bean.UpdateUserInfo;

public interface LoginNavigator
{

    void showLogin();

    void showRegisterProtocol();

    void closeFlow();

    void clearBackStack();

    void showResetPassword();

    void onLoginSucceeded(String phone, String password, LoginResultBean bean);

    void onRegisterSucceeded(String phone, String username, RegisterResultBean bean);

    void onPhoneChecked(String token, PhoneExistBean bean);

    void onPasswordReset(String token, ResetPasswordBean bean);

    /**
     * LoginActivity turns sex into text: 0 becomes 男 and any other value becomes 女.
     */
    void onUserInfoUpdated(String token, int sex, String name, String birthday, String birthPlace, UpdateUserInfo bean);

    void showRegisterSuccess();

    void showRetrieve();

    void showRegister();

    void showInformation();

}
