/*
 * Holds the route paths and intent-extra keys shared by RouteNavigator and the screens it opens,
 * plus int codes used as extra values. ARouter resolves each path and each key names an extra, so
 * the sending and receiving sides must use the same constant. Changing a string value cuts off any
 * screen that still reads the old one. The int codes are grouped by the extra they travel under,
 * and different groups reuse the same numbers.
 */
package com.common;

/**
 * <p>
 * 路由进出参数等常量定义信息
 * </p>
 */
@SuppressWarnings("WeakerAccess")
public class RouteConstants {

    /**
     * 首页类型
     */
    public static final int CODE_ONE_D = 1;
    /**
     * These values go under HOME_TYPE_FREEZE_KEY: CODE_ONE_D from openHome, CODE_TWO_C from
     * openHomeMode2, CODE_THREE_C from openHomeMode3, CODE_FOUR_A from openHomeQuickTestPush and
     * CODE_TWENTY from openHomeSystemMessage.
     */
    public static final int CODE_TWO_C = 2;
    public static final int CODE_THREE_C = 3;
    public static final int CODE_FOUR_A = 4;
    public static final int CODE_TEN = 10;
    public static final int CODE_TWENTY = 20;

    /**
     * 首页快速测算推送类型
     */
    public static final int CODE_ZERO_D = 0;
    /**
     * Codes in different groups share values: CODE_ONE_D, CODE_ONE_F, CODE_ONE_E and others all
     * equal 1. A code therefore only has meaning together with the key it is stored under.
     */
    public static final int CODE_ONE_F = 1;
    public static final int CODE_TWO_D = 2;

    /**
     * 首页系统消息跳转标识
     */
    public static final int CODE_ZERO_C = 0;
    /**
     * openStatusPage passes the literals 0 and 1 as jumpFlag, which equal these two codes.
     */
    public static final int CODE_ONE_E = 1;

    /**
     * 登录类型
     */
    public static final int CODE_ONE_G = 1;
    /**
     * CODE_ONE_G is sent by openLogin; CODE_TWO_E is sent by openLoginWithToken together with
     * INFORMATION_TOKEN_KEY.
     */
    public static final int CODE_TWO_E = 2;

    /**
     * H5类型
     */
    public static final int CODE_ONE_A = 1;
    /**
     * These values are stored under H5_TYPE_KEY, one for each openH5TypeN helper with the matching
     * number: CODE_ONE_A for type 1, CODE_TWO_A for 2, CODE_FOUR_C for 4, and CODE_FIVE, CODE_SIX
     * and CODE_SEVEN for 5 to 7.
     */
    public static final int CODE_TWO_A = 2;
    public static final int CODE_FOUR_C = 4;
    public static final int CODE_FIVE = 5;
    public static final int CODE_SIX = 6;
    public static final int CODE_SEVEN = 7;

    /**
     * 问题详情类型
     */
    public static final int CODE_ONE_B = 1;
    /**
     * These values are stored under QUESTION_DETAIL_TYPE_KEY: CODE_ONE_B by
     * openQuestionDetailById, CODE_TWO_B by openQuestionDetailByType and CODE_THREE_B by
     * openQuestionScope.
     */
    public static final int CODE_TWO_B = 2;
    public static final int CODE_THREE_B = 3;

    /**
     * 我的测算订单类型
     */
    public static final int CODE_ZERO_B = 0;
    /**
     * openStatusPage passes the literals 0 and 1 to openMyQuickTestByOrderType, which equal these
     * codes.
     */
    public static final int CODE_ONE_C = 1;

    /**
     * 我的订单
     */
    public static final String MY_ORDERS_PATH = "/secondary/aty/myOrder";
    /**
     * Paths follow the /group/aty/name pattern, and ARouter takes the route group from the first
     * segment. ORDER_TYPE_KEY carries a string type, while ORDER_ID_KEY is sent by
     * openOrderDetail.
     */
    public static final String ORDER_PATH = "/secondary/aty/order";
    public static final String ORDER_TYPE_KEY = "extra_order_type";
    public static final String ORDER_ID_KEY = "extra_order_id";


    /**
     * 快速测算
     */
    public static final String QUICK_TEST_URL_KEY = "key_quick_test_url";
    public static final String QUICK_TEST_PATH = "/secondary/aty/quickTest";


    /**
     * 微信支付
     */
    public static final String WX_PAY_ENTRY_PATH = "/secondary/aty/WXPayEntryActivity";
    /**
     * RouteNavigator.openWxPayEntry sends a PayBean.DataBean parcelable to WX_PAY_ENTRY_PATH under
     * PAY_ORDER_INFO_KEY.
     */
    public static final String PAY_ORDER_INFO_KEY = "key_key_pay_order_info";
    public static final String RESULT_ORDER_CHAT_KEY = "key_result_order_chat";

    /**
     * 优惠券
     */
    public static final String USABLE_COUPONS_PATH = "/secondary/aty/UsableCouponsActivity";
    /**
     * openUsableCoupons sends both the condition string and the selected id to the usable-coupons
     * route.
     */
    public static final String COUPONS_CONDITION_MONEY_KEY = "key_coupons_condition_money";
    public static final String COUPONS_PATH = "/secondary/aty/CouponsActivity";
    public static final String COUPONS_SELECTED_ID_KEY = "key_coupons_selected_id";
    public static final String RESULT_COUPON_KEY = "key_result_coupon";


    /**
     * 发现热文
     */
    public static final String HOT_ARTICLE_PATH = "/secondary/aty/HotArticleActivity";
    public static final String HOT_ARTICLE_DATA_KEY = "key_hot_article_data";
    public static final String HOT_ARTICLE_DETAIL_PATH = "/secondary/aty/HotArticleDetail";
    /**
     * The deprecated openWxPayH5 uses WX_PAY_H5_PATH with PAY_H5_ORDER_INFO_KEY; openStatusPage
     * reaches ONEIROMANCY_PATH through openOneiromancy.
     */
    public static final String WX_PAY_H5_PATH = "/secondary/aty/WXPayH5Activity";
    public static final String PAY_H5_ORDER_INFO_KEY = "key_pay_h5_order_info";
    public static final String ONEIROMANCY_PATH = "/secondary/aty/Oneiromancy";

    /**
     * 私聊
     */
    public static final String PRIVATE_CHAT_PATH = "/chat/aty/PrivateChatActivity";
    public static final String PRIVATE_CHAT_USER_ID_KEY = "key_private_chat_user_id";
    public static final String PRIVATE_CHAT_RECEIVER_ID_KEY = "key_private_chat_receiver_id";
    public static final String CONCERNED_PATH = "/secondary/aty/ConcernedActivity";
    public static final String RECENT_BROWSE_PATH = "/secondary/aty/RecentBrowseActivity";

    /**
     * 聊天
     */
    public static final String CHAT_PATH = "/chat/aty/ChatActivity";
    public static final String CHAT_USER_ID_KEY = "key_chat_user_id";
    public static final String CHAT_RECEIVER_ID_KEY = "key_chat_receiver_id";
    public static final String CHAT_ORDER_ID_KEY = "key_chat_order_id";

    /**
     * 修改密码
     */
    public static final String MODIFY_TYPE_KEY = "modify_type";
    public static final String MODIFY_SUCCESS_OLD_PASSWORD_TYPE = "modify_type_modify_success_old_password";
    public static final String MODIFY_SUCCESS_NEW_PASSWORD_TYPE = "modify_type_modify_success_new_password";
    public static final int CODE_ZERO_A = 0;
    public static final int CODE_ONE_H = 1;
    public static final int CODE_TWO_F = 2;
    public static final int CODE_THREE_A = 3;

    /**
     * 关于我们
     */
    public static final String ABOUT_US_PATH = "/secondary/aty/AboutUsActivity";

    /**
     * 首页
     */
    public static final String HOME_MAIN_PATH = "/home/aty/main";
    /**
     * HOME_TYPE_FREEZE_KEY is always set by the home openers; the two keys after it are added only
     * for push mode and system-message mode.
     */
    public static final String HOME_TYPE_FREEZE_KEY = "key_home_type_freeze";
    public static final String HOME_QUICK_TEST_PUSH_TYPE_KEY = "key_home_quick_test_push_type";
    public static final String HOME_SYSTEM_MESSAGE_JUMP_FLAG_KEY = "key_home_system_message_jump_flag";
    public static final String CLASS_ITEM_PATH = "/home/aty/ClassItemActivity";
    /**
     * openClassItem stores a whole RecordBean parcelable under CLASS_ID_KEY, not a bare id.
     */
    public static final String CLASS_ID_KEY = "key_class_id";
    /**
     * 提现
     */
    public static final String WITHDRAW_PATH = "/secondary/aty/WithdrawActivity";
    public static final String WITHDRAW_AVAILABLE_KEY = "key_withdraw_available";

    /**
     * 大礼包支付结果
     */
    public static final String LOTS_PAY_RESULT_PATH = "/secondary/aty/LotsPayResultActivity";
    /**
     * openLotsPayResult stores its orderId argument under this key.
     */
    public static final String LOTS_PAY_ORDER_MONEY_KEY = "key_pay_lots_order_money";
    /**
     * 支付结果
     */
    public static final String PAY_RESULT_PATH = "/secondary/aty/PayResultActivity";
    public static final String PAY_ORDER_ID_KEY = "key_pay_order_id";

    /**
     * 知识
     */
    public static final String KNOWLEDGE_PATH = "/secondary/aty/knowledge";
    public static final String KNOWLEDGE_DATA_KEY = "key_knowledge_data";
    /**
     * 课堂
     */
    public static final String CLASSROOM_PATH = "/secondary/aty/classroom";
    public static final String CLASSROOM_DATA_KEY = "key_classroom_data";

    /**
     * 设置
     */
    public static final String SETTINGS_PATH = "/settings/aty/setting";

    /**
     * 公告消息（包含投诉建议）
     */
    public static final String NOTICE_PATH = "/secondary/aty/NoticeActivity";

    /**
     * 大师列表
     */

    public static final String FORTUNETELLER_LIST_PATH = "/fortuneteller/aty/list";

    /**
     * 全部测算
     */
    public static final String ALL_TEST_PATH = "/secondary/aty/AllTestActivity";

    /**
     * 点评
     */
    public static final String FORTUNETELLER_EVALUATION_PATH = "/fortuneteller/aty/evaluation";

    /**
     * 算命先生详情
     */
    public static final String FORTUNETELLER_DETAILS_PATH = "/fortuneteller/aty/details";
    /**
     * openFortunetellerEvaluation stores an order id under this same key.
     */
    public static final String FORTUNETELLER_DETAILS_ID_KEY = "fortuneteller_details_id";
    /**
     * This is null when the details route is opened through openFortunetellerDetailsById.
     */
    public static final String FORTUNETELLER_SELECTED_SERVICE_ID_KEY = "key_fortuneteller_details_selected_service_id";

    /**
     * 搜索
     */
    public static final String FORTUNETELLER_SEARCH_PATH = "/fortuneteller/aty/search";

    /**
     * 问题分类
     */
    public static final String QUESTION_DETAIL_PATH = "/secondary/aty/QuestionDetailActivity";
    /**
     * QUESTION_ID_KEY is set only by openQuestionDetailById, and QUESTION_SCOPE_KEY only by
     * openQuestionScope.
     */
    public static final String QUESTION_DETAIL_TYPE_KEY = "extra_question_detail_type";
    public static final String QUESTION_TYPE_ID_KEY = "extra_question_type_id";
    public static final String QUESTION_ID_KEY = "extra_question_id";
    public static final String QUESTION_TITLE_KEY = "extra_question_title";
    public static final String QUESTION_SCOPE_KEY = "extra_question_scope";

    /**
     * 我的测算
     */
    public static final String MY_QUICK_TEST_PATH = "/secondary/aty/MyQuickTestActivity";
    public static final String QUICK_TEST_ORDER_TYPE_KEY = "key_quick_test_order_type";

    /**
     * 资金记录
     */
    public static final String MONEY_RECORD_PATH = "/secondary/aty/MoneyRecordActivity";

    /**
     * 登录 注册
     */
    public static final String LOGIN_PATH = "/user/aty/login";
    public static final String LOGIN_TYPE_KEY = "extra_login_type";
    /**
     * This holds the same string as LOGIN_TYPE_KEY, so both name one extra.
     * openFortunetellerListWithService also uses LOGIN_TYPE_KEY, there for a Parcelable.
     */
    public static final String LOGIN_TYPE_KEY_ALT = "extra_login_type";

    public static final String INFORMATION_TOKEN_KEY = "extra_information_token";
    public static final String RESULT_LOGIN_DATA_KEY = "extra_result_login_login_data";
    public static final String RESULT_LOGIN_INFORMATION_DATA_KEY = "extra_result_login_information_data";


    /**
     * H5
     */
    public static final String H5_PATH = "/secondary/aty/H5Activity";
    /**
     * H5_EXTRA_DATA_KEY holds a nested Bundle. That Bundle carries a serializable LinkedHashMap
     * under H5_EXTRA_DATA_PARAMS_KEY, whose entries use TYPE_ID_KEY and AUTH_TOKEN_KEY, and for
     * type 4 a parcelable under CONCERN_DATA_KEY.
     */
    public static final String H5_TYPE_KEY = "key_h5_type";
    public static final String H5_URL_KEY = "key_h5_url";
    public static final String H5_TITLE_VISIBLE_KEY = "key_h5_title_visible";
    public static final String H5_TITLE_TEXT_KEY = "key_h5_title_text";
    public static final String H5_EXTRA_DATA_KEY = "key_h5_extra_data";
    public static final String H5_EXTRA_DATA_PARAMS_KEY = "key_h5_extra_data_params";
    public static final String TYPE_ID_KEY = "typeId";
    public static final String AUTH_TOKEN_KEY = "authToken";
    public static final String CONCERN_DATA_KEY = "concern_data";

}
