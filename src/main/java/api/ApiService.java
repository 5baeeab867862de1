/*
 * Declares the app's backend HTTP contract as a Retrofit interface. Each abstract method describes
 * one request: its verb, its path and its query, form or multipart body. Retrofit turns each call
 * into a request against the base URL it was built with. Nearly every method returns an RxJava
 * Observable, so nothing is sent until something subscribes, and each new subscription sends a
 * fresh request. Using Observable requires an RxJava call adapter on the Retrofit instance;
 * checkAppVersion returns a Call instead. Signed-in endpoints pass the token as the header named
 * by AUTH_TOKEN_HEADER, and the interface keeps no state of its own, so methods can be called in
 * any order.
 */
package api;

import com.core.bean.AccountRecordBean;
import com.core.bean.AddConcernClickNumBean;
import com.core.bean.AddQuickTestClickBean;
import com.core.bean.AppVersion;
import com.core.bean.AttentionBean;
import com.core.bean.BankInfo;
import com.core.bean.BannerBean;
import com.core.bean.BaseBean;
import com.core.bean.CaptchaResultBean;
import com.core.bean.ChangeReceiveOrderStatusBean;
import com.core.bean.ChatHistoryBean;
import com.core.bean.ChatListBean;
import com.core.bean.CheckMasterServiceStatusBean;
import com.core.bean.CheckUserInfo;
import com.core.bean.ClassInfoBean;
import com.core.bean.ClassroomBean;
import com.core.bean.ClassroomTypeBean;
import com.core.bean.CommentResultBean;
import com.core.bean.CommonCommitDataResultBean;
import com.core.bean.ConfirmPayBean;
import com.core.bean.CouponListBean;
import com.core.bean.CreateOrderBean;
import com.core.bean.DreamSearchBean;
import com.core.bean.DreamTypeBean;
import com.core.bean.FindMasterBean;
import com.core.bean.FollowCountBean;
import com.core.bean.FollowResultBean;
import com.core.bean.FortuneBean;
import com.core.bean.FortuneBean_v_1_6;
import com.core.bean.FortunetellerOrderListBean;
import com.core.bean.HomeFortuneBean;
import com.core.bean.HotArticleBean;
import com.core.bean.HotRecommendBean;
import com.core.bean.HotSearchBean;
import com.core.bean.KnowledgeBean;
import com.core.bean.LoginResultBean;
import com.core.bean.MasterAnswerBean;
import com.core.bean.MasterAssignedOrderBean;
import com.core.bean.MasterDetailInfoBean;
import com.core.bean.MasterDetailsAllImageBean;
import com.core.bean.MasterDetailsBean;
import com.core.bean.MasterDetailsBean_v_1_4;
import com.core.bean.MasterDetailsImageBean;
import com.core.bean.MasterEvaluationListBean;
import com.core.bean.MasterIsFollowBean;
import com.core.bean.MasterListBean;
import com.core.bean.MasterOrderListBean;
import com.core.bean.MasterServiceBean;
import com.core.bean.MoneyBean;
import com.core.bean.NewOrderBean;
import com.core.bean.OrderChatListBean;
import com.core.bean.OrderCountBean;
import com.core.bean.OrderInfoBean;
import com.core.bean.OrderList;
import com.core.bean.PayBean;
import com.core.bean.PayWayListBean;
import com.core.bean.PhoneExistBean;
import com.core.bean.PraiseBean;
import com.core.bean.PrivateChatCountsBean;
import com.core.bean.ProverbsBean;
import com.core.bean.QTCreateOrderResultBean;
import com.core.bean.QTFeedbackDetailBean;
import com.core.bean.QTGatherFeedbackListBean;
import com.core.bean.QTHotQuestionListBean;
import com.core.bean.QTMasterListBean;
import com.core.bean.QTMasterOrderListBean;
import com.core.bean.QTMasterPriceBean;
import com.core.bean.QTMasterSystem;
import com.core.bean.QTOrderInfoBean;
import com.core.bean.QTOrderListBean;
import com.core.bean.QTOrderMasterListBean;
import com.core.bean.QTQuestionDetailBean;
import com.core.bean.QTQuestionFeedbackListBean;
import com.core.bean.QTQuestionListBean;
import com.core.bean.QTTypeDetailBean;
import com.core.bean.QTTypeListBean;
import com.core.bean.QuickCalculateBean;
import com.core.bean.QuickOrderInfo;
import com.core.bean.RegisterResultBean;
import com.core.bean.ResetPasswordBean;
import com.core.bean.RollAdBean;
import com.core.bean.SearchResultBean;
import com.core.bean.SendSmsBean;
import com.core.bean.ServiceBean;
import com.core.bean.ServiceListBean;
import com.core.bean.ServiceOrderInfo;
import com.core.bean.SyncIncomeBean;
import com.core.bean.SystemMessageListBean;
import com.core.bean.SystemNoticeListBean;
import com.core.bean.TagListBean;
import com.core.bean.TagMasterListBean;
import com.core.bean.TarotSimpleInfoBean;
import com.core.bean.TestCaptchaResultBean;
import com.core.bean.TodayRecommendListBean;
import com.core.bean.TodayRecommendPros;
import com.core.bean.UnreadMsgBean;
import com.core.bean.UpdateChatReadStatusBean;
import com.core.bean.UpdateLoadImgBean;
import com.core.bean.UpdateNoticeReadStatusResultBean;
import com.core.bean.UpdatePasswordBean;
import com.core.bean.UpdateUserInfo;
import com.core.bean.WithdrawResultBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Integer codes 0, 1 and 2, declared as compile-time constants so callers can also use them as
     * switch case labels.
     */
    int MODE_NONE = 0;
    int MODE_SINGLE = 1;
    int MODE_PAIR = 2;
    /**
     * Aliases MODE_SINGLE, so it evaluates to 1; changing MODE_SINGLE's value moves the default
     * with it.
     */
    int MODE_DEFAULT = MODE_SINGLE;

    String AUTH_TOKEN_HEADER = "authToken";

    /**
     * Digit strings "0" to "9" for String-typed parameters; the server receives exactly this text,
     * and the client does no numeric check.
     */
    String OPTION_0 = "0";
    String OPTION_1 = "1";
    String OPTION_2 = "2";
    String OPTION_3 = "3";
    String OPTION_4 = "4";
    String OPTION_5 = "5";
    String OPTION_6 = "6";
    String OPTION_7 = "7";
    String OPTION_8 = "8";
    String OPTION_9 = "9";

    /**
     * A second set of digit strings, "0" to "3". Their values overlap OPTION_*, so a request looks
     * the same whichever set the caller took the value from.
     */
    String CHOICE_0 = "0";
    String CHOICE_1 = "1";
    String CHOICE_2 = "2";
    String CHOICE_3 = "3";

    /**
     * Sort-key texts. findMasterList and getServiceList take sort as a free String, so whatever
     * text is passed, these or any other, goes out unchanged as the sort query value.
     */
    String SORT_DEFAULT = "default";
    String SORT_FOCUS_NUM = "focusnum";
    String SORT_PRICE = "price";

    /**
     * Direction texts for the kind of plain String that the order query parameter of
     * findMasterList and getServiceList accepts; passing null there omits the order query
     * entirely.
     */
    String SORT_DESC = "desc";
    String SORT_ASC = "asc";

    /**
     * Digit strings "0" to "2"; like the other string constants, they are not bound to a specific
     * parameter, so the caller decides where they go.
     */
    String LEVEL_0 = "0";
    String LEVEL_1 = "1";
    String LEVEL_2 = "2";

    /**
     * Literal text a caller can pass as the payWay form field of the payment methods below.
     */
    String PAY_WAY_WXPAY = "wxpay";

    String FLAG_0 = "0";
    String FLAG_1 = "1";

    //按完整地址请求
    @GET
    Observable<ResponseBody> getByUrl(@Url String url);

    /**
     * Paths in this interface start with a slash, so Retrofit resolves them against the host root
     * of the base URL and drops any path segment the base URL carries. This method returns a Call
     * rather than an Observable, so it must be run with execute or enqueue, and each Call object
     * can be executed only once.
     */
    @GET("/version/check")
    Call<AppVersion> checkAppVersion(@Query("channel") String channel);

    /**
     * The device value goes out as a query string, e.g. getAdList("abc") requests
     * /ad/adList?device=abc; a null device omits the parameter.
     */
    @GET("/ad/adList")
    Observable<BannerBean> getAdList(@Query("device") String device);

    /**
     * Uses the same device query and BannerBean response type as getAdList on a different path, so
     * the result can be handled like getAdList's.
     */
    @GET("/ad/calculateAdList")
    Observable<BannerBean> getCalculateAdList(@Query("device") String device);

    /**
     * The wire key is spelled postion and differs from the Java parameter name. A call with device
     * d and position p sends /ad/adListByPostion?device=d&postion=p.
     */
    @GET("/ad/adListByPostion")
    Observable<BannerBean> getAdListByPosition(@Query("device") String device, @Query("postion") String position);

    //验证码接口
    @GET("/app/getCaptcha")
    Observable<ResponseBody> getCaptcha(@Query("phone") String phone);


    //测试发送短信验证码
    @GET("/app/testSendCaptcha")
    Observable<TestCaptchaResultBean> testSendCaptcha(@Query("phone") String phone, @Query("imgCaptcha") String captcha);

    //发送短信验证码
    @FormUrlEncoded
    @POST("/app/sendCaptcha")
    Observable<CaptchaResultBean> sendCaptcha(@Field("phone") String phone, @Field("imgCaptcha") String captcha);

    //发送忘记密码短信验证码
    @FormUrlEncoded
    @POST("/user/forgetPwdSendSms")
    Observable<SendSmsBean> sendForgetPasswordSms(@Field("phone") String phone, @Field("imgCaptcha") String captcha);

    //登陆注册接口
    //登陆
    @FormUrlEncoded
    @POST("/app/login")
    Observable<LoginResultBean> login(@Field("phone") String phone, @Field("password") String password, @Field("registrationId") String registrationId);

    //注册
    @FormUrlEncoded
    @POST("/app/register")
    Observable<RegisterResultBean> register(@Field("phone") String phone, @Field("password") String password, @Field("captcha") String captcha,
                                   @Field("sessionUUID") String sessionUUID, @Field("agentId") String agentId, @Field("referrer") String referrer);

    //验证手机号
    @GET("/user/phoneExist")
    Observable<PhoneExistBean> checkPhoneExist(@Query("phone") String phone);

    //检查用户完善信息
    @GET("/user/checkUserInfo")
    Observable<CheckUserInfo> checkUserInfo(@Header(AUTH_TOKEN_HEADER) String token);

    //完善/修改用户信息
    @Multipart
    @POST("/user/updateUserInfo")
    Observable<UpdateUserInfo> updateUserInfo(@Header(AUTH_TOKEN_HEADER) String token, @Part("nickName") RequestBody nickName,
                                   @Part("sex") RequestBody sex, @Part("birthday") RequestBody birthday, @Part("birthPlace") RequestBody birthPlace,
                                   @Part("address") RequestBody address, @Part MultipartBody.Part file);

    @Multipart
    @POST("/user/updateUserInfo")
    Observable<UpdateUserInfo> updateUserInfoWithImage(@Part("authToken") String authToken, @Part("nickName") String nickName,
                                                   @Part("sex") String sex, @Part("birthday") String birthday, @Part("birthPlace") String birthPlace,
                                                   @Part("address") String address, @Part("headImage\"; filename=\"test.jpg\"") RequestBody file);

    //重置密码
    @FormUrlEncoded
    @POST("/user/resetPwd")
    Observable<ResetPasswordBean> resetPassword(@Field("phone") String phone, @Field("sessionUUID") String uuid,
                                                       @Field("captcha") String captcha, @Field("password") String password);

    //修改密码
    @FormUrlEncoded
    @POST("/user/updatePwd")
    Observable<UpdatePasswordBean> updatePassword(@Header(AUTH_TOKEN_HEADER) String token,
                                                         @Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd, @Field("confirmPwd") String confirmPwd);

    //上传图片
    @Multipart
    @POST("/user/uploadImg")
    Observable<UpdateLoadImgBean> uploadUserImage(@Header(AUTH_TOKEN_HEADER) String token, @Part MultipartBody.Part file);

    //上传图片
    @Multipart
    @POST("/image/upload")
    Observable<UpdateLoadImgBean> uploadImageFile(@Header(AUTH_TOKEN_HEADER) String token, @Part MultipartBody.Part file);

    //上传头像
    @Multipart
    @POST("/user/uploadImg")
    Observable<UpdateLoadImgBean> uploadHeadImage(@Header(AUTH_TOKEN_HEADER) String token, @Part("headImage\"; filename=\"test.jpg\"") RequestBody file);

    //订单模块相关接口
    //获取状态相同的订单列表
    @GET("/order/getOrderListByType")
    Observable<OrderList> getOrderList(@Header(AUTH_TOKEN_HEADER) String token, @Query("type") String status, @Query("current") int current, @Query("size") int size);

    //根据id获取订单信息
    @GET("/order/getOrderInfoById")
    Observable<OrderInfoBean> getOrderInfoById(@Query("orderId") String orderId);

    //根据id获取订单详细信息
    @GET("/order/getOrderById")
    Observable<ServiceOrderInfo> getOrderById(@Query("orderId") String orderId);

    //获取订单数量
    @GET("/order/getOrderCountByType")
    Observable<OrderCountBean> getOrderCountByType(@Header(AUTH_TOKEN_HEADER) String token, @Query("type") String status);

    //获取大师端相同状态的订单列表
    @GET("/order/getMasterOrderListByType")
    Observable<FortunetellerOrderListBean> getMasterOrderListByType(@Header(AUTH_TOKEN_HEADER) String token, @Query("type") String type,
                                                           @Query("current") int current, @Query("size") int size);

    //获取大师端相同状态的订单数量
    @GET("/order/getMasterOrderCountByType")
    Observable<OrderCountBean> getMasterOrderCountByType(@Header(AUTH_TOKEN_HEADER) String token, @Query("type") String type);

    //获取大师端订单的总数量
    @GET("/order/getMasterOrderCounts")
    Observable<OrderCountBean> getMasterOrderCounts(@Header(AUTH_TOKEN_HEADER) String token);

    //获取预约订单
    @GET("/master/getMasterNewOrder")
    Observable<NewOrderBean> getMasterNewOrder(@Header(AUTH_TOKEN_HEADER) String token);

    //大师接受订单
    @FormUrlEncoded
    @POST("/master/masterReceiveOrder")
    Observable<BaseBean> receiveOrder(@Header(AUTH_TOKEN_HEADER) String token, @Field("orderId") String orderId);

    //大师提前结束订单
    @FormUrlEncoded
    @POST("/master/masterEarlyEndOrder")
    Observable<BaseBean> endMasterEarlyOrder(@Header(AUTH_TOKEN_HEADER) String token, @Field("orderId") String orderId);

    //用户确认结束订单
    @FormUrlEncoded
    @POST("/order/userConfirmEndOrder")
    Observable<BaseBean> confirmEndOrder(@Header(AUTH_TOKEN_HEADER) String token, @Field("orderId") String orderId);

    //生成订单
    @FormUrlEncoded
    @POST("/order/createOrder")
    Observable<CreateOrderBean> createServiceOrder(@Header(AUTH_TOKEN_HEADER) String token, @Field("masterId") String masterId, @Field("masterName") String masterName, @Field("typeId") String typeId,
                            @Field("typeName") String typeName, @Field("payMoney") String payMoney, @Field("serviceTime") String time);

    //确认付款
    @FormUrlEncoded
    @POST("/order/confirmPay")
    Observable<ConfirmPayBean> confirmPay(@Header(AUTH_TOKEN_HEADER) String token, @Field("orderId") String orderId,
                                        @Field("orderPay") String orderPay, @Field("orderName") String orderName, @Field("couponId") String couponId, @Field("actualMoney") String actualMoney);

    //获取支付方式
    @GET("/payWay/list")
    Observable<PayWayListBean> getPayWayList(@Query("device") String device);

    //添加快捷评价
    @FormUrlEncoded
    @POST("/quicklyEvaluation/addQuicklyEvaluation")
    Observable<MasterAnswerBean> addQuicklyEvaluation(@Header(AUTH_TOKEN_HEADER) String token, @Field("questionSysId") String questionSysId, @Field("typeId") String typeId,
                                      @Field("typeName") String typeName, @Field("masterOrderId") String masterOrderId, @Field("content") String content);

    //点赞
    @FormUrlEncoded
    @POST("/quicklyEvaluation/goodeValuation")
    Observable<PraiseBean> praiseEvaluation(@Header(AUTH_TOKEN_HEADER) String token, @Query("id") String evaluateId, @Field("status") int status);

    //获取轮播图
    @GET("/rollAd/getRollAdList")
    Observable<RollAdBean> getRollAdList();

    //获取完整图列表
    @GET("/fullAttention/list")
    Observable<AttentionBean> getAttentionList();

    //今日推荐列表
    @GET("/recommendDay/list")
    Observable<TodayRecommendListBean> getTodayRecommendList();

    //今日推荐详情
    @GET("/recommendDay/info")
    Observable<TodayRecommendPros> getTodayRecommendDetail();

    //名言录列表
    @GET("/proverbsDay/list")
    Observable<ProverbsBean> getProverbsList();

    //热搜
    @GET("/hotSearch/list")
    Observable<HotSearchBean> getHotSearchList();

    //每日知识列表
    @GET("/knowledgeDay/list")
    Observable<KnowledgeBean> getKnowledgeList();

    //热门文章列表
    @GET("/hotArticle/list")
    Observable<HotArticleBean> getHotArticleList(@Query("current") int current, @Query("size") int size);

    //热门推荐列表
    @GET("/hotRecommend/list")
    Observable<HotRecommendBean> getHotRecommendList(@Query("current") int current, @Query("size") int size);

    //完整图点击数
    @FormUrlEncoded
    @POST("/fullAttention/addClickNum")
    Observable<AddConcernClickNumBean> addAttentionClick(@Field("id") String id);

    //获取未读消息
    @GET("/instationMsg/unreadMsg")
    Observable<UnreadMsgBean> getUnreadMsg(@Header(AUTH_TOKEN_HEADER) String token);

    //私信未读数
    @GET("/privateChat/PrivateChatCounts")
    Observable<PrivateChatCountsBean> getPrivateChatCounts(@Header(AUTH_TOKEN_HEADER) String token);

    //系统提醒列表
    @GET("/sysmsg/list")
    Observable<SystemMessageListBean> getSystemMessageList(@Header(AUTH_TOKEN_HEADER) String token, @Query("current") int current, @Query("size") int size);

    //私信列表
    @GET("/chat/getChatList")
    Observable<ChatListBean> getChatList(@Header(AUTH_TOKEN_HEADER) String token, @Query("size") int size);

    //系统消息列表
    @GET("/userSysnotice/list")
    Observable<SystemNoticeListBean> getSystemNoticeList(@Header(AUTH_TOKEN_HEADER) String token, @Query("current") int current, @Query("size") int size);

    //更新通知为已读状态
    @FormUrlEncoded
    @POST("/sysmsg/updateSysMsgReadStatus")
    Observable<UpdateNoticeReadStatusResultBean> markSysMsgRead(@Header(AUTH_TOKEN_HEADER) String token, @Field("id") String id);

    /**
     * Pairs with getSystemNoticeList the way markSysMsgRead pairs with getSystemMessageList. Both
     * use the same id field and result type, but the /userSysnotice path decides which kind of
     * record the id refers to.
     */
    @FormUrlEncoded
    @POST("/userSysnotice/updateNoticeReadStatus")
    Observable<UpdateNoticeReadStatusResultBean> markNoticeRead(@Header(AUTH_TOKEN_HEADER) String token, @Field("id") String id);

    //更新未读消息为已读消息
    @FormUrlEncoded
    @POST("/chat/updateChatReadStatus")
    Observable<UpdateChatReadStatusBean> markChatRead(@Header(AUTH_TOKEN_HEADER) String token, @Field("orderId") String orderId);

    //获取聊天记录列表
    @GET("/chat/chatHistory")
    Observable<ChatHistoryBean> getChatHistory(@Header(AUTH_TOKEN_HEADER) String token, @Query("orderId") String orderId,
                                      @Query("current") int current, @Query("size") int size);

    //获取订单聊天列表
    @GET("/chat/getOrderChatList")
    Observable<OrderChatListBean> getOrderChatList(@Header(AUTH_TOKEN_HEADER) String token, @Query("type") int type,
                                          @Query("current") int current, @Query("size") int size);

    //大师评价列表
    @GET("/evaluate/masterEvaluationList")
    Observable<MasterEvaluationListBean> getMasterEvaluationList(@Query("masterId") String masterId,
                                                        @Query("current") int current, @Query("size") int size);

    //大师图片评价列表
    @GET("/evaluate/evaluationListByFilter")
    Observable<MasterEvaluationListBean> getEvaluationListByFilter(@Query("masterId") String masterId, @Query("size") int size);

    //添加评价
    @FormUrlEncoded
    @POST("/evaluate/addEvaluate")
    Observable<CommentResultBean> addEvaluate(@Header(AUTH_TOKEN_HEADER) String token, @Query("masterId") String masterId,
                                     @Query("orderId") String orderId, @Query("typeId") String typeId,
                                     @Query("typeName") String typeName, @Field("content") String content,
                                     @Field("profession") String profession, @Field("friendly") String friendly,
                                     @Field("dealSpeed") String dealSpeed);

    //大师回复评价
    @FormUrlEncoded
    @POST("/evaluate/masterReply")
    Observable<BaseBean> masterReply(@Header(AUTH_TOKEN_HEADER) String token, @Field("orderId") String orderId,
                            @Field("typeId") String typeId, @Field("content") String content);

    //获取首页富大师信息
    @GET("/finaMaster/indexFindMaster")
    Observable<FindMasterBean> getFindMasterIndex();

    //获取富大师列表
    @GET("/finaMaster/findMasterList")
    Observable<ServiceListBean> findMasterList(@Header(AUTH_TOKEN_HEADER) String token, @Query("current") int current, @Query("size") int size,
                                      @Query("sort") String sort, @Query("order") String order);

    //获取测算服务编目
    @GET("/service/serviceList")
    Observable<ServiceBean> getServiceCatalog();

    //获取测算列表
    @GET("/service/list")
    Observable<ServiceListBean> getServiceList(@Header(AUTH_TOKEN_HEADER) String token, @Query("current") int current, @Query("size") int size,
                                      @Query("typeId") String typeId, @Query("sort") String sort, @Query("order") String order);

    //获取关注大师列表
    @GET("/fullAttention/infoList")
    Observable<ServiceListBean> getAttentionInfoList(@Header(AUTH_TOKEN_HEADER) String token, @Query("masterIds") String masterIds);

    //获取大师服务
    @GET("/service/master")
    Observable<MasterServiceBean> getMasterService(@Query("masterId") String masterId);

    //检查大师服务状态
    @GET("/master/checkMasterServiceStatus")
    Observable<CheckMasterServiceStatusBean> checkMasterServiceStatus(@Query("masterId") String masterId);

    //修改大师接单状态
    @FormUrlEncoded
    @POST("/master/serviceConf")
    Observable<ChangeReceiveOrderStatusBean> changeReceiveOrderStatus(@Header(AUTH_TOKEN_HEADER) String token, @Field("reciveOrder") String receiveOrder);

    //按名称搜索大师
    @GET("/master/searchMaster")
    Observable<SearchResultBean> searchMaster(@Query("masterName") String masterName);

    //获取大师基本信息
    @GET("/master/masterBaseInfo")
    Observable<MasterDetailsBean_v_1_4> getMasterBaseInfo(@Header(AUTH_TOKEN_HEADER) String token, @Query("masterId") String masterId);

    //获取大师详情信息
    @GET("/master/masterDetailInfo")
    Observable<MasterDetailInfoBean> getMasterDetailInfo(@Query("masterId") String masterId);

    //获取大师详情图信息
    @GET("/master/masterDetailImage")
    Observable<MasterDetailsImageBean> getMasterDetailImage(@Query("masterId") String masterId);

    //获取大师详情图片列表
    @GET("/master/masterDetailImageList")
    Observable<MasterDetailsAllImageBean> getMasterDetailImageList(@Query("masterId") String masterId);

    //获取大师详情
    @GET("/master/master")
    Observable<MasterDetailsBean> getMasterDetails(@Query("masterId") String masterId);

    //取消关注大师
    @FormUrlEncoded
    @POST("/follow/cancelFollow")
    Observable<FollowResultBean> cancelFollowMaster(@Header(AUTH_TOKEN_HEADER) String token, @Field("masterId") String masterId);

    //关注大师
    @FormUrlEncoded
    @POST("/follow/follow")
    Observable<FollowResultBean> followMaster(@Header(AUTH_TOKEN_HEADER) String token, @Field("masterId") String masterId);

    //获取关注的大师列表
    @GET("/follow/followList")
    Observable<MasterListBean> getFollowList(@Header(AUTH_TOKEN_HEADER) String token);

    //判断是否关注大师
    @GET("/follow/isFollow")
    Observable<MasterIsFollowBean> isFollowingMaster(@Header(AUTH_TOKEN_HEADER) String token, @Query("masterId") String masterId);

    //获取关注数量
    @GET("/follow/followCount")
    Observable<FollowCountBean> getFollowCount(@Header(AUTH_TOKEN_HEADER) String token);

    //获取标签列表
    @GET("/tagIndex/list")
    Observable<TagListBean> getTagList();

    //获取标签大师列表
    @GET("/tagIndex/masterList")
    Observable<TagMasterListBean> getTagMasterList(@Query("id") String tagId);

    /**
     * The only request input is the authToken header; there is no query or body.
     */
    @GET("/fortune/getUserFortune")
    Observable<FortuneBean> getUserFortune(@Header(AUTH_TOKEN_HEADER) String token);

    /**
     * Returns the same PrivateChatCountsBean type as getPrivateChatCounts, but from a /master
     * path, so both results can be handled with the same bean.
     */
    @GET("/master/getNotReadCounts")
    Observable<PrivateChatCountsBean> getUnreadPrivateCounts(@Header(AUTH_TOKEN_HEADER) String token);

    /**
     * The Java name questionId is sent as the questionSysId query key. Because current and size
     * are ints, they are always present, e.g. ("q", 1, 20) yields
     * questionSysId=q&current=1&size=20.
     */
    @GET("/quicklyEvaluation/quicklyEvaluationList")
    Observable<QTQuestionFeedbackListBean> getQuestionFeedbackList(@Query("questionSysId") String questionId, @Query("current") int current, @Query("size") int size);

    /**
     * Pages through evaluations by typeId rather than by question, using the same current and size
     * paging as getQuestionFeedbackList.
     */
    @GET("/quicklyEvaluation/quicklyTypeEvaluationList")
    Observable<QTGatherFeedbackListBean> getTypeEvaluationList(@Query("typeId") String typeId, @Query("current") int current, @Query("size") int size);

    /**
     * Takes both masterOrderId and typeId; if either is null, Retrofit leaves that key out of the
     * query rather than failing on the client.
     */
    @GET("/quicklyEvaluation/quicklyEvaluationInfo")
    Observable<QTFeedbackDetailBean> getQuickEvaluationInfo(@Query("masterOrderId") String masterOrderId, @Query("typeId") String typeId);

    /**
     * The token header identifies the caller and the orderId query narrows the list to one order.
     */
    @GET("/quicklyOrder/userQuicklyMasterOrderList")
    Observable<QTOrderMasterListBean> getUserQuicklyMasterOrderList(@Header(AUTH_TOKEN_HEADER) String token, @Query("orderId") String orderId);

    @FormUrlEncoded
    @POST("/quicklyMaster/reaveOrder")
    Observable<MasterAssignedOrderBean> receiveQuickOrder(@Header(AUTH_TOKEN_HEADER) String token, @Field("orderId") String orderId);

    /**
     * Carries no token, query or body; the request is identical for every caller.
     */
    @GET("/quicklyMaster/sysList")
    Observable<QTMasterSystem>getSystemQuicklyMasters();

    //获取梦想结果列表
    @GET("/crazyDream/list")
    Observable<DreamSearchBean> searchDreams(@Query("id") String dreamId, @Query("title") String title,
                                   @Query("current") int current, @Query("size") int size);

    //获取梦想类型列表
    @GET("/crazyDream/zgjmType")
    Observable<DreamTypeBean> getDreamTypes();

    /**
     * Like getSystemQuicklyMasters, it sends no inputs, but it uses the /quicklyMaster/list path
     * and its own QTMasterListBean result.
     */
    @GET("/quicklyMaster/list")
    Observable<QTMasterListBean> getQuickMasterList();

    /**
     * Price lookup keyed only by the masterId query, with no auth header.
     */
    @GET("/quicklyMaster/getMasterPrice")
    Observable<QTMasterPriceBean> getMasterPrice(@Query("masterId") String masterId);

    /**
     * The Java parameter is named status but goes out under the type query key. This follows
     * getOrderList's pattern of a String type plus int current and size paging.
     */
    @GET("/quicklyOrder/userQuicklyQuestOrderList")
    Observable<QTOrderListBean> getQuickQuestOrderList(@Header(AUTH_TOKEN_HEADER) String token, @Query("type") String status, @Query("current") int current, @Query("size") int size);

    /**
     * Returns the same MasterOrderListBean as getMasterOrderList; only the path and the absence of
     * a token header differ.
     */
    @GET("/quicklyOrder/orderSquareList")
    Observable<MasterOrderListBean> getOrderSquareList();

    /**
     * Same response type as getOrderSquareList, with the token header added and no paging
     * parameters.
     */
    @GET("/quicklyOrder/masterOrderList")
    Observable<MasterOrderListBean> getMasterOrderList(@Header(AUTH_TOKEN_HEADER) String token);


    /**
     * Sends its argument under the orderId query key, whereas getQuickMasterOrderInfo sends its
     * orderId argument under the key id, so the two requests differ on the wire.
     */
    @GET("/quicklyOrder/orderInfo")
    Observable<QTOrderInfoBean> getQuickOrderInfo(@Query("orderId") String orderId);

    /**
     * The orderId argument is sent as the id query key, alongside the token header.
     */
    @GET("/quicklyOrder/userQuicklyMasterOrderInfo")
    Observable<QuickOrderInfo> getQuickMasterOrderInfo(@Header(AUTH_TOKEN_HEADER) String token, @Query("id") String orderId);

    /**
     * Takes four inputs: the token header, type, current and size. The ints are always sent, so a
     * page of 0 goes out as current=0 rather than being omitted.
     */
    @GET("/quicklyOrder/masterQuicklyOrderList")
    Observable<QTMasterOrderListBean> getMasterQuicklyOrderList(@Header(AUTH_TOKEN_HEADER) String token, @Query("type") String type,
                                                       @Query("current") int current, @Query("size") int size);

    /**
     * Same orderId form field and MasterAssignedOrderBean result as receiveQuickOrder, but on the
     * masterReceipt path.
     */
    @FormUrlEncoded
    @POST("/quicklyMaster/masterReceipt")
    Observable<MasterAssignedOrderBean> receiveMasterOrder(@Header(AUTH_TOKEN_HEADER) String token, @Field("orderId") String orderId);

    /**
     * answerId is sent as the form field id. Retrofit URL-encodes form values, so content may
     * contain spaces, ampersands or non-ASCII text.
     */
    @FormUrlEncoded
    @POST("/quicklyMaster/masterAnswer")
    Observable<MasterAnswerBean> replyMasterAnswer(@Header(AUTH_TOKEN_HEADER) String token, @Field("orderId") String orderId, @Field("id") String answerId, @Field("content") String content);

    /**
     * money travels as a String form field, so the client does no numeric formatting; text such as
     * "9.90" reaches the server exactly as passed.
     */
    @FormUrlEncoded
    @POST("/quickly/pay/wxAppPay")
    Observable<PayBean> payQuicklyWxApp(@Header(AUTH_TOKEN_HEADER) String token, @Field("orderId") String orderId, @Field("money") String money, @Field("device") String device);

    /**
     * Same fields as payQuicklyWxApp plus a protocol field, on the wxH5pay path.
     */
    @FormUrlEncoded
    @POST("/quickly/pay/wxH5pay")
    Observable<PayBean> payQuicklyWxH5(@Header(AUTH_TOKEN_HEADER) String token, @Field("orderId") String orderId, @Field("money") String money, @Field("device") String device,
                           @Field("protocol") String protocol);

    /**
     * Form POST without an auth header. The order is selected by orderId alone, and the other six
     * fields carry its details; any null argument is dropped from the body instead of being sent
     * empty.
     */
    @FormUrlEncoded
    @POST("/quicklyOrder/completOrderInfo")
    Observable<CommonCommitDataResultBean> completeOrderInfo(@Field("orderId") String orderId, @Field("name") String name,
                                                    @Field("sex") String sex, @Field("birthday") String birthday,
                                                    @Field("time") String time, @Field("address") String address, @Field("luckyNum") String luckyNum);

    //微信支付
    @FormUrlEncoded
    @POST("/pay/wxAppPay")
    Observable<PayBean> payWxApp(@Header(AUTH_TOKEN_HEADER) String token, @Field("orderId") String orderId, @Field("payWay") String payWay,
                                         @Field("patWayName") String patWayName, @Field("money") String money, @Field("device") String device);

    /**
     * Like payWxApp, with an extra protocol field. The key patWayName is sent exactly as spelled,
     * so changing that spelling changes the key the server receives.
     */
    @FormUrlEncoded
    @POST("/pay/wxpay")
    Observable<PayBean> payWxpay(@Header(AUTH_TOKEN_HEADER) String token, @Field("orderId") String orderId, @Field("payWay") String payWay, @Field("patWayName") String patWayName,
                     @Field("money") String money, @Field("device") String device, @Field("protocol") String protocol);

    //塔罗微信支付
    @FormUrlEncoded
    @POST("/tarot/pay/wxAppPay")
    Observable<PayBean> payTarotWxApp(@Header(AUTH_TOKEN_HEADER) String token, @Field("tarotId") String tarotId, @Field("payWay") String payWay,
                             @Field("money") String money, @Field("device") String device);

    //问题详情
    @GET("/quickly/sysQuicklyQuestionInfo")
    Observable<QTQuestionDetailBean> getQuickQuestionDetail(@Query("id") String questionId);

    //类型详情
    @GET("/quickly/quicklyTypeInfo")
    Observable<QTTypeDetailBean> getQuickTypeDetail(@Query("id") String typeId);


    /**
     * Takes no inputs. A single type is fetched through getQuickTypeDetail, which takes an id.
     */
    @GET("/quickly/quicklyTypeList")
    Observable<QTTypeListBean> getQuickTypeList();

    /**
     * Sends only size, so unlike getQuickQuestionList this list has no current page parameter.
     */
    @GET("/quickly/hotQuestionList")
    Observable<QTHotQuestionListBean> getHotQuestionList(@Query("size") int size);

    //系统问题列表
    @GET("/quickly/sysQuicklyQuestionList")
    Observable<QTQuestionListBean> getQuickQuestionList(@Query("current") int current, @Query("size") int size);

    /**
     * Each map entry becomes one URL-encoded form field, in the map's iteration order. Values are
     * turned into text by Retrofit's string converter, which uses toString by default, so {"a": 1}
     * becomes a=1. Retrofit throws IllegalArgumentException if the map is null or contains a null
     * key or value.
     */
    @FormUrlEncoded
    @POST("/quicklyOrder/createOrder")
    Observable<QTCreateOrderResultBean> createQuicklyOrder(@Header(AUTH_TOKEN_HEADER) String token, @FieldMap Map<String, Object> params);

    /**
     * Sends no token, query or body.
     */
    @GET("/calculateQuickly/list")
    Observable<QuickCalculateBean> getQuickCalculateList();

    /**
     * POSTs the item id as the only form field, with no auth header.
     */
    @FormUrlEncoded
    @POST("/calculateQuickly/addClickNum")
    Observable<AddQuickTestClickBean> addQuickCalculateClick(@Field("id") String id);

    //获取快捷优惠券列表
    @GET("/quicklyMaster/quicklyCouponList")
    Observable<CouponListBean> getQuicklyCouponList(@Header(AUTH_TOKEN_HEADER) String token, @Query("price") String price);

    //获取可用红包
    @GET("/coupon/myCouponList")
    Observable<CouponListBean> getMyCouponList(@Header(AUTH_TOKEN_HEADER) String token, @Query("type") String type);

    //获取塔罗简要信息
    @GET("/tarotInfo/getTarotSimpleInfo")
    Observable<TarotSimpleInfoBean> getTarotSimpleInfo(@Header(AUTH_TOKEN_HEADER) String token, @Query("time") String time);

    //首页运势
    @GET("/fortune/getAppFortune")
    Observable<HomeFortuneBean> getAppFortune(@Header(AUTH_TOKEN_HEADER) String token);

    //运势详情
    @GET("/fortune/appFortuneDetail")
    Observable<FortuneBean_v_1_6> getAppFortuneDetail(@Header(AUTH_TOKEN_HEADER) String token);

    //同步收益接口
    @POST("/master/syncMoney")
    Observable<SyncIncomeBean> syncMoney(@Header(AUTH_TOKEN_HEADER) String token);

    //获取用户拥有的银行卡
    @GET("/master/getBankInfo")
    Observable<BankInfo> getBankInfo(@Header(AUTH_TOKEN_HEADER) String token);

    //取现
    @FormUrlEncoded
    @POST("/master/addMasterCash")
    Observable<WithdrawResultBean> addMasterCash(@Header(AUTH_TOKEN_HEADER) String token, @Field("bankCard") String cardId, @Field("bankName") String bankName,
                                    @Field("money") String money, @Field("bankCode") String bankCode, @Field("bankCity") String city, @Field("bankPro") String province);

    //转账记录
    @GET("/capitalRecord/list")
    Observable<AccountRecordBean> getAccountRecordList(@Header(AUTH_TOKEN_HEADER) String token, @Query("current") int current, @Query("size") int size);

    //获取大师收益
    @GET("/master/getMasterIncome")
    Observable<MoneyBean> getMasterIncome(@Header(AUTH_TOKEN_HEADER) String token);

    //大师提取订单收益
    @FormUrlEncoded
    @POST("/master/masterExtractEarnings")
    Observable<PraiseBean> extractMasterEarnings(@Header(AUTH_TOKEN_HEADER) String token, @Field("orderId") String orderId);

    //签文微信支付
    @FormUrlEncoded
    @POST("/lots/wxAppPay")
    Observable<PayBean> payLotWxApp(@Header(AUTH_TOKEN_HEADER) String token, @Field("lotId") String lotId, @Field("lotName") String lotName,
                                   @Field("payWay") String payWay, @Field("patWayName") String patWayName, @Field("money") String money,
                                   @Field("device") String device, @Field("protocol") String protocol);

    //课程列表
    @GET("/classroom/list")
    Observable<ClassroomBean> getClassroomList(@Query("typeId") String typeId, @Query("current") int current, @Query("size") int size);

    //课程类型列表
    @GET("/classroom/typeList")
    Observable<ClassroomTypeBean> getClassroomTypeList(@Query("current") int current, @Query("size") int size);

    //课程详情
    @GET("/classroom/classInfo")
    Observable<ClassInfoBean> getClassInfo(@Query("id") String classroomId);
}
