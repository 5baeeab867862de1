/*
 * Stores the signed-in user's credentials and profile in one private SharedPreferences file and
 * reads them back, giving "" or 0 for anything missing. The file name depends on
 * AppInfo.isTestMode when this is built, so the two modes keep separate data and AppInfo.init must
 * run first. Whole-record writes commit synchronously, while edit hands out a chained editor that
 * writes nothing until apply or commit. isLoggedIn combines the stored credentials with a
 * completeness check on the profile. ZODIAC_AVATARS maps a stored zodiac to a drawable.
 */
package com.common.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.common.R;
import com.common.utils.StringCheckUtils;
import com.core.bean.CheckUserInfo;

public class UserInfoRegister implements UserInfoStore {

    /**
     * Member has the same code as personal (1) and guest the same as none (0), so once stored the
     * aliases cannot be told apart.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_PERSONAL = 1;
    public static final int TYPE_MEMBER = TYPE_PERSONAL;
    public static final int TYPE_GUEST = TYPE_NONE;

    private static final String KEY_ID = "id";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_AUTH_TOKEN = "authtoken";
    private static final String KEY_TYPE = "type";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_HEAD_IMAGE = "headImage";
    private static final String KEY_SEX = "sex";
    private static final String KEY_BIRTHDAY = "birthday";
    private static final String KEY_AGE = "age";
    private static final String KEY_ZODIAC = "zodiac";
    private static final String KEY_REAL_NAME = "realName";
    private static final String KEY_BIRTHPLACE = "birthplace";
    private static final String KEY_RESIDENCE = "residence";
    private static final String KEY_RECEIVE_ORDER = "receive_order";

    private static final int DEFAULT_TYPE_CODE = TYPE_NONE;
    private static final int DEFAULT_RECEIVE_ORDER = 0;

    private final SharedPreferences prefs;

    /**
     * Twelve zodiac keys, plus null and "" mapped to the default avatar. getZodiac returns "" when
     * nothing is stored, so looking that up still yields the default.
     */
    public static final ArrayMap<String, Integer> ZODIAC_AVATARS = new ArrayMap<>(15);

    static {
        ZODIAC_AVATARS.put("鼠", R.drawable.home_mine_user_head_portrait_shu);
        ZODIAC_AVATARS.put("牛", R.drawable.home_mine_user_head_portrait_niu);
        ZODIAC_AVATARS.put("虎", R.drawable.home_mine_user_head_portrait_hu);
        ZODIAC_AVATARS.put("兔", R.drawable.home_mine_user_head_portrait_tu);
        ZODIAC_AVATARS.put("龙", R.drawable.home_mine_user_head_portrait_long);
        ZODIAC_AVATARS.put("蛇", R.drawable.home_mine_user_head_portrait_she);
        ZODIAC_AVATARS.put("马", R.drawable.home_mine_user_head_portrait_ma);
        ZODIAC_AVATARS.put("羊", R.drawable.home_mine_user_head_portrait_yang);
        ZODIAC_AVATARS.put("猴", R.drawable.home_mine_user_head_portrait_hou);
        ZODIAC_AVATARS.put("鸡", R.drawable.home_mine_user_head_portrait_ji);
        ZODIAC_AVATARS.put("狗", R.drawable.home_mine_user_head_portrait_gou);
        ZODIAC_AVATARS.put("猪", R.drawable.home_mine_user_head_portrait_zhu);

        int defaultAvatar = R.drawable.default_my_order_head_portrait;
        ZODIAC_AVATARS.put(null, defaultAvatar);
        ZODIAC_AVATARS.put("", defaultAvatar);
    }

    public UserInfoRegister(Context context) {
        // Values written under one mode are not visible under the other.
        final String name = AppInfo.isTestMode() ? "user_config" : "release_user_config";
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public String getPassword() {
        return prefs.getString(KEY_PASSWORD, "");
    }

    @Override
    public String getPhone() {
        return prefs.getString(KEY_PHONE, "");
    }

    public String getMaskedPhone() {
        // Masking is left to StringCheckUtils; when no phone is stored it receives "".
        return StringCheckUtils.maskPhone(prefs.getString(KEY_PHONE, ""));
    }

    @Override
    public String getAuthToken() {
        return prefs.getString(KEY_AUTH_TOKEN, "");
    }

    @Override
    public int getType() {
        // 0 when nothing is stored, which equals both TYPE_NONE and TYPE_GUEST.
        return prefs.getInt(KEY_TYPE, DEFAULT_TYPE_CODE);
    }

    @Override
    public String getRealName() {
        return prefs.getString(KEY_REAL_NAME, "");
    }

    @Override
    public String getZodiac() {
        return prefs.getString(KEY_ZODIAC, "");
    }

    @Override
    public String getBirthday() {
        return prefs.getString(KEY_BIRTHDAY, "");
    }

    @Override
    public String getAge() {
        return prefs.getString(KEY_AGE, "");
    }

    @Override
    public String getHeadImage() {
        return prefs.getString(KEY_HEAD_IMAGE, "");
    }

    @Override
    public String getBirthplace() {
        return prefs.getString(KEY_BIRTHPLACE, "");
    }

    @Override
    public String getResidence() {
        return prefs.getString(KEY_RESIDENCE, "");
    }

    @Override
    public String getSex() {
        return prefs.getString(KEY_SEX, "");
    }

    @Override
    public String getId() {
        return prefs.getString(KEY_ID, "");
    }

    @Override
    public String getNickname() {
        return prefs.getString(KEY_NICKNAME, "");
    }

    @Override
    public int getReceiveOrder() {
        // 0 by default, which is also what a read returns after removeUserInfo or clearAll deletes
        // the key.
        return prefs.getInt(KEY_RECEIVE_ORDER, DEFAULT_RECEIVE_ORDER);
    }

    @Override
    public void setReceiveOrder(int receiveOrder) {
        // commit writes synchronously on the calling thread, and its result is ignored.
        prefs.edit().putInt(KEY_RECEIVE_ORDER, receiveOrder).commit();
    }

    @Override
    public void saveCredentials(String phone, String password, String authToken) {
        // All three credential values go into one commit, so they are stored together or not at
        // all.
        prefs.edit().putString(KEY_PHONE, phone).putString(KEY_PASSWORD, password).putString(KEY_AUTH_TOKEN, authToken).commit();
    }

    @Override
    public void removeUserInfo() {
        SharedPreferences.Editor editor = prefs.edit();
        // Phone, password and auth token are kept. hasCredentials can still be true afterwards,
        // while isLoggedIn turns false because the profile is gone.
        editor.remove(KEY_TYPE).remove(KEY_NICKNAME).remove(KEY_SEX).remove(KEY_BIRTHDAY)
                .remove(KEY_AGE).remove(KEY_ZODIAC).remove(KEY_BIRTHPLACE).remove(KEY_RESIDENCE)
                .remove(KEY_ID).remove(KEY_REAL_NAME).remove(KEY_HEAD_IMAGE).remove(KEY_RECEIVE_ORDER)
                .commit();
    }

    @Override
    public void saveUserInfo(CheckUserInfo.Data.UserInfo userInfo) {
        // Server field names differ from the keys: flag becomes the type, address the residence
        // and reciveOrder the receive-order setting. A null string removes its key, since
        // SharedPreferences treats putting null as remove, and the getter then returns "". Phone
        // is not written here; it comes from saveCredentials.
        prefs.edit().putInt(KEY_TYPE, userInfo.flag)
                .putString(KEY_NICKNAME, userInfo.nickName)
                .putString(KEY_SEX, userInfo.sex)
                .putString(KEY_BIRTHDAY, userInfo.birthday)
                .putString(KEY_AGE, userInfo.age)
                .putString(KEY_ZODIAC, userInfo.zodiac)
                .putString(KEY_BIRTHPLACE, userInfo.birthPlace)
                .putString(KEY_RESIDENCE, userInfo.address)
                .putString(KEY_ID, userInfo.userId)
                .putString(KEY_HEAD_IMAGE, userInfo.headImage)
                .putString(KEY_REAL_NAME, userInfo.realName)
                .putInt(KEY_RECEIVE_ORDER, userInfo.reciveOrder)
                .commit();
    }

    @Override
    public UserInfoStore.UserInfoEditor edit() {
        return new UserInfoEditorWrapper(prefs.edit());
    }

    @Override
    public void clearAll() {
        // Removes every key, credentials included, unlike removeUserInfo.
        prefs.edit().clear().commit();
    }

    @Override
    public boolean hasCredentials() {
        String phone = getPhone();
        String password = getPassword();
        String authToken = getAuthToken();
        getType();
        // All three must be non-empty; for example, a stored phone and password with an empty
        // token still give false.
        return !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(authToken);
    }

    private boolean isUserInfoComplete() {
        String nickname = getNickname();
        String sex = getSex();
        String sex2 = getSex();
        String age = getAge();
        String zodiac = getZodiac();
        String birthplace = getBirthplace();
        String residence = getResidence();
        String id = getId();
        getType();
        // Birthday, real name and head image are not required; an empty birthplace alone makes the
        // profile incomplete.
        return !TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(sex) && !TextUtils.isEmpty(sex2)
                && !TextUtils.isEmpty(age) && !TextUtils.isEmpty(zodiac) && !TextUtils.isEmpty(birthplace)
            && !TextUtils.isEmpty(residence) && !TextUtils.isEmpty(id);
    }

    @Override
    public boolean isLoggedIn() {
        // Both are needed, so a user with valid credentials but a half-filled profile counts as
        // not logged in.
        return hasCredentials() && isUserInfoComplete();
    }

    public CheckUserInfo.Data.UserInfo getUserInfo() {
        // Rebuilds the record from stored values, so missing fields come back as "" or 0, never
        // null.
        return new CheckUserInfo.Data.UserInfo(
                getId(),
                getPhone(),
                getNickname(),
                getHeadImage(),
                getSex(),
                getBirthday(),
                getAge(),
                getZodiac(),
                getRealName(),
                getType(),
                getBirthplace(),
                getResidence(),
                getReceiveOrder()
        );
    }

    /**
     * Collects changes in one SharedPreferences.Editor, and each setter returns this for chaining.
     * Nothing reaches the file until apply, which writes in the background, or commit, which
     * writes now and returns whether it worked.
     */
    private class UserInfoEditorWrapper implements UserInfoEditor {

        SharedPreferences.Editor editor;

        public UserInfoEditorWrapper(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        @Override
        public void apply() {
            editor.apply();
        }

        @Override
        public boolean commit() {
            return editor.commit();
        }

        @Override
        public UserInfoEditor clear() {
            // As with SharedPreferences, the clear is done first when saved, wherever it sits in
            // the chain, so clear().setNickname(x) keeps x.
            editor.clear();
            return this;
        }

        @Override
        public UserInfoEditor setNickname(String v) {
            editor.putString(KEY_NICKNAME, v);
            return this;
        }

        @Override
        public UserInfoEditor setSex(String v) {
            editor.putString(KEY_SEX, v);
            return this;
        }

        @Override
        public UserInfoEditor setBirthday(String v) {
            editor.putString(KEY_BIRTHDAY, v);
            return this;
        }

        @Override
        public UserInfoEditor setAge(String v) {
            editor.putString(KEY_AGE, v);
            return this;
        }

        @Override
        public UserInfoEditor setZodiac(String v) {
            editor.putString(KEY_ZODIAC, v);
            return this;
        }

        @Override
        public UserInfoEditor setRealName(String v) {
            editor.putString(KEY_REAL_NAME, v);
            return this;
        }

        @Override
        public UserInfoEditor setBirthplace(String v) {
            editor.putString(KEY_BIRTHPLACE, v);
            return this;
        }

        @Override
        public UserInfoEditor setResidence(String v) {
            editor.putString(KEY_RESIDENCE, v);
            return this;
        }

        @Override
        public UserInfoEditor setId(String v) {
            editor.putString(KEY_ID, v);
            return this;
        }

        @Override
        public UserInfoEditor setPhone(String v) {
            editor.putString(KEY_PHONE, v);
            return this;
        }

        @Override
        public UserInfoEditor setPassword(String v) {
            editor.putString(KEY_PASSWORD, v);
            return this;
        }

        @Override
        public UserInfoEditor setAuthToken(String v) {
            editor.putString(KEY_AUTH_TOKEN, v);
            return this;
        }

        @Override
        public UserInfoEditor setType(int v) {
            editor.putInt(KEY_TYPE, v);
            return this;
        }

        @Override
        public UserInfoEditor setHeadImage(String headImage) {
            editor.putString(KEY_HEAD_IMAGE, headImage);
            return this;
        }

        @Override
        public UserInfoEditor setReceiveOrder(int receiveOrder) {
            editor.putInt(KEY_RECEIVE_ORDER, receiveOrder);
            return this;
        }
    }
}
