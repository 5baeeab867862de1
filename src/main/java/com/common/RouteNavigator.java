/*
 * Central static navigation helpers. Each asks ARouter for a RouteConstants path, attaches the
 * extras that screen reads under the matching key constants, and navigates from the given context.
 * openStatusPage maps a status string to one of these helpers. The H5 helpers build an extras
 * Bundle holding an ordered parameter map, then pass through private overload pairs that derive
 * title visibility from the title string and launch H5_PATH either plainly or for a result.
 * Helpers taking an Activity and a request code start the target for a result; those taking a
 * Context just start it.
 */
package com.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.core.bean.AttentionBean;
import com.core.bean.ClassInfoBean;
import com.core.bean.ClassroomTypeBean;
import com.core.bean.HotArticleBean;
import com.core.bean.KnowledgeBean;
import com.core.bean.PayBean;
import com.core.bean.ServiceBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p>
 * 主要是给所有路由做了统一管理 并且支持常见的类型
 * </p>
 */

public class RouteNavigator {

    /**
     * These must remain compile-time String constants because openStatusPage uses them as switch
     * case labels. Each text is the exact status value it matches, compared case-sensitively.
     */
    private static final String serviceCompletedStatus = "SERVICE_COMPLETED";
    private static final String serviceCarryStatus = "SERVICE_CARRY";
    private static final String serviceWaitStatus = "SERVICE_WAIT";
    private static final String orderCompletedStatus = "ORDER_COMPLETED";
    private static final String orderCarryStatus = "ORDER_CARRY";
    private static final String orderWaitStatus = "ORDER_WAIT";
    private static final String masterListStatus = "MASTER_LIST";
    private static final String masterDetailStatus = "MASTER_DETAIL";
    private static final String quicklyListStatus = "QUICKLY_LIST";
    private static final String quicklyDetailStatus = "QUICKLY_DETAIL";
    private static final String couponNotUseListStatus = "COUPON_NOT_USE_LIST";
    private static final String oneiromancyStatus = "ZGJM";
    private static final String calculateListStatus = "CALCULATE_LIST";

    /**
     * 根据状态类型跳转对应页面
     * @param context
     * @param type
     * @param extra
     */
    public static void openStatusPage(Context context, String type, String extra) {
        // A String switch compares with equals after hashCode, so a null type throws
        // NullPointerException, while an unknown type matches no case and does nothing. Only
        // MASTER_DETAIL and QUICKLY_DETAIL read extra, as the master id and the question id.
        switch (type) {
            // The three SERVICE_* statuses open the order list with a string type under
            // ORDER_TYPE_KEY: SERVICE_COMPLETED gives "3", SERVICE_CARRY "1" and SERVICE_WAIT "0".
            case serviceCompletedStatus: RouteNavigator.openMyOrdersByType(context, "3");break;
            case serviceCarryStatus: RouteNavigator.openMyOrdersByType(context, "1");break;
            case serviceWaitStatus: RouteNavigator.openMyOrdersByType(context, "0");break;
            // ORDER_COMPLETED and ORDER_CARRY pass the int order types 0 and 1 to the quick-test
            // list; ORDER_WAIT opens the home screen instead.
            case orderCompletedStatus:RouteNavigator.openMyQuickTestByOrderType(context, 0);break;
            case orderCarryStatus: RouteNavigator.openMyQuickTestByOrderType(context, 1);break;
            // ORDER_WAIT and QUICKLY_LIST both reopen home in system-message mode and differ only
            // in jumpFlag, 0 versus 1. NEW_TASK lets a non-Activity context start it. CLEAR_TOP
            // with SINGLE_TOP reuses an existing home instance and clears the screens above it
            // instead of stacking another.
            case orderWaitStatus: RouteNavigator.openHomeSystemMessage(context, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, 0);break;
            case masterListStatus: RouteNavigator.openFortunetellerList(context);break;
            // extra is used as the master id, and the selected-service extra is left null.
            case masterDetailStatus: RouteNavigator.openFortunetellerDetailsById(context, extra);break;
            case quicklyListStatus: RouteNavigator.openHomeSystemMessage(context, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, 1);break;
            // extra becomes the question id, while the type id and title are empty strings and the
            // screen receives detail type CODE_ONE_B.
            case quicklyDetailStatus: RouteNavigator.openQuestionDetailById(context, "", extra, "");break;
            case couponNotUseListStatus: RouteNavigator.openCouponsActivity(context);break;
            case oneiromancyStatus: RouteNavigator.openOneiromancy(context);break;
            case calculateListStatus: RouteNavigator.openAllTest(context);break;
        }
    }
  
    // ---------------- arouter主页模块跳转区域 ---------------
    /**
     * 跳转首页
     *
     * @param flags
     */
    public static void openHome(Context context, int flags) {
        // The four home-mode openers all target HOME_MAIN_PATH and differ only in the int under
        // HOME_TYPE_FREEZE_KEY; here it is CODE_ONE_D, value 1. Flags are passed through
        // unchanged, so the caller chooses the launch behaviour.
        ARouter.getInstance()
                .build(RouteConstants.HOME_MAIN_PATH)
                .withInt(RouteConstants.HOME_TYPE_FREEZE_KEY, RouteConstants.CODE_ONE_D)
                .withFlags(flags)
                .navigation(context);
    }

    /**
     * 跳转主页
     *
     * @param flags
     */
    public static void openHomeMode2(Context context, int flags) {
        // Same route as openHome, with type CODE_TWO_C, value 2.
        ARouter.getInstance()
                .build(RouteConstants.HOME_MAIN_PATH)
                .withInt(RouteConstants.HOME_TYPE_FREEZE_KEY, RouteConstants.CODE_TWO_C)
                .withFlags(flags)
                .navigation(context);
    }

    /**
     * 跳转主页
     *
     * @param flags
     */
    public static void openHomeMode3(Context context, int flags) {
        // Same route, with type CODE_THREE_C, value 3.
        ARouter.getInstance()
                .build(RouteConstants.HOME_MAIN_PATH)
                .withInt(RouteConstants.HOME_TYPE_FREEZE_KEY, RouteConstants.CODE_THREE_C)
                .withFlags(flags)
                .navigation(context);
    }

    /**
     * 消息中心快速测算
     * @param context
     * @param flags
     * @param pushType
     */
    public static void openHomeQuickTestPush(Context context, int flags, int pushType) {
        // Type CODE_FOUR_A, value 4, plus pushType under HOME_QUICK_TEST_PUSH_TYPE_KEY.
        ARouter.getInstance()
                .build(RouteConstants.HOME_MAIN_PATH)
                .withInt(RouteConstants.HOME_TYPE_FREEZE_KEY, RouteConstants.CODE_FOUR_A)
                .withInt(RouteConstants.HOME_QUICK_TEST_PUSH_TYPE_KEY, pushType)
                .withFlags(flags)
                .navigation(context);
    }

    /**
     * 消息中心系统消息
     * @param context
     * @param flags
     * @param jumpFlag
     */
    public static void openHomeSystemMessage(Context context, int flags, int jumpFlag){
        // Type CODE_TWENTY, value 20, plus jumpFlag under HOME_SYSTEM_MESSAGE_JUMP_FLAG_KEY;
        // openStatusPage calls this with jumpFlag 0 or 1.
        ARouter.getInstance()
                .build(RouteConstants.HOME_MAIN_PATH)
                .withInt(RouteConstants.HOME_TYPE_FREEZE_KEY, RouteConstants.CODE_TWENTY)
                .withInt(RouteConstants.HOME_SYSTEM_MESSAGE_JUMP_FLAG_KEY, jumpFlag)
                .withFlags(flags)
                .navigation(context);
    }

    // ---------------- arouter模块间跳转区域 ---------------
    public static void openChat(Activity context, String userId, String receiverId, String orderId) {
        // This takes an Activity but navigates without a request code, so no result comes back.
        // The three ids go under the CHAT_* keys.
        ARouter.getInstance()
                .build(RouteConstants.CHAT_PATH)
                .withString(RouteConstants.CHAT_USER_ID_KEY, userId)
                .withString(RouteConstants.CHAT_RECEIVER_ID_KEY, receiverId)
                .withString(RouteConstants.CHAT_ORDER_ID_KEY, orderId)
                .navigation(context);
    }

    public static void openPrivateChat(Context context, String userId, String receiverId) {
        // Like openChat but on the private-chat route, and with no order id.
        ARouter.getInstance()
                .build(RouteConstants.PRIVATE_CHAT_PATH)
                .withString(RouteConstants.PRIVATE_CHAT_USER_ID_KEY, userId)
                .withString(RouteConstants.PRIVATE_CHAT_RECEIVER_ID_KEY, receiverId)
                .navigation(context);
    }

    public static void openMoneyRecord(Context context) {
        // Openers with no extras only build the path and navigate, so the target receives no
        // arguments from here.
        ARouter.getInstance()
                .build(RouteConstants.MONEY_RECORD_PATH)
                .navigation(context);
    }

    public static void openAboutUs(Context context) {
        ARouter.getInstance()
                .build(RouteConstants.ABOUT_US_PATH)
                .navigation(context);
    }

    public static void openCouponsActivity(Context context) {
        // This is the full coupon list, opened by openStatusPage for COUPON_NOT_USE_LIST;
        // openUsableCoupons opens a separate route for a result.
        ARouter.getInstance()
                .build(RouteConstants.COUPONS_PATH)
                .navigation(context);
    }

    /**
     * 跳转大师列表
     * @param context
     */
    public static void openFortunetellerList(Context context) {
        // A plain master list opened by openStatusPage for MASTER_LIST;
        // openFortunetellerListWithService opens the same path with a service bean attached.
        ARouter.getInstance()
                .build(RouteConstants.FORTUNETELLER_LIST_PATH)
                .navigation(context);
    }

    public static void openRecentBrowse(Context context) {
        ARouter.getInstance()
                .build(RouteConstants.RECENT_BROWSE_PATH)
                .navigation(context);
    }

    public static void openConcerned(Context context){
        ARouter.getInstance()
                .build(RouteConstants.CONCERNED_PATH)
                .navigation(context);
    }

    public static void openOneiromancy(Context context){
        // Reached from openStatusPage for the ZGJM status.
        ARouter.getInstance()
                .build(RouteConstants.ONEIROMANCY_PATH)
                .navigation(context);
    }

    public static void openHotArticles(Context context){
        ARouter.getInstance()
                .build(RouteConstants.HOT_ARTICLE_PATH)
                .navigation(context);
    }

    public static void openAllTest(Context context){
        // Reached from openStatusPage for CALCULATE_LIST.
        ARouter.getInstance()
                .build(RouteConstants.ALL_TEST_PATH)
                .navigation(context);
    }

    public static void openHotArticleDetail(Context context, HotArticleBean.DataBean dataBean){
        // The detail screen reads the whole article bean from HOT_ARTICLE_DATA_KEY rather than an
        // id.
        ARouter.getInstance()
                .build(RouteConstants.HOT_ARTICLE_DETAIL_PATH)
                .withParcelable(RouteConstants.HOT_ARTICLE_DATA_KEY, dataBean)
                .navigation(context);
    }

    /**
     * 问题分类
     * @param context
     * @param typeId
     * @param title
     */
    public static void openQuestionScope(Context context, String typeId, String title){
        // Detail type CODE_THREE_B sends the type id and puts the title under QUESTION_SCOPE_KEY
        // rather than QUESTION_TITLE_KEY; it sends no question id.
        ARouter.getInstance()
                .build(RouteConstants.QUESTION_DETAIL_PATH)
                .withInt(RouteConstants.QUESTION_DETAIL_TYPE_KEY, RouteConstants.CODE_THREE_B)
                .withString(RouteConstants.QUESTION_TYPE_ID_KEY, typeId)
                .withString(RouteConstants.QUESTION_SCOPE_KEY, title)
                .navigation(context);
    }

    /**
     * 重新提问
     * @param context
     * @param questionTypeId
     * @param questionId
     * @param questionTitle
     */
    public static void openQuestionDetailById(Context context, String questionTypeId, String questionId, String questionTitle){
        // Detail type CODE_ONE_B is the only question opener that sends QUESTION_ID_KEY;
        // openStatusPage calls it with an empty type id and title.
        ARouter.getInstance()
                .build(RouteConstants.QUESTION_DETAIL_PATH)
                .withInt(RouteConstants.QUESTION_DETAIL_TYPE_KEY, RouteConstants.CODE_ONE_B)
                .withString(RouteConstants.QUESTION_TYPE_ID_KEY, questionTypeId)
                .withString(RouteConstants.QUESTION_ID_KEY, questionId)
                .withString(RouteConstants.QUESTION_TITLE_KEY, questionTitle)
                .navigation(context);
    }

    /**
     * 问题详情
     * @param context
     * @param typeId
     * @param questionTitle
     */
    public static void openQuestionDetailByType(Context context, String typeId, String questionTitle){
        // Detail type CODE_TWO_B sends a type id and title but no question id.
        ARouter.getInstance()
                .build(RouteConstants.QUESTION_DETAIL_PATH)
                .withInt(RouteConstants.QUESTION_DETAIL_TYPE_KEY, RouteConstants.CODE_TWO_B)
                .withString(RouteConstants.QUESTION_TYPE_ID_KEY, typeId)
                .withString(RouteConstants.QUESTION_TITLE_KEY, questionTitle)
                .navigation(context);
    }

    /**
     * 跳转对应类型的订单页面
     *
     * @param context
     */
    public static void openMyOrdersByType(Context context, String type) {
        // type is a string such as "0", "1" or "3" from openStatusPage; openMyOrders opens the
        // same path without ORDER_TYPE_KEY.
        ARouter.getInstance()
                .build(RouteConstants.MY_ORDERS_PATH)
                .withString(RouteConstants.ORDER_TYPE_KEY, type)
                .navigation(context);
    }

    /**
     * 跳转我的订单页面
     *
     * @param context
     */
    public static void openMyOrders(Context context) {
        ARouter.getInstance()
                .build(RouteConstants.MY_ORDERS_PATH)
                .navigation(context);
    }

    /**
     * 跳转我的快速测算页面
     *
     * @param context
     */
    public static void openMyQuickTest(Context context) {
        ARouter.getInstance()
                .build(RouteConstants.MY_QUICK_TEST_PATH)
                .navigation(context);
    }

    /**
     * 跳转对应类型的快速测算页面
     *
     * @param context
     * @param type
     */
    public static void openMyQuickTestByOrderType(Context context, int type) {
        // Unlike openMyOrdersByType, the order type here is an int; openMyQuickTest opens the same
        // path without it.
        ARouter.getInstance()
                .build(RouteConstants.MY_QUICK_TEST_PATH)
                .withInt(RouteConstants.QUICK_TEST_ORDER_TYPE_KEY, type)
                .navigation(context);
    }


    /**
     * 跳转算命先生详情
     *
     * @param context 跳转算命先生详情
     * @param id      算命大师id
     */
    public static void openFortunetellerDetails(Context context, String id, String serviceId) {
        // serviceId may be null, and openFortunetellerDetailsById passes null.
        ARouter.getInstance()
                .build(RouteConstants.FORTUNETELLER_DETAILS_PATH)
                .withString(RouteConstants.FORTUNETELLER_DETAILS_ID_KEY, id)
                .withString(RouteConstants.FORTUNETELLER_SELECTED_SERVICE_ID_KEY, serviceId)
                .navigation(context);
    }

    /**
     * 跳转算命先生详情
     *
     * @param context 跳转算命先生详情
     * @param id      算命大师id
     */
    public static void openFortunetellerDetailsById(Context context, String id) {
        // Delegates with a null serviceId, so the selected-service extra is null.
        openFortunetellerDetails(context, id, null);
    }

    public static void openFortunetellerListWithService(Context context, ServiceBean.DataBean serviceBean) {
        // The service bean goes under LOGIN_TYPE_KEY, the key the login route uses for an int, so
        // the list screen has to read the Parcelable from that key.
        ARouter.getInstance()
                .build(RouteConstants.FORTUNETELLER_LIST_PATH)
                .withParcelable(RouteConstants.LOGIN_TYPE_KEY, serviceBean)
                .navigation(context);
    }

    /**
     * 跳转H5  6 面相测算
     *
     * @param context
     * @param url
     * @param token
     */
    public static void openH5Type6(Context context, String url, String token) {
        // Type 6 sends an empty parameter map, with no auth token and no type id; only the title
        // text and visibility come from token.
        Bundle extraData = new Bundle();
        Map<String, String> params = new LinkedHashMap<>();
        // Map is not Serializable, and the LinkedHashMap cast is what lets putSerializable accept
        // it. Every H5 opener repeats this step.
        extraData.putSerializable(RouteConstants.H5_EXTRA_DATA_PARAMS_KEY, (LinkedHashMap) params);
        openH5Internal(context, RouteConstants.CODE_SIX, url, token, extraData);

    }


    /**
     * 跳转H5  5 论命
     *
     * @param context
     * @param url
     * @param typeId  请求TITLE拿的TYPEID
     */
    public static void openH5Type5(Context context, String url, String token, String authToken, String typeId) {
        // The map keeps insertion order: authToken first when it is non-empty, then typeId. For
        // example, authToken "" and typeId "7" give {typeId=7}. typeId is put even when it is
        // null.
        Bundle extraData = new Bundle();
        Map<String, String> params = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(authToken)) {
            params.put(RouteConstants.AUTH_TOKEN_KEY, authToken);
        }
        params.put(RouteConstants.TYPE_ID_KEY, typeId);
        extraData.putSerializable(RouteConstants.H5_EXTRA_DATA_PARAMS_KEY, (LinkedHashMap) params);
        openH5Internal(context, RouteConstants.CODE_FIVE, url, token, extraData);

    }

    /**
     * 跳转H5  4   关注大师
     *
     * @param context
     * @param url
     * @param token
     * @param authToken
     * @param dataBean
     */
    public static void openH5Type4(Context context, String url, String token, String authToken, AttentionBean.DataBean dataBean) {
        Bundle extraData = new Bundle();
        Map<String, String> params = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(authToken)) {
            params.put(RouteConstants.AUTH_TOKEN_KEY, authToken);
        }
        extraData.putSerializable(RouteConstants.H5_EXTRA_DATA_PARAMS_KEY, (LinkedHashMap) params);
        // Type 4 is the only H5 opener that also puts a Parcelable, the AttentionBean data, next
        // to the params map in the same extras Bundle.
        extraData.putParcelable(RouteConstants.CONCERN_DATA_KEY, dataBean);
        openH5Internal(context, RouteConstants.CODE_FOUR_C, url, token, extraData);

    }

    /**
     * 跳转H5  7  点评
     *
     * @param context
     * @param url
     * @param token
     */
    public static void openH5Type7(Context context, String url, String token, String authToken) {
        // Only the optional auth token goes into the params; an empty or null authToken leaves the
        // map empty.
        Bundle extraData = new Bundle();
        Map<String, String> params = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(authToken)) {
            params.put(RouteConstants.AUTH_TOKEN_KEY, authToken);
        }
        extraData.putSerializable(RouteConstants.H5_EXTRA_DATA_PARAMS_KEY, (LinkedHashMap) params);
        openH5Internal(context, RouteConstants.CODE_SEVEN, url, token, extraData);

    }

    /**
     * 快速测算
     *
     * @param context
     * @param token
     * @param authToken
     */
    public static void openH5Type2(Context context, String url, String token, String authToken) {
        // Same shape as openH5Type7, but with H5 type CODE_TWO_A.
        Bundle extraData = new Bundle();
        Map<String, String> params = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(authToken)) {
            params.put(RouteConstants.AUTH_TOKEN_KEY, authToken);
        }
        extraData.putSerializable(RouteConstants.H5_EXTRA_DATA_PARAMS_KEY, (LinkedHashMap) params);
        openH5Internal(context, RouteConstants.CODE_TWO_A, url, token, extraData);

    }

    /**
     * 输入姓名匹配
     *
     * @param context
     * @param url
     * @param token
     * @param authToken
     */
    public static void openH5Type1(Context context, String token, String url, String authToken) {
        // The parameter order differs from the other H5 openers. The second argument, named token,
        // is forwarded as the page URL, and the third, named url, becomes the title text. The
        // third argument's emptiness also decides title visibility.
        Bundle extraData = new Bundle();
        Map<String, String> params = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(authToken)) {
            params.put(RouteConstants.AUTH_TOKEN_KEY, authToken);
        }
        extraData.putSerializable(RouteConstants.H5_EXTRA_DATA_PARAMS_KEY, (LinkedHashMap) params);
        openH5Internal(context, RouteConstants.CODE_ONE_A, token, url, extraData);
    }

    /**
     * 输入姓名匹配
     *
     * @param context
     * @param url
     * @param token
     * @param authToken
     */
    public static void openH5Type1ForResult(Activity context, String token, String url, String authToken, int requestCode) {
        // Same as openH5Type1, including the swapped string order, but launched for a result with
        // requestCode.
        Bundle extraData = new Bundle();
        Map<String, String> params = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(authToken)) {
            params.put(RouteConstants.AUTH_TOKEN_KEY, authToken);
        }
        extraData.putSerializable(RouteConstants.H5_EXTRA_DATA_PARAMS_KEY, (LinkedHashMap) params);
        openH5InternalForResult(context, RouteConstants.CODE_ONE_A, token, url, extraData, requestCode);
    }

    /**
     * 内部跳转H5，有标题文字时显示标题
     *
     * @param context
     * @param type
     * @param url
     * @param token
     * @param extraData
     */
    private static void openH5Internal(Context context, int type
            , String url, String token, Bundle extraData) {
        // The title string doubles as the visibility switch: null or empty sets
        // H5_TITLE_VISIBLE_KEY to false, and any other text sets it to true. For example, token
        // "Help" gives true with title "Help", while token "" gives false with title "".
        boolean showTitle = !TextUtils.isEmpty(token);
        openH5Internal(
                context
                , type
                , url
                , showTitle
                , token
                , extraData);
    }

    /**
     * 内部跳转H5，有标题文字时显示标题
     *
     * @param context
     * @param type
     * @param url
     * @param token
     * @param extraData
     */
    private static void openH5InternalForResult(Activity context, int type
            , String url, String token, Bundle extraData, int requestCode) {
        // Same derivation as the plain overload; requestCode is passed through unchanged.
        boolean showTitle = !TextUtils.isEmpty(token);
        openH5InternalForResult(
                context
                , type
                , url
                , showTitle
                , token
                , extraData
                , requestCode);
    }

    /**
     * 跳转H5
     *
     * @param context
     * @param titleType
     * @param url
     * @param title
     * @param extraData
     */
    private static void openH5Internal(Context context, int titleType, String url, boolean showTitle, String title, Bundle extraData) {
        // Every H5 opener ends here or in the for-result twin below. Both write the same five
        // extras and have to stay in step, or the H5 screen would receive different data depending
        // on how it was opened.
        ARouter.getInstance()
                .build(RouteConstants.H5_PATH)
                .withInt(RouteConstants.H5_TYPE_KEY, titleType)
                .withString(RouteConstants.H5_URL_KEY, url)
                .withBoolean(RouteConstants.H5_TITLE_VISIBLE_KEY, showTitle)
                .withString(RouteConstants.H5_TITLE_TEXT_KEY, title)
                .withBundle(RouteConstants.H5_EXTRA_DATA_KEY, extraData)
                .navigation(context);
    }

    /**
     * 跳转H5
     *
     * @param context
     * @param titleType
     * @param url
     * @param title
     * @param extraData
     */
    private static void openH5InternalForResult(Activity context, int titleType, String url, boolean showTitle, String title, Bundle extraData, int requestCode) {
        // Navigating with an Activity and a request code starts the route for a result from that
        // Activity.
        ARouter.getInstance()
                .build(RouteConstants.H5_PATH)
                .withInt(RouteConstants.H5_TYPE_KEY, titleType)
                .withString(RouteConstants.H5_URL_KEY, url)
                .withBoolean(RouteConstants.H5_TITLE_VISIBLE_KEY, showTitle)
                .withString(RouteConstants.H5_TITLE_TEXT_KEY, title)
                .withBundle(RouteConstants.H5_EXTRA_DATA_KEY, extraData)
                .navigation(context, requestCode);
    }

    public static void openLogin(Activity activity,int requestCode){
        // Login type CODE_ONE_G, sent without a token.
        ARouter.getInstance()
                .build(RouteConstants.LOGIN_PATH)
                .withInt(RouteConstants.LOGIN_TYPE_KEY,RouteConstants.CODE_ONE_G)
                .navigation(activity,requestCode);
    }

    public static void openLoginWithToken(Activity activity,int requestCode,String token){
        // Login type CODE_TWO_E, with the token under INFORMATION_TOKEN_KEY.
        ARouter.getInstance()
                .build(RouteConstants.LOGIN_PATH)
                .withInt(RouteConstants.LOGIN_TYPE_KEY,RouteConstants.CODE_TWO_E)
                .withString(RouteConstants.INFORMATION_TOKEN_KEY,token)
                .navigation(activity,requestCode);
    }

    public static void openOrderDetail(Activity activity, String orderId,int requestCode){
        // Order detail is opened for a result, with the id under ORDER_ID_KEY.
        ARouter.getInstance()
                .build(RouteConstants.ORDER_PATH)
                .withString(RouteConstants.ORDER_ID_KEY,orderId)
                .navigation(activity,requestCode);
    }

    /**
     * 支付结果
     *
     * @param activity
     */
    public static void openPayResult(Activity activity, String orderId, int requestCode){
        // The order id goes under PAY_ORDER_ID_KEY, and the result returns to the activity with
        // requestCode.
        ARouter.getInstance()
                .build(RouteConstants.PAY_RESULT_PATH)
                .withString(RouteConstants.PAY_ORDER_ID_KEY,orderId)
                .navigation(activity,requestCode);
    }

    /**
     * 大礼包支付结果
     *
     * @param activity
     */
    public static void openLotsPayResult(Activity activity, String orderId, int requestCode){
        // The orderId argument is stored under LOTS_PAY_ORDER_MONEY_KEY, so the result screen has
        // to read it from that key.
        ARouter.getInstance()
                .build(RouteConstants.LOTS_PAY_RESULT_PATH)
                .withString(RouteConstants.LOTS_PAY_ORDER_MONEY_KEY,orderId)
                .navigation(activity,requestCode);
    }


    public static void openUsableCoupons(Activity context, int requestCode, String conditionMoneyStatus, String selectedId) {
        // Both strings go under the COUPONS_* keys, and the route is launched for a result with
        // requestCode.
        ARouter.getInstance()
                .build(RouteConstants.USABLE_COUPONS_PATH)
                .withString(RouteConstants.COUPONS_CONDITION_MONEY_KEY,conditionMoneyStatus)
                .withString(RouteConstants.COUPONS_SELECTED_ID_KEY,selectedId)
                .navigation(context,requestCode);
    }

    /**
     * 知识
     *
     * @param context
     * @param data
     */
    public static void openKnowledge(Context context, KnowledgeBean.DataBean data) {
        ARouter.getInstance()
                .build(RouteConstants.KNOWLEDGE_PATH)
                .withParcelable(RouteConstants.KNOWLEDGE_DATA_KEY, data)
                .navigation(context);
    }

    /**
     * 课堂
     *
     * @param context
     * @param data
     */
    public static void openClassroom(Context context, ClassInfoBean.DataBean data) {
        ARouter.getInstance()
                .build(RouteConstants.CLASSROOM_PATH)
                .withParcelable(RouteConstants.CLASSROOM_DATA_KEY, data)
                .navigation(context);
    }


    /**
     * 微信支付
     *
     * @param activity
     */
    public static void openWxPayEntry(Activity activity, PayBean.DataBean data, int requestCode) {
        // The pay data bean travels as a Parcelable under PAY_ORDER_INFO_KEY, and the route is
        // started for a result.
        ARouter.getInstance()
                .build(RouteConstants.WX_PAY_ENTRY_PATH)
                .withParcelable(RouteConstants.PAY_ORDER_INFO_KEY, data)
                .navigation(activity, requestCode);
    }

    /**
     * 微信H5支付
     *
     * @param activity
     */
    @Deprecated
    public static void openWxPayH5(Activity activity, PayBean.DataBean data, int requestCode) {
        // Marked @Deprecated; it still sends the bean under PAY_H5_ORDER_INFO_KEY for a result.
        ARouter.getInstance()
                .build(RouteConstants.WX_PAY_H5_PATH)
                .withParcelable(RouteConstants.PAY_H5_ORDER_INFO_KEY, data)
                .navigation(activity, requestCode);
    }

    public static void openWithdraw(Activity activity, int requestCode) {
        ARouter.getInstance()
                .build(RouteConstants.WITHDRAW_PATH)
                .navigation(activity, requestCode);
    }

    public static void openClassItem(Context context, ClassroomTypeBean.DataBean.RecordBean dataBean) {
        // The whole record bean goes under CLASS_ID_KEY, not just an id.
        ARouter.getInstance()
                .build(RouteConstants.CLASS_ITEM_PATH)
                .withParcelable(RouteConstants.CLASS_ID_KEY, dataBean)
                .navigation(context);
    }

    public static void openNotice(Activity activity, int requestCode) {
        ARouter.getInstance()
                .build(RouteConstants.NOTICE_PATH)
                .navigation(activity, requestCode);
    }

    public static void openFortunetellerEvaluation(Context context, String orderId) {
        // orderId is stored under FORTUNETELLER_DETAILS_ID_KEY, the same key the details route
        // uses for the master id.
        ARouter.getInstance()
                .build(RouteConstants.FORTUNETELLER_EVALUATION_PATH)
                .withString(RouteConstants.FORTUNETELLER_DETAILS_ID_KEY, orderId)
                .navigation(context);
    }

}
