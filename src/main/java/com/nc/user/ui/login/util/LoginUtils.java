/*
 * Static form validators. Each one returns on its first failed rule, so a caller gets at most one
 * message. Emptiness is always tested before any format or length rule. checkPhone delegates to
 * validatePhone, so the register and reset forms apply the same phone rule as login.
 */
package com.nc.user.ui.login.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks of the login, register, reset and profile forms. Each returns null when the value
 * is valid, otherwise the message to show; none of them sends a request.
 */
public class LoginUtils
{

    /**
     * 11 digits starting with 1.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * The SMS code the server sends: 4 to 6 digits.
     */
    private static final Pattern SMS_CODE = Pattern.compile("^\\d{4,6}$");

    /**
     * Both bounds are inclusive: lengths 6 and 20 pass, while 5 and 21 fail.
     */
    static final int PASSWORD_MIN = 6;
    static final int PASSWORD_MAX = 20;

    /**
     * The private constructor leaves the class usable only through its static methods.
     */
    private LoginUtils()
    {
    }

    /**
     * The phone number of the login and retrieve forms.
     */
    public static String validatePhone(String phone, Context context)
    {
        // TextUtils.isEmpty treats null and "" alike, so a null phone gets this message instead of
        // reaching the matcher.
        if (TextUtils.isEmpty(phone))
        {
            return "请输入手机号";
        }
        // matches() must consume the whole input. For example, "13800138000" passes, while
        // "23800138000" (wrong first digit) or any 12-digit number fails.
        if (!PHONE.matcher(phone).matches())
        {
            return "请输入正确的手机号";
        }
        return null;
    }

    /**
     * The password of the login form: only required, the server checks it.
     */
    public static String validatePassword(String password, Context context)
    {
        if (TextUtils.isEmpty(password))
        {
            return "请输入密码";
        }
        return null;
    }

    /**
     * The phone number of the register and reset forms.
     */
    public static String checkPhone(String phone, Context context)
    {
        return validatePhone(phone, context);
    }

    /**
     * The new password of the register and reset forms (the view models keep it in their
     * username / phone2 field): 6 to 20 characters without spaces.
     */
    public static String checkUsername(String password, Context context)
    {
        if (TextUtils.isEmpty(password))
        {
            return "请输入密码";
        }
        // Length counts Java chars. For example, "abc12" (5) fails here and "abc123" (6) passes.
        if (password.length() < PASSWORD_MIN || password.length() > PASSWORD_MAX)
        {
            return "密码长度为" + PASSWORD_MIN + "-" + PASSWORD_MAX + "位";
        }
        // Only the plain space character is tested here; other whitespace is not checked by this
        // rule.
        if (password.contains(" "))
        {
            return "密码不能包含空格";
        }
        return null;
    }

    /**
     * The SMS code of the register and reset forms (the view models keep it in their password
     * field).
     */
    public static String checkPassword(String code, Context context)
    {
        if (TextUtils.isEmpty(code))
        {
            return "请输入短信验证码";
        }
        // For example, "1234" and "123456" pass, while "123", "1234567" and "12a4" fail.
        if (!SMS_CODE.matcher(code).matches())
        {
            return "短信验证码格式不正确";
        }
        return null;
    }

    /**
     * Every profile field is required.
     */
    public static String validateUserInfo(String nickName, String birthday, String birthPlace, String address, Context context)
    {
        // The trim check also rejects a nickname made only of spaces, such as "   ". The other
        // three fields are only tested for emptiness.
        if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(nickName.trim()))
        {
            return "请输入昵称";
        }
        if (TextUtils.isEmpty(birthday))
        {
            return "请选择生日";
        }
        if (TextUtils.isEmpty(birthPlace))
        {
            return "请选择出生地";
        }
        if (TextUtils.isEmpty(address))
        {
            return "请选择居住地";
        }
        return null;
    }
}
