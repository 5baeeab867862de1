/*
 * Builds the RxJava requests behind the home and mine screens on the shared ChatApiClient
 * instance, passing responses through small mapper and zipper classes. Methods without schedulers
 * return observables that other methods combine or schedule. Public entry points such as
 * loadHomePage, loadFullHome, login and the click counters subscribe on an io or computation
 * scheduler and deliver on the Android main thread. Combined loads use Observable.zip, so a result
 * comes only after every source has emitted, and an error from any source fails the whole load.
 * The index constants name the slots of the Object[] results, which callers read back by position.
 */
package com.nc.home.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.common.app.AppInfo;
import com.core.bean.AddConcernClickNumBean;
import com.core.bean.AddQuickTestClickBean;
import com.core.bean.AttentionBean;
import com.core.bean.BannerBean;
import com.core.bean.CheckUserInfo;
import com.core.bean.FindMasterBean;
import com.core.bean.FortuneBean_v_1_6;
import com.core.bean.HomeFortuneBean;
import com.core.bean.HotArticleBean;
import com.core.bean.LoginResultBean;
import com.core.bean.RollAdBean;
import com.core.bean.TagListBean;
import com.core.bean.TagMasterListBean;
import com.core.bean.TodayRecommendListBean;
import com.core.bean.TodayRecommendPros;
import com.core.bean.UnreadMsgBean;
import com.core.bean.UpdateLoadImgBean;
import api.ChatApiClient;
import com.toolkit.device.DeviceInfo;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BaseHomeModel {

    /**
     * Positions for reading a login result array; they must agree with the order in which that
     * array is built.
     */
    static final int LOGIN_INDEX_RESULT = 0;
    static final int LOGIN_INDEX_USER_INFO = 1;
    private static final int HOT_ARTICLE_COUNT = 5;
    private static final int MIN_COUNT = 3;
    static final int PAGE_SIZE = 10;
    // Positions of the results combined by loadHomePage
    static final int HOME_INDEX_FORTUNE = 0;
    static final int HOME_INDEX_BANNER = 1;
    static final int HOME_INDEX_MODULE = 2;
    // Positions of the results combined by loadFullHome
    static final int INDEX_HOME_BANNER = 0;
    static final int INDEX_FIND_MASTER = 1;
    static final int INDEX_FORTUNE = 2;
    static final int INDEX_TODAY_RECOMMEND = 3;
    static final int INDEX_RECOMMEND_PROS = 4;
    static final int INDEX_TAG_SECTION = 5;
    static final int INDEX_FOLLOWER_BANNER = 6;
    static final int INDEX_ATTENTION = 7;
    static final int INDEX_HOME_SECTION = 8;
    static final int INDEX_HOT_ARTICLE = 9;
    static final int INDEX_UNREAD_MSG = 10;
    /**
     * Set once in the constructor and used to read the device id for login requests.
     */
    Context appContext;

    public BaseHomeModel(Context context) {
        // Holding the application context rather than the given one keeps the model from retaining
        // an Activity.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Private and unscheduled; its only caller is loadTagSection, which flatMaps the mapped list.
     */
    private Observable<TagListBean> loadTagList() {
        return ChatApiClient
                .getInstance()
                .getTagList()
                .map(new TagListSortFunction(this));

    }

    /**
     * Private and unscheduled; its only caller is loadTagMasters, which adds the schedulers.
     */
    private Observable<TagMasterListBean> loadTagMasterList(String id) {
        return ChatApiClient.getInstance()
                .getTagMasterList(id)
                .map(new TagMasterListSortFunction(this));
    }

    public Observable<Object[]> loginAndLoadHome(String phone, String smsCode) {
        // The device id comes from the application context. Each login emission is flatMapped
        // through LoginZipMapper into the Object[] result. subscribeOn puts the network call on
        // the io scheduler wherever it appears in the chain, and observeOn delivers the result on
        // the main thread.
        return ChatApiClient
                .getInstance()
                .login(phone, smsCode, DeviceInfo.getDeviceId(appContext))
                .flatMap(new LoginZipMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<CheckUserInfo> getUserInfo(String token) {
        return ChatApiClient
                .getInstance()
                .checkUserInfo(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Sends the app channel together with a position string. Callers in this class pass "0", "5",
     * "6" and "7". No schedulers are set, so the result can be zipped into larger loads.
     */
    public Observable<BannerBean> getBanners(String position) {
        return ChatApiClient
                .getInstance()
                .getBanners(AppInfo.getChannel(), position)
                .map(new BannerSortFunction(this));
    }

    public Observable<TodayRecommendListBean> getTodayRecommendList() {
        return ChatApiClient
                .getInstance()
                .getTodayRecommendList()
                .map(new TodayRecommendSortFunction(this));
    }

    public Observable<TodayRecommendPros> getTodayRecommendPros() {
        return ChatApiClient
                .getInstance()
                .getTodayRecommendPros();
    }

    protected Observable<FortuneBannerData> loadFortuneAndBanner(String token) {
        // Zips the fortune request with the position "6" banners. It emits only when both have
        // emitted, and the token is also handed to the zipper. Scheduling is left to the caller,
        // which is loadHomePage here.
        return Observable.zip(
                ChatApiClient
                        .getInstance()
                        .getFortune(token),
                getBanners("6"),
                new FortuneBannerZipper(this, token)
        );
    }

    /**
     * Scheduled wrapper around queryUnreadMsg for callers that need the unread state alone.
     */
    Observable<UnreadMsgBean> getUnreadMsg(String uid) {
        return queryUnreadMsg(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    Observable<UnreadMsgBean> queryUnreadMsg(String uid) {
        // A null or empty uid gets a local default bean without a request, so a zip that includes
        // this source still receives a value when no user is logged in.
        if (TextUtils.isEmpty(uid)) {
            return Observable.just(UnreadMsgBean.newUnreadMsg());
        }
        return ChatApiClient
                .getInstance()
                .getUnreadMsg(uid);
    }

    /**
     * Three-way zip of fortune-and-banner, the position "7" banners and the home module, combined
     * by HomeDataSorter. Because the inner sources carry no schedulers, the single subscribeOn
     * here runs all three requests on io.
     */
    public Observable<Object[]> loadHomePage(String token) {
        Observable<FortuneBannerData> fortuneAndAd = loadFortuneAndBanner(token);
        Observable<BannerBean> bannerBeanObservable = getBanners("7");
        return Observable.zip(
                fortuneAndAd,
                bannerBeanObservable,
                ChatApiClient.getInstance().getHomeModule(),
                new HomeDataSorter(this)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Private; its only caller is loadMineData. Its response passes through BannerSorter.
     */
    private Observable<BannerBean> loadMineBanners() {
        return ChatApiClient
                .getInstance()
                .getMineBanners(AppInfo.getChannel())
                .map(new BannerSorter(this));
    }

    /**
     * Same request as loginAndLoadHome, but without the follow-up mapping, so only the raw login
     * result is emitted.
     */
    public Observable<LoginResultBean> login(String phone, String smsCode) {
        return ChatApiClient
                .getInstance()
                .login(phone, smsCode, DeviceInfo.getDeviceId(appContext))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    Observable<FindMasterBean> getFindMaster() {
        return ChatApiClient
                .getInstance()
                .getFindMaster();
    }

    /**
     * RollAdLoader turns each config emission into a further observable, and flatMap merges what
     * that observable emits.
     */
    Observable<RollAdBean> getRollAds() {
        return ChatApiClient
                .getInstance()
                .getRollAdConfig()
                .flatMap(new RollAdLoader(this));
    }

    protected Observable<HomeFortuneData> loadMineData(String uid) {
        // Zips the home fortune for the uid with the mine banners through HomeFortuneZipper. It
        // emits nothing until both sources have emitted.
        return Observable.zip(
                getHomeFortune(uid),
                loadMineBanners(),
                new HomeFortuneZipper(this, uid)
        );
    }

    Observable<HomeFortuneBean> getHomeFortune(String uid) {
        return ChatApiClient
                .getInstance()
                .getHomeFortune(uid);
    }

    /**
     * Scheduled wrapper over the private tag-master load, used when the tag masters are requested
     * alone.
     */
    Observable<TagMasterListBean> loadTagMasters(String id) {
        return loadTagMasterList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AttentionBean> getAttention() {
        return ChatApiClient.getInstance()
                .getAttention()
                .map(new AttentionSortFunction(this));
    }

    Observable<HotArticleBean> getHotArticles() {
        return ChatApiClient.getInstance().getHotArticles(1, 5);
    }

    /**
     * The bitmap is compressed on the calling thread before any observable exists. A failed
     * compress therefore throws at call time instead of arriving as an onError, and callers must
     * catch it.
     */
    public Observable<UpdateLoadImgBean> uploadHeadImage(String uid, Bitmap bitmap) throws NullPointerException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG quality, so the byte array can be large for big bitmaps.
        boolean compress = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (!compress) {
            throw new NullPointerException("compress failed!");
        }
        byte[] body = baos.toByteArray();
        // Sent as a multipart form field named "file" with filename image.jpg and media type
        // image/jpg.
        MultipartBody.Part imgPart = MultipartBody.Part.createFormData("file", "image.jpg",
                RequestBody.create(MediaType.parse("image/jpg"), body));

        return ChatApiClient
                .getInstance()
                .uploadHeadImage(uid, imgPart)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This method and addConcernClick are self-contained requests: each is already scheduled and
     * emits its click response on the main thread.
     */
    public Observable<AddQuickTestClickBean> addQuickTestClick(String id_card) {
        return ChatApiClient
                .getInstance()
                .addQuickTestClick(id_card)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AddConcernClickNumBean> addConcernClick(String id_card) {
        return ChatApiClient
                .getInstance()
                .addConcernClick(id_card)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The tag list is flatMapped through TagSelectionMapper together with the host tag, so one
     * TagSection can depend on both the list and the chosen tag.
     */
    Observable<TagSection> loadTagSection(TagListBean.DataBean hostTag) {
        return loadTagList()
                .flatMap(new TagSelectionMapper(this, hostTag));
    }


    /**
     * Starts eleven independent requests and zips them into one Object[]. The zip emits once every
     * source has emitted, and it fails if any source fails. The unread source needs no request
     * when uid is empty, but every other source still has to emit for the page to load.
     */
    public Observable<Object[]> loadFullHome(TagListBean.DataBean hostTag, String uid) {
        Observable<BannerBean> homeBannerBeanObservable = getBanners("0");
        Observable<FindMasterBean> findMasterBeanObservable = getFindMaster();
        Observable<HomeFortuneData> fortuneAndAd = loadMineData(uid);
        Observable<TodayRecommendListBean> todayRecommendListBeanObservable = getTodayRecommendList();
        Observable<TodayRecommendPros> todayRecommendProsBeanObservable = getTodayRecommendPros();
        Observable<TagSection> tagSectionObservable = loadTagSection(hostTag);
        Observable<BannerBean> follwerBeanObservable = getBanners("5");
        Observable<AttentionBean> followerBeanObservable = getAttention();
        Observable<HotArticleBean> hotArticleBeanObservable = getHotArticles();
        // queryUnreadMsg is used instead of getUnreadMsg so that this source carries no schedulers
        // of its own; the whole zip is scheduled once below.
        Observable<UnreadMsgBean> unreadMsgBeanObservable = queryUnreadMsg(uid);
        List<Observable<?>> sources = Arrays.asList(
                homeBannerBeanObservable,
                findMasterBeanObservable,
                fortuneAndAd,
                todayRecommendListBeanObservable,
                todayRecommendProsBeanObservable,
                tagSectionObservable,
                follwerBeanObservable,
                followerBeanObservable,
                ChatApiClient.getInstance().getHomeSection(),
                hotArticleBeanObservable,
                unreadMsgBeanObservable
        );

        // With an Iterable of sources, zip hands ObjectArrayMapper an Object[] whose order follows
        // the list above.
        return Observable.zip(
                sources,
                new ObjectArrayMapper(this)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Holds a tag list and a tag-master list together with an int type set by its creator.
     */
    public static class TagSection {

        public int type;
        public List<TagListBean.DataBean> tagList;
        public List<TagMasterListBean.DataBean> tagMasterList;

        TagSection(int type,
                   List<TagListBean.DataBean> tagList,
                   List<TagMasterListBean.DataBean> tagMasterList) {
            this.type = type;
            this.tagList = tagList;
            this.tagMasterList = tagMasterList;
        }
    }

    /**
     * Holds the mine-page fortune, its banners and a flag set by the zipper that builds it.
     */
    public static class HomeFortuneData {

        public HomeFortuneBean.DataBean fortune;
        public List<BannerBean.DataBean> banners;
        public boolean hasFortune;

        HomeFortuneData(HomeFortuneBean.DataBean fortune,
                        List<BannerBean.DataBean> banners, boolean hasFortune) {
            this.fortune = fortune;
            this.banners = banners;
            this.hasFortune = hasFortune;
        }
    }

    /**
     * Holds the fortune, a single banner, and a flag recording whether a banner is present, so a
     * null banner can be told apart from a missing one.
     */
    public static class FortuneBannerData {

        public FortuneBean_v_1_6 fortune;
        public BannerBean.DataBean banner;
        public boolean hasBanner;

        public FortuneBannerData(FortuneBean_v_1_6 fortune, BannerBean.DataBean banner, boolean hasBanner) {
            this.fortune = fortune;
            this.banner = banner;
            this.hasBanner = hasBanner;
        }
    }

    /**
     * Pairs an int code with an untyped payload; the no-argument constructor leaves code at 0 and
     * payload null.
     */
    static class ResultHolder {

        int code;
        Object payload;

        ResultHolder(int code, Object payload) {
            this.code = code;
            this.payload = payload;
        }

        public ResultHolder() {
        }
    }

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000, which fits well inside int range.
     */
    private static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
}
