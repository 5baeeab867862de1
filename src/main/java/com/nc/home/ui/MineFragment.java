/*
 * Mine page for the regular user role. Besides the inherited header, order counters, chat count,
 * message icon and banners, it shows today's fortune score, the follow count, the
 * lastRefreshMillis value, profile attributes (sex icon, zodiac, birthday, age) and a consultation
 * list backed by MineDoingAdapter. showHomeData stores every value in fields and draws them only
 * while a view exists. onViewCreated replays the stored stats and consultation list, so data that
 * arrived before the view existed still appears. Follow and unfollow events change the cached
 * follow count locally through updateFollowCount, with no reload.
 */
package com.nc.home.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.app.UserInfoRegister;
import com.common.utils.ImageLoader;
import com.common.utils.TimeUtils;
import com.core.bean.BannerBean;
import com.core.bean.ChatListBean;
import com.core.bean.CheckUserInfo;
import com.core.bean.FollowCountBean;
import com.core.bean.HomeFortuneBean;
import com.core.bean.OrderCountBean;
import com.core.bean.PrivateChatCountsBean;
import com.nc.home.R;
import com.nc.home.adapter.MineDoingAdapter;

import java.util.List;

import tzy.base.BaseRecyclerAdapter;

public class MineFragment extends BaseMineChildFragment implements HomeDataView {
    /**
     * Pattern passed to TimeUtils.formatParsed for the birthday, with Chinese year, month, day and
     * hour markers.
     */
    private static final String birthdayFormat = "yyyy年MM月dd日 HH时";

    RecyclerView consultList;

    TextView scoreText;
    TextView concernText;
    TextView recentText;

    ImageView sexIcon;
    TextView attributeText;
    TextView birthdayText;
    TextView ageText;

    View genderBg;

    View consultListGroup;

    /**
     * Cached so onViewCreated can refill a rebuilt consultation list; null until showHomeData
     * delivers data.
     */
    ChatListBean chatListData;

    HomeFortuneBean fortuneData;
    FollowCountBean followCount;

    /**
     * Nested scrolling is turned off so the list does not scroll on its own within the page.
     * consultListGroup is the container that showConsultList hides when the list is empty.
     */
    private void initConsultList(View view) {
        consultList = view.findViewById(R.id.consult_list);
        consultList.setNestedScrollingEnabled(false);
        consultList.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseRecyclerAdapter<ChatListBean.DataBean, RecyclerView.ViewHolder> adapter = new MineDoingAdapter();
        adapter.setOnItemClickListener(new ConsultItemClickListener(this));
        consultList.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_mine_doing));
        consultList.addItemDecoration(divider);
        consultListGroup = view.findViewById(R.id.mine_consult_list_group);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class's onCreateView is still called, but its result is discarded and this
        // page's own layout is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.frag_mine, container, false);
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar(view);
        // The order matters: initToolbar must look up the stat views before showStats writes them,
        // and initConsultList must set the adapter before showConsultList casts it.
        showStats(fortuneData, followCount, lastRefreshMillis);
        initConsultList(view);
        showConsultList(chatListData);
    }

    void initToolbar(View view) {
        scoreText = view.findViewById(R.id.score);
        concernText = view.findViewById(R.id.concern);
        recentText = view.findViewById(R.id.recent);
    }

    @Override
    void refreshUserInfo(CheckUserInfo.Data.UserInfo userInfo) {
        if (userInfo == null) {
            // With no user, the avatar comes from the zodiac map looked up with a null key.
            // Otherwise the user's zodiac picks the placeholder shown while headImage loads.
            avatarView.setImageResource(UserInfoRegister.ZODIAC_AVATARS.get(null));
        } else {
            ImageLoader.loadWithPlaceholder(getContext(), avatarView, userInfo.headImage,
                    UserInfoRegister.ZODIAC_AVATARS.get(userInfo.zodiac)
            );
        }
    }

    @Override
    void bindPayButton(TextView textView) {
        // Regular-user wording for the first order button; the bounds are set because
        // setCompoundDrawables uses the drawable's existing bounds.
        textView.setText("待付款");
        Drawable d = ContextCompat.getDrawable(getContext(), R.mipmap.mine_wait_pay);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        textView.setCompoundDrawables(null, d, null, null);
    }

    @Override
    protected void initHeader(View view) {
        super.initHeader(view);
        genderBg = view.findViewById(R.id.gender_bg);
        sexIcon = view.findViewById(R.id.sex);
        attributeText = view.findViewById(R.id.attribute);
        ageText = view.findViewById(R.id.age);
        birthdayText = view.findViewById(R.id.birthday);
    }

    @Override
    void initOrderButtons(View view) {
        super.initOrderButtons(view);

        view.findViewById(R.id.concern_area).setOnClickListener(new MineConcernClickListener(this));
        view.findViewById(R.id.recent_browse_area).setOnClickListener(new MineRecentlyBrowseClickListener(this));
    }

    private static int getSexIconRes(boolean male) {
        return male ? R.mipmap.mine_sex_male : R.mipmap.mine_sex_famale;
    }

    @Override
    protected void renderUserInfo(CheckUserInfo.Data.UserInfo userInfo) {
        super.renderUserInfo(userInfo);
        // With no user, all four attributes stay visible, showing dashes and the male icon, so the
        // header keeps its layout.
        if (userInfo == null) {
            sexIcon.setImageResource(getSexIconRes(true));
            sexIcon.setVisibility(View.VISIBLE);
            attributeText.setText("—");
            attributeText.setVisibility(View.VISIBLE);
            birthdayText.setText("—");
            birthdayText.setVisibility(View.VISIBLE);
            ageText.setText("—");
            ageText.setVisibility(View.VISIBLE);
        } else {
            // The icon is chosen from isMale even when sex is empty, but it is then made
            // INVISIBLE, which keeps its space in the layout.
            sexIcon.setImageResource(getSexIconRes(userInfo.isMale()));
            if (TextUtils.isEmpty(userInfo.sex)) {
                sexIcon.setVisibility(View.INVISIBLE);
            } else {
                sexIcon.setVisibility(View.VISIBLE);
            }

            attributeText.setText(userInfo.zodiac);
            if (TextUtils.isEmpty(userInfo.zodiac)) {
                attributeText.setVisibility(View.INVISIBLE);
            } else {
                attributeText.setVisibility(View.VISIBLE);
            }

            // An empty birthday sets null text and hides the view; otherwise the stored string is
            // reformatted with birthdayFormat.
            birthdayText.setText(TextUtils.isEmpty(userInfo.birthday) ? null : TimeUtils.formatParsed(birthdayFormat, userInfo.birthday));
            if (TextUtils.isEmpty(userInfo.birthday)) {
                birthdayText.setVisibility(View.INVISIBLE);
            } else {
                birthdayText.setVisibility(View.VISIBLE);
            }

            ageText.setText(userInfo.age);
            if (TextUtils.isEmpty(userInfo.age)) {
                ageText.setVisibility(View.INVISIBLE);
            } else {
                ageText.setVisibility(View.VISIBLE);
            }

            // genderBg is hidden only when sex, zodiac and age are all empty; birthday plays no
            // part in this check.
            if (TextUtils.isEmpty(userInfo.sex) && TextUtils.isEmpty(userInfo.zodiac) && TextUtils.isEmpty(userInfo.age)) {
                genderBg.setVisibility(View.GONE);
            }
        }
    }

    void showStats(HomeFortuneBean bean, FollowCountBean followCount, long updateTime) {
        if (bean != null && bean.data != null) {
            String score = bean.data.todayFortune;
            // A "%" is appended only when missing, so "85" becomes "85%" and "85%" stays as is.
            // todayFortune must be non-null whenever data is.
            if (!score.contains("%")) {
                score += "%";
            }
            scoreText.setText(score);
        } else {
            scoreText.setText("—");
        }

        showFollowCount(followCount);

        // The updateTime number is shown as plain digits with no date formatting, so 1500 shows as
        // "1500".
        recentText.setText(String.valueOf(updateTime));
    }

    private void showFollowCount(FollowCountBean followCount) {
        if (followCount == null) {
            concernText.setText("—");
        } else {
            // data is an int count, shown in decimal; a null bean shows a dash.
            concernText.setText(String.valueOf(followCount.data));
        }
    }

    void showConsultList(ChatListBean bean) {
        MineDoingAdapter adapter = (MineDoingAdapter) consultList.getAdapter();
        // Whatever the adapter holds after the replacement decides visibility: the whole group is
        // hidden when it reports zero items.
        adapter.replaceItems(bean == null ? null : bean.data);
        consultListGroup.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showHomeData(CheckUserInfo userInfo, HomeFortuneBean fortuneBean, FollowCountBean followCount, OrderCountBean waitPayCount, OrderCountBean doingCount,
                             OrderCountBean waitEvaluateCount, ChatListBean chatListBean, PrivateChatCountsBean chatCounts, long updateAt,
                             boolean hasUnreadMessage, List<BannerBean.DataBean> banner) {
        // The nested user info becomes null if either the outer bean or its data is missing,
        // matching the null handling in the render methods.
        this.userInfo = userInfo == null || userInfo.data == null ? null : userInfo.data.userInfo;
        this.fortuneData = fortuneBean;
        this.followCount = followCount;
        this.waitPayCount = waitPayCount;
        this.doingCount = doingCount;
        this.waitEvaluateCount = waitEvaluateCount;
        this.chatListData = chatListBean;
        this.chatCounts = chatCounts;
        this.lastRefreshMillis = updateAt;
        this.hasUnreadMessage = hasUnreadMessage;
        this.banners = banner;

        // The views are touched only when the fragment is added and has a view; otherwise the
        // fields above are drawn by onViewCreated later.
        if (isAdded()) {
            View v = getView();
            if (v != null) {
                displayUserInfo(this.userInfo);
                showStats(fortuneBean, followCount, updateAt);
                updateOrderCounts(waitPayCount, doingCount, waitEvaluateCount);
                showConsultList(chatListBean);
                updateChatCount(chatCounts);
                updateMessageIcon(hasUnreadMessage);
                updateBanners(banner);
            }
        }
    }

    public void onFollowChanged(boolean followed) {
        updateFollowCount(followed);
    }

    /**
     * Does nothing when followCount is null, negative or already Integer.MAX_VALUE, so the
     * increment cannot overflow. With 3, a follow makes 4; with 0, an unfollow leaves 0. Without a
     * view, the new value is only cached and appears through showStats at the next onViewCreated.
     */
    public void updateFollowCount(boolean followed) {
        // 关注时可从 0 增加，取消关注时不低于 0
        if (followCount != null && followCount.data >= 0 && followCount.data < Integer.MAX_VALUE
                && (followed || followCount.data > 0)) {
            if (followed) {
                ++followCount.data;
            } else {
                --followCount.data;
            }
            if (getView() != null) {
                showFollowCount(followCount);
            }
        }
    }
}
