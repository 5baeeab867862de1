/*
 * Contract for the persisted user record: credentials, profile fields, the receive-order setting
 * and login status, with a chained editor for partial updates. UserInfoRegister implements it over
 * SharedPreferences.
 */
package com.common.app;

import com.core.bean.CheckUserInfo;

public interface UserInfoStore {

    public void setReceiveOrder(int receiveOrder);

    void saveCredentials(String phone, String password, String authToken);

    void saveUserInfo(CheckUserInfo.Data.UserInfo userInfo);

    void clearAll();

    boolean hasCredentials();

    String getPassword();

    String getBirthplace();

    void removeUserInfo();

    String getAge();

    String getPhone();

    String getRealName();

    int getType();

    String getId();

    UserInfoEditor edit();

    String getAuthToken();

    int getReceiveOrder();

    String getZodiac();

    String getNickname();

    String getBirthday();

    String getHeadImage();

    /**
     * In UserInfoRegister this is true only when the credentials and the required profile fields
     * are all non-empty.
     */
    boolean isLoggedIn();

    String getResidence();

    String getSex();

    /**
     * Setters only collect values and return the same editor; apply or commit must follow before
     * anything is saved.
     */
    interface UserInfoEditor {

        void apply();

        boolean commit();

        UserInfoEditor clear();

        UserInfoEditor setNickname(String nickname);

        UserInfoEditor setSex(String sex);

        UserInfoEditor setBirthday(String birthday);

        UserInfoEditor setAge(String age);

        UserInfoEditor setZodiac(String astro);

        UserInfoEditor setRealName(String rname);

        UserInfoEditor setBirthplace(String birthplace);

        UserInfoEditor setResidence(String residence);

        UserInfoEditor setId(String id);

        UserInfoEditor setPhone(String phone);

        UserInfoEditor setPassword(String password);

        UserInfoEditor setAuthToken(String token);

        UserInfoEditor setType(int type);

        UserInfoEditor setHeadImage(String headImage);

        UserInfoEditor setReceiveOrder(int receiveOrder);
    }
}
