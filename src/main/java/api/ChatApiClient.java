/*
 * Builds one Retrofit-backed implementation of ApiService and forwards every interface method to
 * it, plus many extra page-facing names that forward to the same proxy. The static init methods
 * normalize the server address and keep exactly one shared client in sInstance, guarded by the
 * class lock together with sBaseUrl. The client must be initialized before getInstance is used,
 * unless the address is supplied as a system property. Each method only builds an RxJava
 * Observable, or a Retrofit Call for the version check, and passes the caller's arguments through
 * unchanged. No request is sent until the caller subscribes, executes or enqueues.
 */
package api;

import android.content.Context;

import com.common.app.AppInfo;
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

import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口客户端：用 Retrofit（OkHttp、Gson、RxJava2）生成 {@link ApiService} 的实现，所有请求都转给它。
 * <p>
 * 服务器地址来自设置 {@value #SETTING_BASE_URL}：字符串资源 api_base_url 是默认值，同名的系统属性覆盖它
 * （{@link AppInfo#getSetting}）。Application 启动时调用 {@link #init(Context)}，之后
 * {@link #getInstance()} / {@link #getService()} 返回同一个对象。ApiService 的路径以 "/" 开头，
 * 所以地址只取到主机（和端口）为止。
 * <p>
 * 除了 ApiService 的方法，这里还有各页面使用的其他名字，每个都转到它所指的接口；token 由调用方作为参数传入
 * （请求头 authToken）。
 */
public class ChatApiClient implements ApiService {

    /** 服务器地址的设置名（字符串资源名，也是覆盖它的系统属性名）。 */
    public static final String SETTING_BASE_URL = "api_base_url";

    /**
     * The limit for opening the TCP connection. A server that does not accept within 15 seconds
     * makes the subscribed Observable fail with an IOException instead of waiting forever.
     */
    private static final int CONNECT_TIMEOUT_SECONDS = 15;
    /**
     * Used for both the read timeout and the write timeout in the builder. A slow multipart upload
     * and a slow response therefore share the same 30-second limit between bytes.
     */
    private static final int READ_TIMEOUT_SECONDS = 30;

    /**
     * The normalized address, trimmed and ending in "/", from which sInstance was built. It is
     * compared in init to decide whether a rebuild is needed and is read by getBaseUrl; it is only
     * touched under the class lock.
     */
    private static String sBaseUrl;
    /**
     * The shared client returned by getInstance. It is replaced only by init when the normalized
     * address changes. Callers that kept a reference to an older instance keep talking to the
     * older address.
     */
    private static ChatApiClient sInstance;

    /**
     * The normalized address this particular instance was built with. After a re-init with a new
     * address, an older instance still holds its own value, even though the static sBaseUrl has
     * moved on.
     */
    private final String baseUrl;
    /**
     * The Retrofit-generated proxy. Every method below calls into it, and it is fixed for the life
     * of this instance.
     */
    private final ApiService service;

    /**
     * Private, so the only instances are the ones that init creates and stores in sInstance. Each
     * instance gets its own OkHttpClient and Retrofit object.
     */
    private ChatApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        // A fresh OkHttpClient, with its own connection pool and dispatcher, is created per
        // instance. Changing the address therefore never reuses the old client's connections.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        // Retrofit's baseUrl throws IllegalArgumentException for text that is not an http or https
        // URL. A malformed setting therefore fails here, inside init, rather than on the first
        // request.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Retrofit builds a dynamic proxy for the interface. The annotations of each method are
        // parsed on that method's first call, so a bad annotation surfaces on first use, not here.
        this.service = retrofit.create(ApiService.class);
    }

    /**
     * 由 Application 调用：读取服务器地址设置（资源 api_base_url，同名系统属性优先）。
     */
    public static void init(Context context) {
        // The setting is read outside any lock, and only the nested init(String) synchronizes. A
        // blank setting makes that call throw IllegalArgumentException from Application startup.
        init(AppInfo.getSetting(context, com.common.R.string.api_base_url, SETTING_BASE_URL));
    }

    /**
     * 直接指定服务器地址；再次调用会换成新地址的客户端。
     */
    public static synchronized void init(String baseUrl) {
        // Rejects null, empty and whitespace-only input before any state changes. For example, "
        // " trims to length 0 and throws, so sInstance keeps whatever it held before.
        if (baseUrl == null || baseUrl.trim().length() == 0) {
            throw new IllegalArgumentException("empty " + SETTING_BASE_URL);
        }
        // Surrounding spaces are removed before the comparison below. The value " h:80/ " is
        // therefore treated the same as "h:80/".
        String url = baseUrl.trim();
        // Retrofit rejects a base URL whose path does not end in "/". For example, "host/api"
        // becomes "host/api/", and "host/api/" is left as it is.
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        // Rebuilds only when nothing exists yet or the normalized address differs. Calling init
        // again with "h" after "h/" compares "h/" to "h/" and keeps the existing client and its
        // connections.
        if (sInstance == null || !url.equals(sBaseUrl)) {
            // sBaseUrl is updated before the new instance is built, so both statics change
            // together under the same lock.
            sBaseUrl = url;
            sInstance = new ChatApiClient(url);
        }
    }

    /**
     * 没有调用 init 时，只认同名的系统属性。
     */
    public static synchronized ChatApiClient getInstance() {
        // Lazy fallback for code that runs before Application.init, such as tests. Only the system
        // property is consulted, because there is no Context here to read the string resource.
        if (sInstance == null) {
            String url = System.getProperty(SETTING_BASE_URL);
            if (url == null) {
                // Neither init nor the system property supplied an address. The exception message
                // names the init method the caller is expected to have called.
                throw new IllegalStateException("ChatApiClient.init(Context) has not been called");
            }
            // Reentrant on the same class lock. A blank property still throws
            // IllegalArgumentException from init rather than returning null.
            init(url);
        }
        // Either the instance built earlier or the one just created above. The method never
        // returns null, because both failure paths throw.
        return sInstance;
    }

    /**
     * 与 {@link #getInstance()} 相同。
     */
    public static ChatApiClient getService() {
        // Returns this client, not the Retrofit proxy held in the service field. Both names
        // therefore give access to the page aliases as well as the ApiService methods.
        return getInstance();
    }

    /**
     * 当前的服务器地址（以 "/" 结尾），图片和安装包的地址也用它；未初始化时为 null。
     */
    public static synchronized String getBaseUrl() {
        // Synchronized so that a caller on another thread sees the address written by the latest
        // init. This is the normalized form, ending in "/".
        return sBaseUrl;
    }

    // ---------------------------------------------------------------------------------------
    // ApiService
    // ---------------------------------------------------------------------------------------

    @Override
    public Observable<ResponseBody> getByUrl(String url) {
        // The only method that takes a full address instead of a fixed path, and the body comes
        // back unparsed. The subscriber must read and close the ResponseBody itself.
        return service.getByUrl(url);
    }

    /**
     * The only method here that returns a Retrofit Call instead of an Observable. The caller must
     * execute or enqueue it, and a Call can be run only once, so a retry needs clone().
     */
    @Override
    public Call<AppVersion> checkAppVersion(String channel) {
        return service.checkAppVersion(channel);
    }

    /**
     * Also reached through getMineBanners. A change here affects both names.
     */
    @Override
    public Observable<BannerBean> getAdList(String device) {
        return service.getAdList(device);
    }

    @Override
    public Observable<BannerBean> getCalculateAdList(String device) {
        return service.getCalculateAdList(device);
    }

    /**
     * Also reached through getBanners, which forwards device and position in the same order.
     */
    @Override
    public Observable<BannerBean> getAdListByPosition(String device, String position) {
        return service.getAdListByPosition(device, position);
    }

    /**
     * The body is raw bytes, not JSON parsed by Gson, so the Gson converter is not involved.
     * sendVerificationCode forwards to this same method.
     */
    @Override
    public Observable<ResponseBody> getCaptcha(String phone) {
        return service.getCaptcha(phone);
    }

    /**
     * Reached as well through registerByCode. Both names hit the same endpoint and return the same
     * bean type.
     */
    @Override
    public Observable<TestCaptchaResultBean> testSendCaptcha(String phone, String captcha) {
        return service.testSendCaptcha(phone, captcha);
    }

    /**
     * The two-argument login alias forwards here, so login(phone, x) sends an SMS code while
     * login(phone, pwd, id) signs in. Which one runs depends only on how many arguments are
     * passed.
     */
    @Override
    public Observable<CaptchaResultBean> sendCaptcha(String phone, String captcha) {
        return service.sendCaptcha(phone, captcha);
    }

    @Override
    public Observable<SendSmsBean> sendForgetPasswordSms(String phone, String captcha) {
        return service.sendForgetPasswordSms(phone, captcha);
    }

    /**
     * The three strings are positional and all of the same type. Swapping password and
     * registrationId still compiles, and the server receives the wrong values.
     */
    @Override
    public Observable<LoginResultBean> login(String phone, String password, String registrationId) {
        return service.login(phone, password, registrationId);
    }

    /**
     * Six same-typed string parameters are forwarded in order. The argument order at the call site
     * is the only thing that keeps, for example, captcha and sessionUUID apart.
     */
    @Override
    public Observable<RegisterResultBean> register(String phone, String password, String captcha, String sessionUUID, String agentId, String referrer) {
        return service.register(phone, password, captcha, sessionUUID, agentId, referrer);
    }

    @Override
    public Observable<PhoneExistBean> checkPhoneExist(String phone) {
        return service.checkPhoneExist(phone);
    }

    @Override
    public Observable<CheckUserInfo> checkUserInfo(String token) {
        return service.checkUserInfo(token);
    }

    /**
     * Every text field is a RequestBody part and the picture is a MultipartBody.Part. The caller
     * builds each part, including its content type, before calling.
     */
    @Override
    public Observable<UpdateUserInfo> updateUserInfo(String token, RequestBody nickName, RequestBody sex, RequestBody birthday, RequestBody birthPlace, RequestBody address, MultipartBody.Part file) {
        return service.updateUserInfo(token, nickName, sex, birthday, birthPlace, address, file);
    }

    @Override
    public Observable<UpdateUserInfo> updateUserInfoWithImage(String authToken, String nickName, String sex, String birthday, String birthPlace, String address, RequestBody file) {
        // Unlike updateUserInfo, the text fields here are plain Strings and only the image is a
        // RequestBody. Callers cannot reuse one set of arguments for both methods.
        return service.updateUserInfoWithImage(authToken, nickName, sex, birthday, birthPlace, address, file);
    }

    @Override
    public Observable<ResetPasswordBean> resetPassword(String phone, String uuid, String captcha, String password) {
        return service.resetPassword(phone, uuid, captcha, password);
    }

    @Override
    public Observable<UpdatePasswordBean> updatePassword(String token, String oldPwd, String newPwd, String confirmPwd) {
        return service.updatePassword(token, oldPwd, newPwd, confirmPwd);
    }

    @Override
    public Observable<UpdateLoadImgBean> uploadUserImage(String token, MultipartBody.Part file) {
        // The uploadHeadImage overload that takes a Part forwards here. uploadHeadImage with a
        // RequestBody goes to a different method below, so the argument type alone picks the
        // endpoint.
        return service.uploadUserImage(token, file);
    }

    @Override
    public Observable<UpdateLoadImgBean> uploadImageFile(String token, MultipartBody.Part file) {
        // Both uploadImg and uploadImage forward here. The three names send identical requests.
        return service.uploadImageFile(token, file);
    }

    @Override
    public Observable<UpdateLoadImgBean> uploadHeadImage(String token, RequestBody file) {
        // Shares its name with the Part-based alias further down. Passing a literal null as the
        // file is ambiguous between the two overloads and does not compile without a cast.
        return service.uploadHeadImage(token, file);
    }

    /**
     * current and size go to the server unchanged. Whether the first page is 0 or 1 is decided by
     * the server, not here; getUserOrders passes its type argument into the status slot.
     */
    @Override
    public Observable<OrderList> getOrderList(String token, String status, int current, int size) {
        return service.getOrderList(token, status, current, size);
    }

    /**
     * Returns OrderInfoBean. getOrderById below takes the same orderId but returns a different
     * bean, so the two are not interchangeable. getOrderInfo and getOrderChat both forward here.
     */
    @Override
    public Observable<OrderInfoBean> getOrderInfoById(String orderId) {
        return service.getOrderInfoById(orderId);
    }

    @Override
    public Observable<ServiceOrderInfo> getOrderById(String orderId) {
        // Returns ServiceOrderInfo for the same orderId type. getServiceOrderInfo is its only
        // alias.
        return service.getOrderById(orderId);
    }

    @Override
    public Observable<OrderCountBean> getOrderCountByType(String token, String status) {
        return service.getOrderCountByType(token, status);
    }

    @Override
    public Observable<FortunetellerOrderListBean> getMasterOrderListByType(String token, String type, int current, int size) {
        // getFortunetellerOrders forwards here with the same four arguments in the same order.
        return service.getMasterOrderListByType(token, type, current, size);
    }

    @Override
    public Observable<OrderCountBean> getMasterOrderCountByType(String token, String type) {
        // The result bean is the same type as that of getOrderCountByType and
        // getMasterOrderCounts, so one parser on the page handles all three.
        return service.getMasterOrderCountByType(token, type);
    }

    @Override
    public Observable<OrderCountBean> getMasterOrderCounts(String token) {
        return service.getMasterOrderCounts(token);
    }

    @Override
    public Observable<NewOrderBean> getMasterNewOrder(String token) {
        // Reached as well through getNewOrder.
        return service.getMasterNewOrder(token);
    }

    @Override
    public Observable<BaseBean> receiveOrder(String token, String orderId) {
        // requestConfirm forwards here. Despite its name, the alias accepts an order rather than
        // confirming one.
        return service.receiveOrder(token, orderId);
    }

    @Override
    public Observable<BaseBean> endMasterEarlyOrder(String token, String orderId) {
        // requestEvaluation forwards here. Despite its name, the alias ends the order early.
        return service.endMasterEarlyOrder(token, orderId);
    }

    @Override
    public Observable<BaseBean> confirmEndOrder(String token, String orderId) {
        // confirmOrder forwards here with the same token and orderId.
        return service.confirmEndOrder(token, orderId);
    }

    @Override
    public Observable<CreateOrderBean> createServiceOrder(String token, String masterId, String masterName, String typeId, String typeName, String payMoney, String time) {
        // Money and time are sent as Strings, so no number formatting happens here. createOrder
        // passes its serviceTime argument into the time slot.
        return service.createServiceOrder(token, masterId, masterName, typeId, typeName, payMoney, time);
    }

    @Override
    public Observable<ConfirmPayBean> confirmPay(String token, String orderId, String orderPay, String orderName, String couponId, String actualMoney) {
        // orderPay and actualMoney are both Strings. A couponId that does not fit the order is
        // left to the server to reject.
        return service.confirmPay(token, orderId, orderPay, orderName, couponId, actualMoney);
    }

    @Override
    public Observable<PayWayListBean> getPayWayList(String device) {
        return service.getPayWayList(device);
    }

    @Override
    public Observable<MasterAnswerBean> addQuicklyEvaluation(String token, String questionSysId, String typeId, String typeName, String masterOrderId, String content) {
        // submitMasterAnswer forwards here with the same six arguments in the same order.
        return service.addQuicklyEvaluation(token, questionSysId, typeId, typeName, masterOrderId, content);
    }

    @Override
    public Observable<PraiseBean> praiseEvaluation(String token, String evaluateId, int status) {
        // status is an int passed unchanged. The praise alias documents the values it uses, and
        // nothing here checks the range.
        return service.praiseEvaluation(token, evaluateId, status);
    }

    @Override
    public Observable<RollAdBean> getRollAdList() {
        // getRollAdConfig forwards here.
        return service.getRollAdList();
    }

    @Override
    public Observable<AttentionBean> getAttentionList() {
        // getAttention forwards here.
        return service.getAttentionList();
    }

    @Override
    public Observable<TodayRecommendListBean> getTodayRecommendList() {
        return service.getTodayRecommendList();
    }

    @Override
    public Observable<TodayRecommendPros> getTodayRecommendDetail() {
        // getTodayRecommendPros forwards here. The ApiService name and the alias refer to the same
        // request.
        return service.getTodayRecommendDetail();
    }

    @Override
    public Observable<ProverbsBean> getProverbsList() {
        return service.getProverbsList();
    }

    @Override
    public Observable<HotSearchBean> getHotSearchList() {
        // getHotSearch forwards here.
        return service.getHotSearchList();
    }

    @Override
    public Observable<KnowledgeBean> getKnowledgeList() {
        // getHomeSection forwards here.
        return service.getKnowledgeList();
    }

    @Override
    public Observable<HotArticleBean> getHotArticleList(int current, int size) {
        // getHotArticles forwards here. Paging values are not checked, so a size of 0 reaches the
        // server as it is.
        return service.getHotArticleList(current, size);
    }

    @Override
    public Observable<HotRecommendBean> getHotRecommendList(int current, int size) {
        return service.getHotRecommendList(current, size);
    }

    @Override
    public Observable<AddConcernClickNumBean> addAttentionClick(String id) {
        // addConcernClick forwards here. Each subscription sends one more click report, so
        // subscribing twice counts twice.
        return service.addAttentionClick(id);
    }

    @Override
    public Observable<UnreadMsgBean> getUnreadMsg(String token) {
        return service.getUnreadMsg(token);
    }

    @Override
    public Observable<PrivateChatCountsBean> getPrivateChatCounts(String token) {
        // Same bean type as getUnreadPrivateCounts, but a different method on the proxy.
        // getUserExtras forwards here, not there.
        return service.getPrivateChatCounts(token);
    }

    @Override
    public Observable<SystemMessageListBean> getSystemMessageList(String token, int current, int size) {
        return service.getSystemMessageList(token, current, size);
    }

    @Override
    public Observable<ChatListBean> getChatList(String token, int size) {
        // Takes a size but no page number. The getPrivateChatCounts overload with an int forwards
        // here and returns ChatListBean, not PrivateChatCountsBean.
        return service.getChatList(token, size);
    }

    @Override
    public Observable<SystemNoticeListBean> getSystemNoticeList(String token, int current, int size) {
        return service.getSystemNoticeList(token, current, size);
    }

    @Override
    public Observable<UpdateNoticeReadStatusResultBean> markSysMsgRead(String token, String id) {
        // Shares its result bean with markNoticeRead. The two differ only in which proxy method,
        // and so which request, is used.
        return service.markSysMsgRead(token, id);
    }

    @Override
    public Observable<UpdateNoticeReadStatusResultBean> markNoticeRead(String token, String id) {
        return service.markNoticeRead(token, id);
    }

    @Override
    public Observable<UpdateChatReadStatusBean> markChatRead(String token, String orderId) {
        // updateChatReadStatus forwards here.
        return service.markChatRead(token, orderId);
    }

    @Override
    public Observable<ChatHistoryBean> getChatHistory(String token, String orderId, int current, int size) {
        // Paging is per order: current and size page through the messages of one orderId.
        return service.getChatHistory(token, orderId, current, size);
    }

    @Override
    public Observable<OrderChatListBean> getOrderChatList(String token, int type, int current, int size) {
        // queryOrderList forwards here. The int type is passed unchanged, without any check.
        return service.getOrderChatList(token, type, current, size);
    }

    @Override
    public Observable<MasterEvaluationListBean> getMasterEvaluationList(String masterId, int current, int size) {
        // evaluationPage forwards here. evaluationList below uses the filtered variant, which
        // takes only a size.
        return service.getMasterEvaluationList(masterId, current, size);
    }

    @Override
    public Observable<MasterEvaluationListBean> getEvaluationListByFilter(String masterId, int size) {
        return service.getEvaluationListByFilter(masterId, size);
    }

    @Override
    public Observable<CommentResultBean> addEvaluate(String token, String masterId, String orderId, String typeId, String typeName, String content, String profession, String friendly, String dealSpeed) {
        // Nine positional strings. submitComment forwards them in the same order, so the three
        // rating strings must stay in profession, friendly, dealSpeed order at the call site.
        return service.addEvaluate(token, masterId, orderId, typeId, typeName, content, profession, friendly, dealSpeed);
    }

    @Override
    public Observable<BaseBean> masterReply(String token, String orderId, String typeId, String content) {
        // Has no alias in this class.
        return service.masterReply(token, orderId, typeId, content);
    }

    @Override
    public Observable<FindMasterBean> getFindMasterIndex() {
        // getFindMaster forwards here.
        return service.getFindMasterIndex();
    }

    @Override
    public Observable<ServiceListBean> findMasterList(String token, int current, int size, String sort, String order) {
        // The five-argument getFortunetellerList overload forwards here. The six-argument overload
        // goes to getServiceList, so adding a typeId switches to a different request.
        return service.findMasterList(token, current, size, sort, order);
    }

    @Override
    public Observable<ServiceBean> getServiceCatalog() {
        return service.getServiceCatalog();
    }

    @Override
    public Observable<ServiceListBean> getServiceList(String token, int current, int size, String typeId, String sort, String order) {
        // The six-argument getFortunetellerList overload forwards here. typeId sits between the
        // paging and the sort arguments.
        return service.getServiceList(token, current, size, typeId, sort, order);
    }

    @Override
    public Observable<ServiceListBean> getAttentionInfoList(String token, String masterIds) {
        // masterIds is a single String. Any joining of several ids is done by the caller.
        return service.getAttentionInfoList(token, masterIds);
    }

    @Override
    public Observable<MasterServiceBean> getMasterService(String masterId) {
        // masterServices forwards here.
        return service.getMasterService(masterId);
    }

    @Override
    public Observable<CheckMasterServiceStatusBean> checkMasterServiceStatus(String masterId) {
        // checkServiceStatus forwards here.
        return service.checkMasterServiceStatus(masterId);
    }

    @Override
    public Observable<ChangeReceiveOrderStatusBean> changeReceiveOrderStatus(String token, String receiveOrder) {
        // receiveOrder is a String rather than a boolean and is sent exactly as given.
        return service.changeReceiveOrderStatus(token, receiveOrder);
    }

    @Override
    public Observable<SearchResultBean> searchMaster(String masterName) {
        // search forwards here.
        return service.searchMaster(masterName);
    }

    @Override
    public Observable<MasterDetailsBean_v_1_4> getMasterBaseInfo(String token, String masterId) {
        // masterDetails forwards here. This is the only master-detail request that also takes a
        // token.
        return service.getMasterBaseInfo(token, masterId);
    }

    @Override
    public Observable<MasterDetailInfoBean> getMasterDetailInfo(String masterId) {
        // masterInfo forwards here.
        return service.getMasterDetailInfo(masterId);
    }

    @Override
    public Observable<MasterDetailsImageBean> getMasterDetailImage(String masterId) {
        return service.getMasterDetailImage(masterId);
    }

    @Override
    public Observable<MasterDetailsAllImageBean> getMasterDetailImageList(String masterId) {
        // masterImages forwards here. getMasterDetailImage above returns a different bean type and
        // has no alias.
        return service.getMasterDetailImageList(masterId);
    }

    @Override
    public Observable<MasterDetailsBean> getMasterDetails(String masterId) {
        return service.getMasterDetails(masterId);
    }

    @Override
    public Observable<FollowResultBean> cancelFollowMaster(String token, String masterId) {
        // unfollow forwards here. follow maps to followMaster in the same way.
        return service.cancelFollowMaster(token, masterId);
    }

    @Override
    public Observable<FollowResultBean> followMaster(String token, String masterId) {
        return service.followMaster(token, masterId);
    }

    @Override
    public Observable<MasterListBean> getFollowList(String token) {
        return service.getFollowList(token);
    }

    @Override
    public Observable<MasterIsFollowBean> isFollowingMaster(String token, String masterId) {
        // checkFollow forwards here.
        return service.isFollowingMaster(token, masterId);
    }

    @Override
    public Observable<FollowCountBean> getFollowCount(String token) {
        return service.getFollowCount(token);
    }

    @Override
    public Observable<TagListBean> getTagList() {
        return service.getTagList();
    }

    @Override
    public Observable<TagMasterListBean> getTagMasterList(String tagId) {
        return service.getTagMasterList(tagId);
    }

    @Override
    public Observable<FortuneBean> getUserFortune(String token) {
        // Returns FortuneBean. getAppFortune and getAppFortuneDetail below return other beans, and
        // the page aliases use those two, not this one.
        return service.getUserFortune(token);
    }

    @Override
    public Observable<PrivateChatCountsBean> getUnreadPrivateCounts(String token) {
        // getChatCount forwards here. getPrivateChatCounts(token) returns the same bean type but
        // goes to another request.
        return service.getUnreadPrivateCounts(token);
    }

    @Override
    public Observable<QTQuestionFeedbackListBean> getQuestionFeedbackList(String questionId, int current, int size) {
        // getQuestionFeedbacks forwards here.
        return service.getQuestionFeedbackList(questionId, current, size);
    }

    @Override
    public Observable<QTGatherFeedbackListBean> getTypeEvaluationList(String typeId, int current, int size) {
        // getGatherFeedbacks forwards here.
        return service.getTypeEvaluationList(typeId, current, size);
    }

    @Override
    public Observable<QTFeedbackDetailBean> getQuickEvaluationInfo(String masterOrderId, String typeId) {
        return service.getQuickEvaluationInfo(masterOrderId, typeId);
    }

    @Override
    public Observable<QTOrderMasterListBean> getUserQuicklyMasterOrderList(String token, String orderId) {
        return service.getUserQuicklyMasterOrderList(token, orderId);
    }

    @Override
    public Observable<MasterAssignedOrderBean> receiveQuickOrder(String token, String orderId) {
        // acceptOrder forwards here. assignOrder goes to receiveMasterOrder, which returns the
        // same bean type, so mixing the two compiles without complaint.
        return service.receiveQuickOrder(token, orderId);
    }

    @Override
    public Observable<QTMasterSystem> getSystemQuicklyMasters() {
        // getMasterList forwards here. getMasterListExtra goes to getQuickMasterList instead.
        return service.getSystemQuicklyMasters();
    }

    @Override
    public Observable<DreamSearchBean> searchDreams(String dreamId, String title, int current, int size) {
        // Both dreamId and title are passed as given, and either may be empty or null depending on
        // what the server accepts.
        return service.searchDreams(dreamId, title, current, size);
    }

    @Override
    public Observable<DreamTypeBean> getDreamTypes() {
        return service.getDreamTypes();
    }

    @Override
    public Observable<QTMasterListBean> getQuickMasterList() {
        return service.getQuickMasterList();
    }

    @Override
    public Observable<QTMasterPriceBean> getMasterPrice(String masterId) {
        return service.getMasterPrice(masterId);
    }

    @Override
    public Observable<QTOrderListBean> getQuickQuestOrderList(String token, String status, int current, int size) {
        // status is a String here, while getMasterQuicklyOrderList takes a String type. Neither is
        // checked before sending.
        return service.getQuickQuestOrderList(token, status, current, size);
    }

    @Override
    public Observable<MasterOrderListBean> getOrderSquareList() {
        // getGrabOrders forwards here.
        return service.getOrderSquareList();
    }

    @Override
    public Observable<MasterOrderListBean> getMasterOrderList(String token) {
        // getAssignedOrders forwards here, with the same bean type as the order-square list.
        return service.getMasterOrderList(token);
    }

    @Override
    public Observable<QTOrderInfoBean> getQuickOrderInfo(String orderId) {
        // One-argument form without a token. The two-argument getQuickOrderInfo overload goes to
        // getQuickMasterOrderInfo, which returns a different bean, so the argument count picks the
        // request.
        return service.getQuickOrderInfo(orderId);
    }

    @Override
    public Observable<QuickOrderInfo> getQuickMasterOrderInfo(String token, String orderId) {
        // Reached as well through the two-argument getQuickOrderInfo overload.
        return service.getQuickMasterOrderInfo(token, orderId);
    }

    @Override
    public Observable<QTMasterOrderListBean> getMasterQuicklyOrderList(String token, String type, int current, int size) {
        return service.getMasterQuicklyOrderList(token, type, current, size);
    }

    @Override
    public Observable<MasterAssignedOrderBean> receiveMasterOrder(String token, String orderId) {
        // assignOrder forwards here.
        return service.receiveMasterOrder(token, orderId);
    }

    @Override
    public Observable<MasterAnswerBean> replyMasterAnswer(String token, String orderId, String answerId, String content) {
        return service.replyMasterAnswer(token, orderId, answerId, content);
    }

    @Override
    public Observable<PayBean> payQuicklyWxApp(String token, String orderId, String money, String device) {
        // requestWxPay forwards here. money is a String and is forwarded exactly as given.
        return service.payQuicklyWxApp(token, orderId, money, device);
    }

    @Override
    public Observable<PayBean> payQuicklyWxH5(String token, String orderId, String money, String device, String protocol) {
        // requestWxPayH5 forwards here. It differs from the App variant by the extra protocol
        // argument.
        return service.payQuicklyWxH5(token, orderId, money, device, protocol);
    }

    @Override
    public Observable<CommonCommitDataResultBean> completeOrderInfo(String orderId, String name, String sex, String birthday, String time, String address, String luckyNum) {
        // Takes no token, unlike the other order calls here. commitUserInfo forwards the same
        // seven arguments in order.
        return service.completeOrderInfo(orderId, name, sex, birthday, time, address, luckyNum);
    }

    @Override
    public Observable<PayBean> payWxApp(String token, String orderId, String payWay, String patWayName, String money, String device) {
        // The parameter named patWayName is forwarded as the fifth argument. Keeping the order at
        // the call site matters, because payWay and patWayName are both Strings.
        return service.payWxApp(token, orderId, payWay, patWayName, money, device);
    }

    @Override
    public Observable<PayBean> payWxpay(String token, String orderId, String payWay, String patWayName, String money, String device, String protocol) {
        // Same as payWxApp plus a protocol string at the end.
        return service.payWxpay(token, orderId, payWay, patWayName, money, device, protocol);
    }

    @Override
    public Observable<PayBean> payTarotWxApp(String token, String tarotId, String payWay, String money, String device) {
        // createTraitWxPayOrder forwards here. It has no payWayName argument, unlike the lot and
        // service payments.
        return service.payTarotWxApp(token, tarotId, payWay, money, device);
    }

    @Override
    public Observable<QTQuestionDetailBean> getQuickQuestionDetail(String questionId) {
        // getQuestionDetail forwards here.
        return service.getQuickQuestionDetail(questionId);
    }

    @Override
    public Observable<QTTypeDetailBean> getQuickTypeDetail(String typeId) {
        // getGatherDetail forwards here.
        return service.getQuickTypeDetail(typeId);
    }

    @Override
    public Observable<QTTypeListBean> getQuickTypeList() {
        // getQuestionCount forwards here. Despite that name, the alias returns the type list
        // rather than a count.
        return service.getQuickTypeList();
    }

    @Override
    public Observable<QTHotQuestionListBean> getHotQuestionList(int size) {
        return service.getHotQuestionList(size);
    }

    @Override
    public Observable<QTQuestionListBean> getQuickQuestionList(int current, int size) {
        // getQuestionList forwards here with the same paging arguments.
        return service.getQuickQuestionList(current, size);
    }

    @Override
    public Observable<QTCreateOrderResultBean> createQuicklyOrder(String token, Map<String, Object> params) {
        // The map is handed over unchanged. Its keys and values are built by the caller, and
        // nothing here checks them.
        return service.createQuicklyOrder(token, params);
    }

    @Override
    public Observable<QuickCalculateBean> getQuickCalculateList() {
        // getHomeModule forwards here.
        return service.getQuickCalculateList();
    }

    @Override
    public Observable<AddQuickTestClickBean> addQuickCalculateClick(String id) {
        // addQuickTestClick forwards here. Each subscription reports one click.
        return service.addQuickCalculateClick(id);
    }

    @Override
    public Observable<CouponListBean> getQuicklyCouponList(String token, String price) {
        // price is a String and is forwarded unchanged.
        return service.getQuicklyCouponList(token, price);
    }

    @Override
    public Observable<CouponListBean> getMyCouponList(String token, String type) {
        return service.getMyCouponList(token, type);
    }

    @Override
    public Observable<TarotSimpleInfoBean> getTarotSimpleInfo(String token, String time) {
        // time is a String, and its format is whatever the caller sends.
        return service.getTarotSimpleInfo(token, time);
    }

    @Override
    public Observable<HomeFortuneBean> getAppFortune(String token) {
        // getHomeFortune forwards here.
        return service.getAppFortune(token);
    }

    @Override
    public Observable<FortuneBean_v_1_6> getAppFortuneDetail(String token) {
        // getFortune forwards here.
        return service.getAppFortuneDetail(token);
    }

    @Override
    public Observable<SyncIncomeBean> syncMoney(String token) {
        // getAccountStats forwards here. Despite that name, the alias triggers this sync request.
        return service.syncMoney(token);
    }

    @Override
    public Observable<BankInfo> getBankInfo(String token) {
        return service.getBankInfo(token);
    }

    @Override
    public Observable<WithdrawResultBean> addMasterCash(String token, String cardId, String bankName, String money, String bankCode, String city, String province) {
        // withdraw forwards here, with bankCard going to cardId, bankCity to city and bankPro to
        // province, in the same positions.
        return service.addMasterCash(token, cardId, bankName, money, bankCode, city, province);
    }

    @Override
    public Observable<AccountRecordBean> getAccountRecordList(String token, int current, int size) {
        // getAccountRecords forwards here.
        return service.getAccountRecordList(token, current, size);
    }

    @Override
    public Observable<MoneyBean> getMasterIncome(String token) {
        // Both getMoney and getMoneyInfo forward here, so the two pages send identical requests.
        return service.getMasterIncome(token);
    }

    @Override
    public Observable<PraiseBean> extractMasterEarnings(String token, String orderId) {
        return service.extractMasterEarnings(token, orderId);
    }

    @Override
    public Observable<PayBean> payLotWxApp(String token, String lotId, String lotName, String payWay, String patWayName, String money, String device, String protocol) {
        // createWxPayOrder forwards here with its eight Strings in the same order.
        return service.payLotWxApp(token, lotId, lotName, payWay, patWayName, money, device, protocol);
    }

    @Override
    public Observable<ClassroomBean> getClassroomList(String typeId, int current, int size) {
        // Takes a typeId first. getClassInfoList forwards here, while the getClassroomList(int,
        // int) overload goes to the type list instead.
        return service.getClassroomList(typeId, current, size);
    }

    @Override
    public Observable<ClassroomTypeBean> getClassroomTypeList(int current, int size) {
        // The getClassroomList overload that takes two ints forwards here. With the overload
        // above, the argument list decides whether the call returns courses or course types.
        return service.getClassroomTypeList(current, size);
    }

    @Override
    public Observable<ClassInfoBean> getClassInfo(String classroomId) {
        return service.getClassInfo(classroomId);
    }

    // ---------------------------------------------------------------------------------------
    // 页面使用的其他名字：登录、注册、找回密码
    // ---------------------------------------------------------------------------------------

    /**
     * 图形验证码图片。 = {@link #getCaptcha}
     */
    public Observable<ResponseBody> sendVerificationCode(String phone) {
        // The image bytes come back unparsed. The subscriber must read and close the body, as with
        // getCaptcha.
        return service.getCaptcha(phone);
    }

    /**
     * 发送短信验证码，data 是会话 id（两个参数；三个参数的 login 才是登录）。 = {@link #sendCaptcha}
     */
    public Observable<CaptchaResultBean> login(String phone, String imgCaptcha) {
        // Overloads the three-argument ApiService login. Java picks the method by argument count,
        // and this one returns CaptchaResultBean rather than LoginResultBean.
        return service.sendCaptcha(phone, imgCaptcha);
    }

    /**
     * 测试用的发送短信验证码，返回会话 id 和验证码。 = {@link #testSendCaptcha}
     */
    public Observable<TestCaptchaResultBean> registerByCode(String phone, String imgCaptcha) {
        // Returns the test bean, not CaptchaResultBean, so a page that switches from login(phone,
        // code) to this method must change its result handling.
        return service.testSendCaptcha(phone, imgCaptcha);
    }

    /**
     * 找回密码时发送短信验证码。 = {@link #sendForgetPasswordSms}
     */
    public Observable<SendSmsBean> sendSmsCode(String phone, String imgCaptcha) {
        return service.sendForgetPasswordSms(phone, imgCaptcha);
    }

    /**
     * 用户信息。 = {@link #checkUserInfo}
     */
    public Observable<CheckUserInfo> getUserInfo(String token) {
        return service.checkUserInfo(token);
    }

    /**
     * 上传头像（/user/uploadImg，part 名 file）。 = {@link #uploadUserImage}
     */
    public Observable<UpdateLoadImgBean> uploadHeadImage(String token, MultipartBody.Part file) {
        // Overloads uploadHeadImage(String, RequestBody), which goes to a different request. Only
        // the static type of the file argument chooses between them.
        return service.uploadUserImage(token, file);
    }

    /**
     * 上传聊天图片（/image/upload，part 名 image）。 = {@link #uploadImageFile}
     */
    public Observable<UpdateLoadImgBean> uploadImg(String token, MultipartBody.Part file) {
        // Identical to uploadImage below. Both names exist so that different pages can keep their
        // own call sites.
        return service.uploadImageFile(token, file);
    }

    /**
     * 上传聊天图片（/image/upload，part 名 image）。 = {@link #uploadImageFile}
     */
    public Observable<UpdateLoadImgBean> uploadImage(String token, MultipartBody.Part file) {
        return service.uploadImageFile(token, file);
    }

    // ---------------------------------------------------------------------------------------
    // 页面使用的其他名字：首页
    // ---------------------------------------------------------------------------------------

    /**
     * 指定位置的 banner。 = {@link #getAdListByPosition}
     */
    public Observable<BannerBean> getBanners(String device, String position) {
        // Arguments keep the same order, device first and then position.
        return service.getAdListByPosition(device, position);
    }

    /**
     * "我的"页面的 banner。 = {@link #getAdList}
     */
    public Observable<BannerBean> getMineBanners(String device) {
        return service.getAdList(device);
    }

    /**
     * 今日推荐的点赞人数和头像。 = {@link #getTodayRecommendDetail}
     */
    public Observable<TodayRecommendPros> getTodayRecommendPros() {
        return service.getTodayRecommendDetail();
    }

    /**
     * 运势详情。 = {@link #getAppFortuneDetail}
     */
    public Observable<FortuneBean_v_1_6> getFortune(String token) {
        return service.getAppFortuneDetail(token);
    }

    /**
     * 首页黄历和运势卡片。 = {@link #getAppFortune}
     */
    public Observable<HomeFortuneBean> getHomeFortune(String token) {
        return service.getAppFortune(token);
    }

    /**
     * 首页快测模块。 = {@link #getQuickCalculateList}
     */
    public Observable<QuickCalculateBean> getHomeModule() {
        return service.getQuickCalculateList();
    }

    /**
     * 首页每日知识。 = {@link #getKnowledgeList}
     */
    public Observable<KnowledgeBean> getHomeSection() {
        return service.getKnowledgeList();
    }

    /**
     * 首页推荐大师。 = {@link #getFindMasterIndex}
     */
    public Observable<FindMasterBean> getFindMaster() {
        return service.getFindMasterIndex();
    }

    /**
     * 滚动公告。 = {@link #getRollAdList}
     */
    public Observable<RollAdBean> getRollAdConfig() {
        return service.getRollAdList();
    }

    /**
     * 关注图（全图）列表。 = {@link #getAttentionList}
     */
    public Observable<AttentionBean> getAttention() {
        return service.getAttentionList();
    }

    /**
     * 热门文章。 = {@link #getHotArticleList}
     */
    public Observable<HotArticleBean> getHotArticles(int current, int size) {
        return service.getHotArticleList(current, size);
    }

    /**
     * 快测点击数上报。 = {@link #addQuickCalculateClick}
     */
    public Observable<AddQuickTestClickBean> addQuickTestClick(String id) {
        return service.addQuickCalculateClick(id);
    }

    /**
     * 关注图点击数上报。 = {@link #addAttentionClick}
     */
    public Observable<AddConcernClickNumBean> addConcernClick(String id) {
        return service.addAttentionClick(id);
    }

    /**
     * 用户端订单数量（按类型）。 = {@link #getOrderCountByType}
     */
    public Observable<OrderCountBean> getOrderCount(String token, String type) {
        return service.getOrderCountByType(token, type);
    }

    /**
     * 私信未读数。 = {@link #getPrivateChatCounts}
     */
    public Observable<PrivateChatCountsBean> getUserExtras(String token) {
        // Despite its name, this alias returns only the private chat unread counts.
        return service.getPrivateChatCounts(token);
    }

    /**
     * 私信（咨询）列表，最多 size 条。 = {@link #getChatList}
     */
    public Observable<ChatListBean> getPrivateChatCounts(String token, int size) {
        // Shares its name with the ApiService getPrivateChatCounts(String). The extra int makes
        // Java pick this overload, which lists chats instead of counting them.
        return service.getChatList(token, size);
    }

    // ---------------------------------------------------------------------------------------
    // 页面使用的其他名字：大师端
    // ---------------------------------------------------------------------------------------

    /**
     * 大师收益。 = {@link #getMasterIncome}
     */
    public Observable<MoneyBean> getMoney(String token) {
        return service.getMasterIncome(token);
    }

    /**
     * 大师收益（提现页）。 = {@link #getMasterIncome}
     */
    public Observable<MoneyBean> getMoneyInfo(String token) {
        return service.getMasterIncome(token);
    }

    /**
     * 同步大师收益。 = {@link #syncMoney}
     */
    public Observable<SyncIncomeBean> getAccountStats(String token) {
        return service.syncMoney(token);
    }

    /**
     * 提现。 = {@link #addMasterCash}
     */
    public Observable<WithdrawResultBean> withdraw(String token, String bankCard, String bankName, String money, String bankCode, String bankCity, String bankPro) {
        // Renames the arguments but keeps the positions that addMasterCash expects.
        return service.addMasterCash(token, bankCard, bankName, money, bankCode, bankCity, bankPro);
    }

    /**
     * 资金记录。 = {@link #getAccountRecordList}
     */
    public Observable<AccountRecordBean> getAccountRecords(String token, int current, int size) {
        return service.getAccountRecordList(token, current, size);
    }

    /**
     * 大师的新订单。 = {@link #getMasterNewOrder}
     */
    public Observable<NewOrderBean> getNewOrder(String token) {
        return service.getMasterNewOrder(token);
    }

    /**
     * 接受指派给自己的快测订单（/quicklyMaster/masterReceipt）。 = {@link #receiveMasterOrder}
     */
    public Observable<MasterAssignedOrderBean> assignOrder(String token, String orderId) {
        // Goes to receiveMasterOrder. acceptOrder below goes to receiveQuickOrder, so swapping the
        // two names changes which request is sent.
        return service.receiveMasterOrder(token, orderId);
    }

    /**
     * 从订单广场抢单（/quicklyMaster/reaveOrder）。 = {@link #receiveQuickOrder}
     */
    public Observable<MasterAssignedOrderBean> acceptOrder(String token, String orderId) {
        return service.receiveQuickOrder(token, orderId);
    }

    /**
     * 指派给大师的快测订单。 = {@link #getMasterOrderList}
     */
    public Observable<MasterOrderListBean> getAssignedOrders(String token) {
        return service.getMasterOrderList(token);
    }

    /**
     * 订单广场（可抢的订单）。 = {@link #getOrderSquareList}
     */
    public Observable<MasterOrderListBean> getGrabOrders() {
        return service.getOrderSquareList();
    }

    /**
     * 把订单的聊天标记为已读。 = {@link #markChatRead}
     */
    public Observable<UpdateChatReadStatusBean> updateChatReadStatus(String token, String orderId) {
        return service.markChatRead(token, orderId);
    }

    /**
     * 订单聊天列表。 = {@link #getOrderChatList}
     */
    public Observable<OrderChatListBean> queryOrderList(String token, int type, int current, int size) {
        return service.getOrderChatList(token, type, current, size);
    }

    /**
     * 大师的未读聊天数（/master/getNotReadCounts）。 = {@link #getUnreadPrivateCounts}
     */
    public Observable<PrivateChatCountsBean> getChatCount(String token) {
        return service.getUnreadPrivateCounts(token);
    }

    // ---------------------------------------------------------------------------------------
    // 页面使用的其他名字：订单、支付、聊天
    // ---------------------------------------------------------------------------------------

    /**
     * 用户端订单列表。 = {@link #getOrderList}
     */
    public Observable<OrderList> getUserOrders(String token, String type, int current, int size) {
        return service.getOrderList(token, type, current, size);
    }

    /**
     * 大师端订单列表。 = {@link #getMasterOrderListByType}
     */
    public Observable<FortunetellerOrderListBean> getFortunetellerOrders(String token, String type, int current, int size) {
        return service.getMasterOrderListByType(token, type, current, size);
    }

    /**
     * 订单信息。 = {@link #getOrderInfoById}
     */
    public Observable<OrderInfoBean> getOrderInfo(String orderId) {
        return service.getOrderInfoById(orderId);
    }

    /**
     * 打开订单聊天时取的订单信息。 = {@link #getOrderInfoById}
     */
    public Observable<OrderInfoBean> getOrderChat(String orderId) {
        // Same request as getOrderInfo above. The two names differ only by the page that uses
        // them.
        return service.getOrderInfoById(orderId);
    }

    /**
     * 服务订单的评价信息。 = {@link #getOrderById}
     */
    public Observable<ServiceOrderInfo> getServiceOrderInfo(String orderId) {
        return service.getOrderById(orderId);
    }

    /**
     * 用户确认结束订单。 = {@link #confirmEndOrder}
     */
    public Observable<BaseBean> confirmOrder(String token, String orderId) {
        return service.confirmEndOrder(token, orderId);
    }

    /**
     * 提交订单评价。 = {@link #addEvaluate}
     */
    public Observable<CommentResultBean> submitComment(String token, String masterId, String orderId, String typeId, String typeName, String content, String profession, String friendly, String dealSpeed) {
        return service.addEvaluate(token, masterId, orderId, typeId, typeName, content, profession, friendly, dealSpeed);
    }

    /**
     * 大师接受订单。 = {@link #receiveOrder}
     */
    public Observable<BaseBean> requestConfirm(String token, String orderId) {
        return service.receiveOrder(token, orderId);
    }

    /**
     * 大师提前结束订单。 = {@link #endMasterEarlyOrder}
     */
    public Observable<BaseBean> requestEvaluation(String token, String orderId) {
        return service.endMasterEarlyOrder(token, orderId);
    }

    /**
     * 生成服务订单。 = {@link #createServiceOrder}
     */
    public Observable<CreateOrderBean> createOrder(String token, String masterId, String masterName, String typeId, String typeName, String payMoney, String serviceTime) {
        return service.createServiceOrder(token, masterId, masterName, typeId, typeName, payMoney, serviceTime);
    }

    /**
     * 快测订单微信支付（App）。 = {@link #payQuicklyWxApp}
     */
    public Observable<PayBean> requestWxPay(String token, String orderId, String money, String device) {
        return service.payQuicklyWxApp(token, orderId, money, device);
    }

    /**
     * 快测订单微信支付（H5）。 = {@link #payQuicklyWxH5}
     */
    public Observable<PayBean> requestWxPayH5(String token, String orderId, String money, String device, String protocol) {
        return service.payQuicklyWxH5(token, orderId, money, device, protocol);
    }

    /**
     * 签文微信支付。 = {@link #payLotWxApp}
     */
    public Observable<PayBean> createWxPayOrder(String token, String lotId, String lotName, String payWay, String payWayName, String money, String device, String protocol) {
        return service.payLotWxApp(token, lotId, lotName, payWay, payWayName, money, device, protocol);
    }

    /**
     * 塔罗微信支付。 = {@link #payTarotWxApp}
     */
    public Observable<PayBean> createTraitWxPayOrder(String token, String tarotId, String payWay, String money, String device) {
        return service.payTarotWxApp(token, tarotId, payWay, money, device);
    }

    // ---------------------------------------------------------------------------------------
    // 页面使用的其他名字：快测
    // ---------------------------------------------------------------------------------------

    /**
     * 快测单题列表。 = {@link #getQuickQuestionList}
     */
    public Observable<QTQuestionListBean> getQuestionList(int current, int size) {
        return service.getQuickQuestionList(current, size);
    }

    /**
     * 快测题集（类型）列表。 = {@link #getQuickTypeList}
     */
    public Observable<QTTypeListBean> getQuestionCount() {
        // Returns the full type list, from which any count must be derived by the caller.
        return service.getQuickTypeList();
    }

    /**
     * 快测单题详情。 = {@link #getQuickQuestionDetail}
     */
    public Observable<QTQuestionDetailBean> getQuestionDetail(String questionId) {
        return service.getQuickQuestionDetail(questionId);
    }

    /**
     * 快测单题的评价。 = {@link #getQuestionFeedbackList}
     */
    public Observable<QTQuestionFeedbackListBean> getQuestionFeedbacks(String questionId, int current, int size) {
        return service.getQuestionFeedbackList(questionId, current, size);
    }

    /**
     * 快测题集详情。 = {@link #getQuickTypeDetail}
     */
    public Observable<QTTypeDetailBean> getGatherDetail(String typeId) {
        return service.getQuickTypeDetail(typeId);
    }

    /**
     * 快测题集的评价。 = {@link #getTypeEvaluationList}
     */
    public Observable<QTGatherFeedbackListBean> getGatherFeedbacks(String typeId, int current, int size) {
        return service.getTypeEvaluationList(typeId, current, size);
    }

    /**
     * 系统推荐的快测大师。 = {@link #getSystemQuicklyMasters}
     */
    public Observable<QTMasterSystem> getMasterList() {
        return service.getSystemQuicklyMasters();
    }

    /**
     * 快测大师列表。 = {@link #getQuickMasterList}
     */
    public Observable<QTMasterListBean> getMasterListExtra() {
        return service.getQuickMasterList();
    }

    /**
     * 用户的快测大师订单详情（带 token 的两个参数；一个参数的是 /quicklyOrder/orderInfo）。 = {@link #getQuickMasterOrderInfo}
     */
    public Observable<QuickOrderInfo> getQuickOrderInfo(String token, String orderId) {
        // Overloads the one-argument ApiService getQuickOrderInfo. Adding the token selects this
        // form and changes the result bean to QuickOrderInfo.
        return service.getQuickMasterOrderInfo(token, orderId);
    }

    /**
     * 提交快测评价，data 是评价时间。 = {@link #addQuicklyEvaluation}
     */
    public Observable<MasterAnswerBean> submitMasterAnswer(String token, String questionSysId, String typeId, String typeName, String masterOrderId, String content) {
        return service.addQuicklyEvaluation(token, questionSysId, typeId, typeName, masterOrderId, content);
    }

    /**
     * 给快测回答点赞（status 1 满意 2 不满意）。 = {@link #praiseEvaluation}
     */
    public Observable<PraiseBean> praise(String token, String id, int status) {
        return service.praiseEvaluation(token, id, status);
    }

    /**
     * 快测订单补全资料。 = {@link #completeOrderInfo}
     */
    public Observable<CommonCommitDataResultBean> commitUserInfo(String orderId, String name, String sex, String birthday, String time, String address, String luckyNum) {
        return service.completeOrderInfo(orderId, name, sex, birthday, time, address, luckyNum);
    }

    // ---------------------------------------------------------------------------------------
    // 页面使用的其他名字：大师列表与详情
    // ---------------------------------------------------------------------------------------

    /**
     * 热门搜索的大师。 = {@link #getHotSearchList}
     */
    public Observable<HotSearchBean> getHotSearch() {
        return service.getHotSearchList();
    }

    /**
     * 按名称搜索大师。 = {@link #searchMaster}
     */
    public Observable<SearchResultBean> search(String masterName) {
        return service.searchMaster(masterName);
    }

    /**
     * 全部大师。 = {@link #findMasterList}
     */
    public Observable<ServiceListBean> getFortunetellerList(String token, int current, int size, String sort, String order) {
        // Five arguments select this overload. It shares its name with the six-argument form
        // below, which adds a typeId.
        return service.findMasterList(token, current, size, sort, order);
    }

    /**
     * 某个服务类别下的大师。 = {@link #getServiceList}
     */
    public Observable<ServiceListBean> getFortunetellerList(String token, int current, int size, String typeId, String sort, String order) {
        // With six arguments, the fourth String is the typeId. Passing sort or order in that slot
        // compiles but filters by the wrong value.
        return service.getServiceList(token, current, size, typeId, sort, order);
    }

    /**
     * 关注大师。 = {@link #followMaster}
     */
    public Observable<FollowResultBean> follow(String token, String masterId) {
        return service.followMaster(token, masterId);
    }

    /**
     * 取消关注大师。 = {@link #cancelFollowMaster}
     */
    public Observable<FollowResultBean> unfollow(String token, String masterId) {
        return service.cancelFollowMaster(token, masterId);
    }

    /**
     * 是否已关注大师。 = {@link #isFollowingMaster}
     */
    public Observable<MasterIsFollowBean> checkFollow(String token, String masterId) {
        return service.isFollowingMaster(token, masterId);
    }

    /**
     * 大师基本信息。 = {@link #getMasterBaseInfo}
     */
    public Observable<MasterDetailsBean_v_1_4> masterDetails(String token, String masterId) {
        return service.getMasterBaseInfo(token, masterId);
    }

    /**
     * 大师的全部照片。 = {@link #getMasterDetailImageList}
     */
    public Observable<MasterDetailsAllImageBean> masterImages(String masterId) {
        return service.getMasterDetailImageList(masterId);
    }

    /**
     * 大师的图文介绍。 = {@link #getMasterDetailInfo}
     */
    public Observable<MasterDetailInfoBean> masterInfo(String masterId) {
        return service.getMasterDetailInfo(masterId);
    }

    /**
     * 大师提供的服务。 = {@link #getMasterService}
     */
    public Observable<MasterServiceBean> masterServices(String masterId) {
        return service.getMasterService(masterId);
    }

    /**
     * 大师的评价（分页）。 = {@link #getMasterEvaluationList}
     */
    public Observable<MasterEvaluationListBean> evaluationPage(String masterId, int current, int size) {
        return service.getMasterEvaluationList(masterId, current, size);
    }

    /**
     * 大师的前 size 条评价。 = {@link #getEvaluationListByFilter}
     */
    public Observable<MasterEvaluationListBean> evaluationList(String masterId, int size) {
        return service.getEvaluationListByFilter(masterId, size);
    }

    /**
     * 大师是否还能接单。 = {@link #checkMasterServiceStatus}
     */
    public Observable<CheckMasterServiceStatusBean> checkServiceStatus(String masterId) {
        return service.checkMasterServiceStatus(masterId);
    }

    // ---------------------------------------------------------------------------------------
    // 页面使用的其他名字：课堂
    // ---------------------------------------------------------------------------------------

    /**
     * 课程类型（分页）。 = {@link #getClassroomTypeList}
     */
    public Observable<ClassroomTypeBean> getClassroomList(int current, int size) {
        // Shares its name with the ApiService getClassroomList(String, int, int), but returns
        // ClassroomTypeBean. The presence of the typeId argument selects which one runs.
        return service.getClassroomTypeList(current, size);
    }

    /**
     * 某个类型下的课程（分页）。 = {@link #getClassroomList}
     */
    public Observable<ClassroomBean> getClassInfoList(String typeId, int current, int size) {
        return service.getClassroomList(typeId, current, size);
    }

    /**
     * 没有对应的接口：聊天消息通过长连接发送（com.chat.sdk），这里只返回错误。
     */
    public Observable<BaseBean> sendChatMessage(String fromUserId, String orderId, String toUserId, String content) {
        // Returns an Observable that fails at once when subscribed. Subscribers get onError with
        // UnsupportedOperationException, and no HTTP request is made.
        return Observable.error(new UnsupportedOperationException("chat messages are sent over the chat socket"));
    }
}
