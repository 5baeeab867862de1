/*
 * Feeds one RecyclerView on the home screen with up to eleven kinds of row: a banner, recommended
 * experts, today's fortune, a recommendation title and its items, likes, tagged expert tabs, an ad
 * pager, quick tests, a knowledge card and hot articles. updateData rebuilds a SectionedList in a
 * fixed order and skips empty inputs. It then caches the positions of the action and knowledge
 * sections, so later partial refreshes can target them with notifyItemChanged. Each section key
 * doubles as the view type: onCreateViewHolder picks a holder class for it, and each holder's
 * bindData reads its own item back by adapter position and forwards clicks to ExpertClickListener.
 * The action row shares the isRefreshing flag with showLoading and hideLoading, and ExpertDivider
 * asks this adapter for section ranges to inset and draw separators.
 */
package com.nc.home.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.adapter.SectionedList;

import com.common.adapter.CommonHotArticleAdapter;
import com.common.utils.CollectionUtil;
import com.common.utils.ImageLoader;
import com.common.widget.SimpleDividerItemDecoration;
import com.core.bean.AttentionBean;
import com.core.bean.BannerBean;
import com.core.bean.FindMasterBean;
import com.core.bean.HomeFortuneBean;
import com.core.bean.HotArticleBean;
import com.core.bean.KnowledgeBean;
import com.core.bean.RollAdBean;
import com.core.bean.TagListBean;
import com.core.bean.TagMasterListBean;
import com.core.bean.TodayRecommendListBean;
import com.core.bean.TodayRecommendPros;
import com.nc.home.R;
import com.nc.home.ui.BaseHomeModel;
import com.nc.home.view.FortuneScoreView;
import com.nc.home.view.PileLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import tzy.base.BaseRecyclerAdapter;
import tzy.tablayout.TabLayout;
import tzy.viewpager.AutoScrollViewPager;
import tzy.viewpager.IndicateRecyclerView;
import tzy.viewpager.IndicateViewPager;

public class HomeExpertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String HUANGLI_URL = "http://h5.example/H5/calendar/huangli.html";

    public static final int VIEW_TYPE_DEFAULT = 1;
    public static final int VIEW_TYPE_ACTION = 1;
    /**
     * Returned by getSpanSize, which takes no position, so every row gets the same single span.
     */
    public static final int SPAN_SIZE = 1;

    /**
     * These values are both section keys and view types; onCreateViewHolder needs a case for each
     * key that updateData adds, because an unmatched key yields a null holder.
     */
    static final int TYPE_BANNER = 0;
    public static final int TYPE_RECOMMEND_FORTUNETELLER = 1;
    static final int TYPE_TODAY_FORTUNE = 2;
    static final int TYPE_TODAY_RECOMMEND_TITLE = 3;
    static final int TYPE_TODAY_RECOMMEND = 4;
    static final int TYPE_PROS = 5;
    public static final int TYPE_ACTION = 6;
    static final int TYPE_AD = 7;
    static final int TYPE_CONCERN = 8;
    static final int TYPE_KNOWLEDGE = 9;
    static final int TYPE_HOT_ARTICLE = 10;

    /**
     * Holds every row's data. updateData clears and refills it as a whole, so the positions cached
     * below are only valid until the next call.
     */
    final SectionedList sectionData = new SectionedList();

    /**
     * actionStart is the action row's position and actionEnd is one past it, both set by
     * loadActionRange. When the section is absent and the -1 preset from getSectionRange stays,
     * showLoading, hideLoading and getSelectedTag see a negative start and do nothing.
     */
    int actionStart, actionEnd;
    /**
     * knowledgeStart is the knowledge row's position; knowledgeCount is the size of the last
     * knowledge list seen, which decides whether the random pick must be drawn again.
     */
    int knowledgeStart, knowledgeCount;
    /**
     * Index into the knowledge list that KnowledgeViewHolder shows; -1 means there is no list, and
     * whenever a knowledge row is bound the value must be below knowledgeCount.
     */
    int randomKnowledgeIndex = -1;

    /**
     * Raised by showLoading and cleared by hideLoading; only ActionViewHolder.bindData reads it,
     * to show the progress bar in place of the expert list or the empty view.
     */
    boolean isRefreshing;
    final ExpertClickListener listener;
    final TestEntranceChecker testChecker;

    /**
     * Both collaborators are kept for the adapter's lifetime; testChecker is asked each time a
     * recommendation title holder is created, not on each bind.
     */
    public HomeExpertAdapter(ExpertClickListener listener, TestEntranceChecker testChecker) {
        this.knowledgeCount = 0;
        this.listener = listener;
        this.testChecker = testChecker;
    }

    /**
     * Puts the action row into its loading state: it drops the current expert list from the shared
     * TagSection, raises the flag and rebinds only that row, so the holder shows the progress bar
     * and an empty list. ActionViewHolder.onTabSelected calls it after the listener accepts a tab
     * change.
     */
    private void showLoading() {
        if (actionStart < 0)
            return;

        BaseHomeModel.TagSection tagSection = (BaseHomeModel.TagSection) getItem(actionStart);
        tagSection.tagMasterList = null;
        isRefreshing = true;
        notifyItemChanged(actionStart);
    }

    /**
     * Leaves tagMasterList untouched, so the rebind shows whatever list has been stored in the
     * section since showLoading; if nothing was stored, the list is still null.
     */
    public void hideLoading() {
        if (actionStart < 0)
            return;

        isRefreshing = false;
        notifyItemChanged(actionStart);
    }

    /**
     * The section's type field holds the selected tab index and is mapped to its tag here; a
     * negative index means no selection and gives null, as does a missing action section.
     */
    public TagListBean.DataBean getSelectedTag() {
        if (actionStart >= 0) {
            BaseHomeModel.TagSection tagSection = (BaseHomeModel.TagSection) getItem(actionStart);
            if (tagSection.type < 0)
                return null;

            return tagSection.tagList.get(tagSection.type);
        }

        return null;
    }

    /**
     * Both section queries delegate to SectionedList; ExpertDivider combines them with
     * getSectionType and getSectionRange to find the section a child belongs to.
     */
    public int getSectionSize(int section) {
        return sectionData.getSectionSize(section);
    }

    public int getSectionCount() {
        return sectionData.getSectionCount();
    }

    /**
     * Draws a new random pick and rebinds only the knowledge row. The guard keeps Random.nextInt
     * away from a bound of zero, which it rejects. The new index can equal the old one; with a
     * single entry it is always 0.
     */
    public void refreshKnowledge() {
        if (knowledgeCount <= 0)
            return;

        randomKnowledgeIndex = nextKnowledgeIndex(knowledgeCount);
        notifyItemChanged(knowledgeStart);
    }

    /**
     * Returns a value in [0, length) from a fresh Random; length must be positive.
     */
    final int nextKnowledgeIndex(int length) {
        return new Random().nextInt(length);
    }

    /**
     * Returns the object stored for a row. Sections added with addItem (banner, experts, ads,
     * quick tests, knowledge, hot articles) yield a whole List, while recommendation rows added
     * with addAll yield a single element.
     */
    public Object getItem(int position) {
        return sectionData.getItem(position);
    }

    @Override
    public int getItemCount() {
        return sectionData.getItemCount();
    }

    /**
     * The section key at the position is used directly as the view type, so onCreateViewHolder
     * switches on the same TYPE_ constants.
     */
    @Override
    public int getItemViewType(int position) {
        return sectionData.getSectionAt(position);
    }

    /**
     * Dispatches on the holder's class rather than on the view type. Each holder reads its item
     * again through getAdapterPosition, so the position argument is not passed on.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerHolder = (BannerViewHolder) holder;
            bannerHolder.bindData();
        } else if (holder instanceof RecommendFortunetellerViewHolder) {
            RecommendFortunetellerViewHolder recommendHolder = (RecommendFortunetellerViewHolder) holder;
            recommendHolder.bindData();
        } else if (holder instanceof TodayFortuneViewHolder) {
            TodayFortuneViewHolder todayFortuneViewHolder = (TodayFortuneViewHolder) holder;
            todayFortuneViewHolder.bindData();
        } else if (holder instanceof TodayRecommendTitleViewHolder) {
            TodayRecommendTitleViewHolder recommendTitleViewHolder = (TodayRecommendTitleViewHolder) holder;
            recommendTitleViewHolder.bindData();
        } else if (holder instanceof TodayRecommendViewHolder) {
            TodayRecommendViewHolder recommendViewHolder = (TodayRecommendViewHolder) holder;
            recommendViewHolder.bindData();
        } else if (holder instanceof ProsViewHolder) {
            ProsViewHolder prosViewHolder = (ProsViewHolder) holder;
            prosViewHolder.bindData();
        } else if (holder instanceof ActionViewHolder) {
            ActionViewHolder actionViewHolder = (ActionViewHolder) holder;
            actionViewHolder.bindData();
        } else if (holder instanceof BannerAdViewHolder) {
            BannerAdViewHolder bannerAdViewHolder = (BannerAdViewHolder) holder;
            bannerAdViewHolder.bindData();
        } else if (holder instanceof QuickTestViewHolder) {
            QuickTestViewHolder quickTestViewHolder = (QuickTestViewHolder) holder;
            quickTestViewHolder.bindData();
        } else if (holder instanceof KnowledgeViewHolder) {
            KnowledgeViewHolder knowledgeViewHolder = (KnowledgeViewHolder) holder;
            knowledgeViewHolder.bindData();
        } else if (holder instanceof HotArticleViewHolder) {
            HotArticleViewHolder hotArticleViewHolder = (HotArticleViewHolder) holder;
            hotArticleViewHolder.bindData();
        }
    }

    /**
     * Each of the eleven section keys has its own holder class; TYPE_CONCERN gets
     * QuickTestViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_BANNER:
                holder = new BannerViewHolder(parent);
                break;
            case TYPE_RECOMMEND_FORTUNETELLER:
                holder = new RecommendFortunetellerViewHolder(parent);
                break;
            case TYPE_TODAY_FORTUNE:
                holder = new TodayFortuneViewHolder(parent);
                break;
            case TYPE_TODAY_RECOMMEND_TITLE:
                holder = new TodayRecommendTitleViewHolder(parent);
                break;
            case TYPE_TODAY_RECOMMEND:
                holder = new TodayRecommendViewHolder(parent);
                break;
            case TYPE_PROS:
                holder = new ProsViewHolder(parent);
                break;
            case TYPE_ACTION:
                holder = new ActionViewHolder(parent);
                break;
            case TYPE_AD:
                holder = new BannerAdViewHolder(parent);
                break;
            case TYPE_CONCERN:
                holder = new QuickTestViewHolder(parent);
                break;
            case TYPE_KNOWLEDGE:
                holder = new KnowledgeViewHolder(parent);
                break;
            case TYPE_HOT_ARTICLE:
                holder = new HotArticleViewHolder(parent);
                break;
        }

        return holder;
    }

    // Positions inside and outside the action range currently map to the same value.
    public int getViewType(int position) {
        if (position >= actionStart && position < actionEnd)
            return VIEW_TYPE_ACTION;

        return VIEW_TYPE_DEFAULT;
    }

    /**
     * Fills out[0] with the section's first position and out[1] with its row count. If
     * getSectionBounds leaves the presets in place, the section reads as start -1 and size 0,
     * which matches no position in the divider's range test.
     */
    public void getSectionRange(int sectionType, int[] out) {
        out[0] = -1;
        out[1] = 0;

        sectionData.getSectionBounds(sectionType, out);
    }

    /**
     * Key of the section at index sectionIdx in display order; the divider uses it to walk through
     * all sections.
     */
    public int getSectionType(int sectionIdx) {
        return sectionData.getSectionKey(sectionIdx);
    }

    /**
     * Rebuilds all rows in a fixed order and also recomputes the cached action and knowledge
     * positions, so it must run before any partial refresh. Empty or null inputs drop their
     * section, except the banner, which is always present.
     */
    public void updateData(List<BannerBean.DataBean> banners,
                           List<FindMasterBean.DataBean> recommendFortunetellerList,
                           BaseHomeModel.HomeFortuneData todayFortune,
                           List<TodayRecommendListBean.DataBean> todayRecommendList,
                           TodayRecommendPros.DataBean prosData,
                           BaseHomeModel.TagSection actionData,
                           List<BannerBean.DataBean> ads,
                           List<AttentionBean.DataBean> quicks,
                           List<KnowledgeBean.DataBean> knowledgeList,
                           List<HotArticleBean.DataBean> hotArticleList) {
        // Clearing first makes each call replace the previous content rather than add to it.
        sectionData.clear();
        // The banner row is added even with no banners, using an empty list, so it always takes
        // position 0 and BannerViewHolder always receives a list.
        if (CollectionUtil.sizeOf(banners) > 0) {
            sectionData.addItem(TYPE_BANNER, banners);
        } else {
            sectionData.addItem(TYPE_BANNER, new ArrayList<Object>());
        }

        if (CollectionUtil.sizeOf(recommendFortunetellerList) > 0) {
            sectionData.addItem(TYPE_RECOMMEND_FORTUNETELLER, recommendFortunetellerList);
        }

        if (todayFortune != null) {
            sectionData.addItem(TYPE_TODAY_FORTUNE, todayFortune);
        }

        // The title row carries only an empty string as its item. addAll gives each recommendation
        // its own row, and the pros row appears only under a non-empty recommendation list.
        if (CollectionUtil.sizeOf(todayRecommendList) > 0) {
            sectionData.addItem(TYPE_TODAY_RECOMMEND_TITLE, "");
            sectionData.addAll(TYPE_TODAY_RECOMMEND, todayRecommendList);

            if (prosData != null)
                sectionData.addItem(TYPE_PROS, prosData);
        }

        // The action row needs at least one tag, because ActionViewHolder selects the tab at
        // tagSection.type when it binds.
        if (actionData != null) {
            if (CollectionUtil.sizeOf(actionData.tagList) > 0) {
                sectionData.addItem(TYPE_ACTION, actionData);
            }
        }

        if (CollectionUtil.sizeOf(ads) > 0) {
            sectionData.addItem(TYPE_AD, ads);
        }

        if (CollectionUtil.sizeOf(quicks) > 0) {
            sectionData.addItem(TYPE_CONCERN, quicks);
        }

        // size is computed whether or not the section is added, so a missing list also resets the
        // knowledge state below.
        int size = CollectionUtil.sizeOf(knowledgeList);
        if (size > 0) {
            sectionData.addItem(TYPE_KNOWLEDGE, knowledgeList);
        }

        // The pick is drawn again only when the list size changes. With 5 entries before and 5
        // now, the old index is kept; with 3 now, it becomes a value in 0..2; with none, it
        // becomes -1. Either way the index stays within the list that will be bound.
        if (size != knowledgeCount) {
            if (size > 0) {
                randomKnowledgeIndex = randomIndex(size);
            } else {
                randomKnowledgeIndex = -1;
            }

            knowledgeCount = size;
        }

        if (CollectionUtil.sizeOf(hotArticleList) > 0) {
            sectionData.addItem(TYPE_HOT_ARTICLE, hotArticleList);
        }

        // Positions are read only after every section is in place, because each addition shifts
        // the ones after it. For example, with banners, experts and fortune present and no
        // recommendations, the action row lands at position 3.
        loadActionRange();
        loadKnowledgeRange();

        // A full reset is needed because sections can appear, disappear and change length between
        // calls.
        notifyDataSetChanged();
    }

    /**
     * Same contract as nextKnowledgeIndex; updateData calls it only with a positive size.
     */
    final int randomIndex(int length) {
        return new Random().nextInt(length);
    }

    /**
     * actionEnd is one past the last action row; with the absent-section presets it becomes -1 + 0
     * = -1, which leaves [actionStart, actionEnd) empty.
     */
    void loadActionRange() {
        int[] range = new int[2];
        getSectionRange(TYPE_ACTION, range);
        actionStart = range[0];
        actionEnd = actionStart + range[1];
    }

    /**
     * Only the start is kept because the knowledge section is a single row, and refreshKnowledge
     * rebinds just that position.
     */
    void loadKnowledgeRange() {
        int[] range = new int[2];
        getSectionRange(TYPE_KNOWLEDGE, range);
        knowledgeStart = range[0];
    }

    public void updateConcernItem(RecyclerView recyclerView, int position, int action) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder instanceof ConcernViewHolder) {
            ((ConcernViewHolder) holder).refreshItem(action);
        }
    }

    /**
     * Sets equal left and right margins from expert_padding and zeroes top and bottom. The cast
     * works because holders inflate with the RecyclerView as parent and attachToRoot false, so the
     * RecyclerView's layout manager generates the params; the list must therefore use a
     * GridLayoutManager.
     */
    public static void applyExpertPadding(View view) {
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int margin = view.getResources().getDimensionPixelSize(R.dimen.expert_padding);
        layoutParams.setMargins(margin, 0, margin, 0);
    }

    public int getSpanSize() {
        return SPAN_SIZE;
    }

    /**
     * Shows the ad list in an auto-scrolling pager with a centred indicator; the pager adapter
     * starts with no items and is filled on each bind.
     */
    public class BannerAdViewHolder extends RecyclerView.ViewHolder implements
            IndicateViewPager.IndicatePagerAdapter.OnPageIndicateListener {

        AutoScrollViewPager pager;

        public BannerAdViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_expert_banner_ad, parent, false));
        }

        public BannerAdViewHolder(View itemView) {
            super(itemView);

            pager = itemView.findViewById(R.id.view_pager);

            IndicateViewPager.IndicatePagerAdapter<BannerBean.DataBean> pagerAdapter =
                    new BannerAdapter(itemView.getContext(), null);
            pagerAdapter.setIndicateListener(this);
            pager.setAdapter(pagerAdapter);
            pager.setIndicatorMetrics(itemView.getResources()
                            .getDimensionPixelSize(R.dimen.banner_indicate_bottom_distance),
                    itemView.getResources()
                            .getDimensionPixelSize(R.dimen.banner_indicate_space_distance));
            pager.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        /**
         * The cast assumes getSelfAdapter returns the BannerAdapter installed in the constructor;
         * its items are replaced with the row's list on every bind.
         */
        void bindData() {
            List<BannerBean.DataBean> adList = (List<BannerBean.DataBean>) sectionData.getItem(getAdapterPosition());
            BannerAdapter serverAdapter = (BannerAdapter) pager.getSelfAdapter();
            serverAdapter.setItems(adList);
        }

        /**
         * Reports the item on the pager's current page, taken from getAdapterCurrentItem rather
         * than from the position argument.
         */
        @Override
        public void onIndicate(ViewPager viewpager, View view, int position) {
            BannerAdapter serverAdapter = (BannerAdapter) pager.getSelfAdapter();
            listener.onBannerAdClick(serverAdapter.getItem(pager.getAdapterCurrentItem()));
        }
    }

    /**
     * Renders the quick-test list as three fixed image slots where slot i shows entry i, so
     * entries past the third are not displayed.
     */
    public class QuickTestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView firstImage, secondImage, thirdImage;

        public QuickTestViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_expert_quick_test, parent, false));
        }

        public QuickTestViewHolder(View itemView) {
            super(itemView);

            firstImage = itemView.findViewById(R.id.iv0);
            firstImage.setOnClickListener(this);
            secondImage = itemView.findViewById(R.id.iv1);
            secondImage.setOnClickListener(this);
            thirdImage = itemView.findViewById(R.id.iv2);
            thirdImage.setOnClickListener(this);
            HomeExpertAdapter.applyExpertPadding(itemView);
        }

        /**
         * Only slots that hold an entry are visible, and invisible views get no touch events, so
         * the index passed to get stays inside the list.
         */
        @Override
        public void onClick(View v) {
            List<AttentionBean.DataBean> quicks = (List<AttentionBean.DataBean>) getItem(getAdapterPosition());
            if (v == firstImage) {
                listener.onQuickTestClick(quicks.get(0));
            } else if (v == secondImage) {
                listener.onQuickTestClick(quicks.get(1));
            } else if (v == thirdImage) {
                listener.onQuickTestClick(quicks.get(2));
            }
        }

        void bindData() {
            List<AttentionBean.DataBean> quicks = (List<AttentionBean.DataBean>) getItem(getAdapterPosition());
            bindImage(0, quicks, firstImage);
            bindImage(1, quicks, secondImage);
            bindImage(2, quicks, thirdImage);
        }

        /**
         * Slots past the list size become INVISIBLE rather than GONE, so all three keep their
         * place; with two entries, the third slot stays blank but still takes space.
         */
        private void bindImage(int index, List<AttentionBean.DataBean> ads, ImageView view) {
            if (index < CollectionUtil.sizeOf(ads)) {
                AttentionBean.DataBean data = ads.get(index);
                ImageLoader.loadRoundedDpBorder(itemView.getContext(), view, data.image, 5);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    public class ConcernViewHolder extends RecyclerView.ViewHolder implements
            IndicateRecyclerView.IndicateAdapter.OnIndicateListener {

        IndicateRecyclerView pager;

        public ConcernViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_expert_concern, parent, false));
        }

        public ConcernViewHolder(View itemView) {
            super(itemView);

            pager = itemView.findViewById(R.id.viewpager);
            pager.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            pager.addItemDecoration(new SimpleDividerItemDecoration(itemView.getContext(), 0, 0, 10));
            pager.setGravityWithOffset(Gravity.LEFT, itemView.getResources().getDimensionPixelSize(R.dimen.expert_padding));
            pager.setIndicatorMetrics(itemView.getResources()
                            .getDimensionPixelSize(R.dimen.concern_indicate_bottom_distance),
                    itemView.getResources()
                            .getDimensionPixelSize(R.dimen.concern_indicate_space_distance));
            IndicateRecyclerView.IndicateAdapter<AttentionBean.DataBean> pagerAdapter =
                    new ConcernPagerAdapter(itemView.getContext(), null);
            pagerAdapter.setIndicateListener(this);
            pager.setAdapter(pagerAdapter);
        }

        public void bindData() {
            List<AttentionBean.DataBean> list = (List<AttentionBean.DataBean>) sectionData.getItem(getAdapterPosition());
            ConcernPagerAdapter viewPagerAdapter = (ConcernPagerAdapter) pager.getAdapter();
            viewPagerAdapter.setItems(list);
        }

        public void refreshItem(int index) {
            final ConcernPagerAdapter viewPagerAdapter = (ConcernPagerAdapter) pager.getAdapter();
            viewPagerAdapter.notifyItemChanged(index);
        }

        @Override
        public void onIndicate(ViewPager viewpager, View view, int position) {
            ConcernPagerAdapter viewPagerAdapter = (ConcernPagerAdapter) pager.getAdapter();
            if (listener.onConcernClick(viewPagerAdapter.getItem(position),
                    getAdapterPosition(), position)) {
                viewPagerAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Shows one entry from the knowledge list, chosen by randomKnowledgeIndex; the whole card and
     * the refresh control each get a listener object that holds this holder and the adapter.
     */
    public class KnowledgeViewHolder extends RecyclerView.ViewHolder {

        TextView contentView, subTitleView;
        View refreshView;

        public KnowledgeViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_expert_knowledge, parent, false));
        }

        public KnowledgeViewHolder(View itemView) {
            super(itemView);

            HomeExpertAdapter.applyExpertPadding(itemView);
            contentView = itemView.findViewById(R.id.knowledge);
            refreshView = itemView.findViewById(R.id.knowledge_refresh);
            subTitleView = itemView.findViewById(R.id.sub_title);
            itemView.setOnClickListener(new KnowledgeClickListener(this, HomeExpertAdapter.this));
            refreshView.setOnClickListener(new KnowledgeMoreClickListener(this, HomeExpertAdapter.this));
        }

        /**
         * The row exists only for a non-empty list, and updateData then always leaves
         * randomKnowledgeIndex in [0, size), so get never receives -1 here.
         */
        public void bindData() {
            List<KnowledgeBean.DataBean> knowledgeBeen = (List<KnowledgeBean.DataBean>) sectionData.getItem(getAdapterPosition());
            KnowledgeBean.DataBean data = knowledgeBeen.get(randomKnowledgeIndex);
            contentView.setText(data.maincontent);
            subTitleView.setText(data.title);
        }
    }

    /**
     * Hosts a vertical list of hot articles; the "all" view goes to HotArticleMoreClickListener,
     * and taps on items go to the listener with the tapped position.
     */
    public class HotArticleViewHolder extends RecyclerView.ViewHolder implements
            BaseRecyclerAdapter.OnItemClickListener {

        private View articleAllView;
        private RecyclerView recyclerView;

        public HotArticleViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_expert_hot_article, parent, false));
        }

        public HotArticleViewHolder(View itemView) {
            super(itemView);

            articleAllView = itemView.findViewById(R.id.article_all);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            articleAllView.setOnClickListener(new HotArticleMoreClickListener(this, HomeExpertAdapter.this));
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
            BaseRecyclerAdapter<HotArticleBean.DataBean, CommonHotArticleAdapter.ViewHolder> adapter = new CommonHotArticleAdapter();
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void onItemClick(View view, BaseRecyclerAdapter adapter, int position) {
            listener.onHotArticleClick((HotArticleBean.DataBean) adapter.getItem(position), position);
        }

        void bindData() {
            List<HotArticleBean.DataBean> dataBeen = (List<HotArticleBean.DataBean>) HomeExpertAdapter.this.getItem(getAdapterPosition());
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            ((CommonHotArticleAdapter) adapter).refreshList(dataBeen, false);
        }
    }

    /**
     * Shows the date header, a score gauge, the yi and ji text, and a three-column grid of test
     * banners; the gauge's look depends on whether a fortune is available.
     */
    public class TodayFortuneViewHolder extends RecyclerView.ViewHolder implements BaseRecyclerAdapter.OnItemClickListener {

        private TextView dateView;
        private TextView weekView;
        private TextView lunarDateView;
        private FortuneScoreView scoreView;
        private TextView suitView;
        private TextView avoidView;
        private View suitAvoidArea;
        private RecyclerView recyclerView;

        public TodayFortuneViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_expert_fortune, parent, false));
        }

        public TodayFortuneViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.date);
            weekView = itemView.findViewById(R.id.week);
            lunarDateView = itemView.findViewById(R.id.lunar_date);
            scoreView = itemView.findViewById(R.id.fortune_score);
            scoreView.setWaveViewWidth(70);
            suitView = itemView.findViewById(R.id.fortune_suit_content);
            avoidView = itemView.findViewById(R.id.fortune_avoid_content);
            suitAvoidArea = itemView.findViewById(R.id.suit_avoid_area);
            suitAvoidArea.setOnClickListener(new TodayFortuneClickListener(this, HomeExpertAdapter.this));
            recyclerView = itemView.findViewById(R.id.recycler_view);
            // Three columns, so the test banners wrap every third item.
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3, RecyclerView.VERTICAL, false));
            BaseRecyclerAdapter<BannerBean.DataBean, HomeFortuneTestAdapter.ViewHolder> adapter = new HomeFortuneTestAdapter();
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }

        public void bindData() {

            BaseHomeModel.HomeFortuneData fortuneData = (BaseHomeModel.HomeFortuneData) getItem(getAdapterPosition());
            HomeFortuneBean.DataBean dataBean = fortuneData.fortune;
            List<BannerBean.DataBean> tests = fortuneData.banners;
            boolean hasFortune = fortuneData.hasFortune;

            // Slices the gongli string by its marker characters. For text shaped Y年M月D日 星期W,
            // dateView gets M月D日 (from after 年 through 日) and weekView gets 星期W (from 星 to the
            // end). The string must contain 日 and 星; if 年 is missing, indexOf returns -1 and the
            // date slice starts at 0.
            dateView.setText(dataBean.gongli.substring(dataBean.gongli.indexOf("年") + 1, dataBean.gongli.indexOf("日") + 1));
            weekView.setText(dataBean.gongli.substring(dataBean.gongli.indexOf("星")));
            lunarDateView.setText(dataBean.nongli);

            // With a fortune, the gauge shows the numeric score with its unit; without one, it
            // shows prompt text over a fixed default reading.
            if (hasFortune) {
                String todayFortune = dataBean.todayFortune;
                scoreView.setNeedUnit(true);
                scoreView.setBottomTitleSize(10);
                scoreView.setBottomTitle("评分");
                scoreView.setCenterTitleSize(28);
                if (!TextUtils.isEmpty(todayFortune)) {
                    // A percent sign and anything after it are cut off before parsing, so "85%"
                    // becomes 85. Any other text must already be an integer, or parseInt throws
                    // NumberFormatException. A null or empty value shows 0.
                    int indexOf = todayFortune.indexOf("%");
                    if (todayFortune.contains("%")) {
                        todayFortune = todayFortune.substring(0, indexOf);
                    }
                    scoreView.setCurrentValues(Integer.parseInt(todayFortune));
                } else {
                    scoreView.setCurrentValues(0);
                }
            } else {
                scoreView.setNeedUnit(false);
                scoreView.setCenterTitleSize(13);
                scoreView.setCenterTitle("点击 登录");
                scoreView.setBottomTitleSize(13);
                scoreView.setBottomTitle("查看运势");
                scoreView.setDefaultValues(80);
            }

            suitView.setText(dataBean.yi);
            avoidView.setText(dataBean.ji);

            ((HomeFortuneTestAdapter) recyclerView.getAdapter()).replaceItems(tests);

            // A new listener is attached on every bind so it captures this bind's hasFortune
            // value.
            scoreView.setOnClickListener(new TodayFortuneToggleClickListener(this, HomeExpertAdapter.this, hasFortune));
        }

        @Override
        public void onItemClick(View view, BaseRecyclerAdapter adapter, int position) {
            listener.onFortuneItemClick((BannerBean.DataBean) adapter.getItem(position), position);
        }
    }

    /**
     * Horizontal strip of recommended experts; the "all" view has its own listener object, and
     * item taps report the expert and its index in the strip.
     */
    public class RecommendFortunetellerViewHolder extends RecyclerView.ViewHolder implements BaseRecyclerAdapter.OnItemClickListener {
        private View allView;
        private RecyclerView recyclerView;

        public RecommendFortunetellerViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_expert_recommend_fortuneteller, parent, false));
        }

        public RecommendFortunetellerViewHolder(View itemView) {
            super(itemView);

            allView = itemView.findViewById(R.id.fortuneteller_all);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            allView.setOnClickListener(new RecommendFortunetellerClickListener(this, HomeExpertAdapter.this));
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            BaseRecyclerAdapter<FindMasterBean.DataBean, HomeRecommendFortunetellerAdapter.ViewHolder> adapter = new HomeRecommendFortunetellerAdapter();
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }

        public void bindData() {
            List<FindMasterBean.DataBean> fortunetellers = (List<FindMasterBean.DataBean>) HomeExpertAdapter.this.getItem(getAdapterPosition());
            ((HomeRecommendFortunetellerAdapter) recyclerView.getAdapter()).replaceItems(fortunetellers);
        }

        @Override
        public void onItemClick(View view, BaseRecyclerAdapter adapter, int position) {
            listener.onRecommendFortunetellerClick((FindMasterBean.DataBean) adapter.getItem(position), position);
        }
    }

    /**
     * Whether the test entry is visible is decided once, when the holder is created, from
     * testChecker; bindData is empty because this row's item is only a placeholder string.
     */
    public class TodayRecommendTitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View goTestView;

        public TodayRecommendTitleViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_expert_recommend, parent, false));
        }

        public TodayRecommendTitleViewHolder(View itemView) {
            super(itemView);

            HomeExpertAdapter.applyExpertPadding(itemView);
            goTestView = itemView.findViewById(R.id.go_test);
            goTestView.setOnClickListener(this);
            if (testChecker.shouldShowTest()) {
                goTestView.setVisibility(View.VISIBLE);
            } else {
                goTestView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            listener.onTodayRecommendTitleClick();
        }

        public void bindData() {
        }
    }

    /**
     * One holder per recommendation, since updateData adds them with addAll, so getItem returns a
     * single DataBean here rather than a list.
     */
    public class TodayRecommendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView coverView;
        TextView titleView, subtitleView;

        public TodayRecommendViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_recommend, parent, false));
        }

        public TodayRecommendViewHolder(View itemView) {
            super(itemView);

            HomeExpertAdapter.applyExpertPadding(itemView);
            coverView = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.title);
            subtitleView = itemView.findViewById(R.id.sub_title);
            itemView.setOnClickListener(this);
        }

        public void bindData() {
            TodayRecommendListBean.DataBean recommendBean = (TodayRecommendListBean.DataBean) sectionData.getItem(getAdapterPosition());
            ImageLoader.loadWithDpTransform(coverView.getContext(), coverView, recommendBean.coverurl, R.mipmap.img_question_default, 3);
            titleView.setText(recommendBean.title);
            subtitleView.setText(recommendBean.subtitle);
        }

        /**
         * The item is read when the click happens, from the current adapter position, so it
         * matches the row as it is laid out now.
         */
        @Override
        public void onClick(View v) {
            listener.onTodayRecommendClick((TodayRecommendListBean.DataBean) sectionData.getItem(getAdapterPosition()));
        }
    }

    /**
     * Shows the like count with a fixed suffix and a pile of images from the list's URLs, stacked
     * right to left.
     */
    public class ProsViewHolder extends RecyclerView.ViewHolder {

        TextView countView;
        PileLayout pileLayout;

        public ProsViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_expert_pros, parent, false));
        }

        public ProsViewHolder(View itemView) {
            super(itemView);

            HomeExpertAdapter.applyExpertPadding(itemView);
            countView = itemView.findViewById(R.id.pros_num);
            pileLayout = itemView.findViewById(R.id.pile_layout);
        }

        public void bindData() {
            TodayRecommendPros.DataBean prosData = (TodayRecommendPros.DataBean) sectionData.getItem(getAdapterPosition());
            countView.setText(prosData.count + " 人已赞");
            pileLayout.setRightToLeft(true);
            pileLayout.setUrls(prosData.list);
        }
    }

    public class NoticeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AdapterViewFlipper flipper;

        public NoticeViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_expert_notice, parent, false));
        }

        public NoticeViewHolder(View itemView) {
            super(itemView);

            flipper = itemView.findViewById(R.id.flipper);
            float dy = itemView.getResources().getDimensionPixelSize(R.dimen.text_flipper_height);
            ObjectAnimator enterAnimator = ObjectAnimator.ofFloat(null, "translationY", dy, 0f);
            enterAnimator.setDuration(500);
            ObjectAnimator leaveAnimator = ObjectAnimator.ofFloat(null, "translationY", 0f, -dy);
            leaveAnimator.setDuration(500);
            flipper.setInAnimation(enterAnimator);
            flipper.setOutAnimation(leaveAnimator);

            flipper.setAdapter(new TextFlipperAdapter(itemView.getContext()));
            applyExpertPadding(itemView);

            itemView.setOnClickListener(this);
        }

        void bindData() {
            List<RollAdBean.DataBean> dataList = (List<RollAdBean.DataBean>) getItem(getAdapterPosition());
            TextFlipperAdapter adapter = (TextFlipperAdapter) flipper.getAdapter();
            adapter.clear();
            adapter.addAll(dataList);
            flipper.setAutoStart(true);
        }

        @Override
        public void onClick(View v) {
            List<Object> noticeList = (List<Object>) getItem(getAdapterPosition());
            listener.onNoticeClick(noticeList);
        }
    }

    /**
     * Displays tags as tabs and the selected tag's experts in a horizontal list. A progress bar
     * shows while isRefreshing is set, and an empty view shows when nothing is loaded. The
     * selected index lives in the shared TagSection.type, so it survives rebinding and recycling.
     */
    public class ActionViewHolder extends RecyclerView.ViewHolder implements BaseRecyclerAdapter.OnItemClickListener, TabLayout.TabSelectListener {

        TabLayout tabLayout;
        View allView;
        RecyclerView recyclerView;
        View emptyView;
        ProgressBar progressBar;
        /**
         * True only while bindData rebuilds and selects tabs, so those programmatic changes
         * neither reach the listener nor restyle tabs through the callbacks.
         */
        boolean suppressTabEvents;

        public ActionViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_action, parent, false));
        }

        public ActionViewHolder(View itemView) {
            super(itemView);

            tabLayout = itemView.findViewById(R.id.tablayout);
            tabLayout.addTabSelectListener(this);
            allView = itemView.findViewById(R.id.all);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            allView.setOnClickListener(new HomeExpertActionClickListener(this, HomeExpertAdapter.this));
            emptyView = itemView.findViewById(R.id.empty);
            recyclerView.setLayoutManager(new LinearLayoutManager(
                    itemView.getContext(), RecyclerView.HORIZONTAL, false));
            progressBar = itemView.findViewById(R.id.progress);
            BaseRecyclerAdapter<TagMasterListBean.DataBean, FortunetellerAdapter.ViewHolder> adapter = new FortunetellerAdapter();
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }

        /**
         * The selected tab's position indexes tagList, so the reported tag is the one whose
         * experts are on screen.
         */
        @Override
        public void onItemClick(View view, BaseRecyclerAdapter adapter, int position) {
            BaseHomeModel.TagSection tagSection = (BaseHomeModel.TagSection) getItem(getAdapterPosition());
            listener.onFortunetellerClick(tabLayout.getSelectedTabPosition(),
                    tagSection.tagList.get(tabLayout.getSelectedTabPosition()),
                    (TagMasterListBean.DataBean) adapter.getItem(position));
        }

        void bindData() {
            BaseHomeModel.TagSection tagSection = (BaseHomeModel.TagSection) getItem(getAdapterPosition());

            int tabCount = CollectionUtil.sizeOf(tagSection.tagList);

            // Existing tabs are reused. New tabs are appended up to tabCount, then extras are
            // removed from the end backwards so the indices still to be removed stay valid. With 5
            // tabs and 3 tags, indices 4 and 3 go; with 2 tabs and 4 tags, new tabs go in at 2 and
            // 3.
            int current = tabLayout.getTabCount();
            suppressTabEvents = true;
            for (int i = current; i < tabCount; i++) {
                TabLayout.Tab newTab = tabLayout.newTab().setCustomView(R.layout.include_home_expert_tab_tag);
                styleUnselectedTab(newTab);
                tabLayout.addTab(newTab, i, false);
            }

            for (int i = current - 1; i >= tabCount; i--) {
                tabLayout.removeTabAt(i);
            }

            // Text is set again on every tab, reused ones included, since their tags may differ
            // from the last bind.
            for (int i = 0; i < tabCount; i++) {
                tabLayout.getTabAt(i).setText(tagSection.tagList.get(i).name);
            }

            // Selection is restored from TagSection.type and styled by hand, because listener
            // callbacks are muted in this block; type must be a valid tab index here, between 0
            // and tabCount - 1.
            TabLayout.Tab tab = tabLayout.getTabAt(tagSection.type);
            styleSelectedTab(tab);
            tab.select();
            suppressTabEvents = false;

            ((FortunetellerAdapter) recyclerView.getAdapter()).replaceItems(tagSection.tagMasterList);

            // While refreshing, the progress bar takes the place of the empty view; otherwise the
            // empty view appears only when no experts are loaded.
            if (isRefreshing) {
                progressBar.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);

                if (CollectionUtil.sizeOf(tagSection.tagMasterList) > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Selections made during bind return false without asking the listener; user selections
         * get the listener's answer.
         */
        @Override
        public boolean onTabSelecting(TabLayout.Tab tab) {
            if (suppressTabEvents) {
                return false;
            }
            return listener.onTabSelecting(tab.getPosition(), ((BaseHomeModel.TagSection) getItem(getAdapterPosition())).tagList.get(tab.getPosition()));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            if (suppressTabEvents)
                return;

            styleSelectedTab(tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (suppressTabEvents)
                return;

            styleUnselectedTab(tab);
        }

        /**
         * When the listener accepts, the new index goes into the shared TagSection before
         * showLoading, so the rebind that showLoading triggers selects this tab and getSelectedTag
         * reports its tag.
         */
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (suppressTabEvents)
                return;

            styleSelectedTab(tab);
            if (listener.onTabSelected(tab.getPosition(), ((BaseHomeModel.TagSection) getItem(getAdapterPosition())).tagList.get(tab.getPosition()))) {
                ((BaseHomeModel.TagSection) getItem(getAdapterPosition())).type = tab.getPosition();
                showLoading();
            }
        }

        /**
         * Selected tabs use larger dark text and unselected tabs smaller grey text.
         */
        private TabLayout.Tab styleSelectedTab(TabLayout.Tab tab) {
            setTabTextStyle(tab, 18, 0xFF333333);
            return tab;
        }

        private TabLayout.Tab styleUnselectedTab(TabLayout.Tab tab) {
            setTabTextStyle(tab, 13, 0xFFA3A3A3);
            return tab;
        }

        /**
         * The tab's custom view must contain a TextView with id android.R.id.text1, as tabs made
         * from include_home_expert_tab_tag in bindData do. setTextSize reads the size in sp, and
         * the colours are ARGB ints with full alpha.
         */
        private TabLayout.Tab setTabTextStyle(TabLayout.Tab tab, float size, int color) {
            View view = tab.getCustomView();
            TextView textView = view.findViewById(android.R.id.text1);
            textView.setTextSize(size);
            textView.setTextColor(color);

            return tab;
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView firstImage, secondImage, thirdImage;

        public AdViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_expert_ad, parent, false));
        }

        public AdViewHolder(View itemView) {
            super(itemView);

            firstImage = itemView.findViewById(R.id.iv0);
            secondImage = itemView.findViewById(R.id.iv1);
            thirdImage = itemView.findViewById(R.id.iv2);
            firstImage.setOnClickListener(this);
            secondImage.setOnClickListener(this);
            thirdImage.setOnClickListener(this);
            HomeExpertAdapter.applyExpertPadding(itemView);
        }

        public void bindData() {
            List<BannerBean.DataBean> ads = (List<BannerBean.DataBean>) getItem(getAdapterPosition());
            bindImage(0, ads, firstImage);
            bindImage(1, ads, secondImage);
            bindImage(2, ads, thirdImage);
        }

        private void bindImage(int index, List<BannerBean.DataBean> ads, ImageView view) {
            if (index < CollectionUtil.sizeOf(ads)) {
                BannerBean.DataBean data = ads.get(index);
                ImageLoader.loadDefault(view.getContext(), view, data.image);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            List<BannerBean.DataBean> ads = (List<BannerBean.DataBean>) getItem(getAdapterPosition());
            if (v == firstImage) {
                listener.onAdClick(ads.get(0), 0);
            } else if (v == secondImage) {
                listener.onAdClick(ads.get(1), 1);
            } else if (v == thirdImage) {
                listener.onAdClick(ads.get(2), 2);
            }
        }
    }

    class FreeTestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView firstImage, secondImage, thirdImage;
        View freeTestView;

        public FreeTestViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_free_test, parent, false));
        }

        public FreeTestViewHolder(View itemView) {
            super(itemView);

            freeTestView = itemView.findViewById(R.id.free_test);
            firstImage = itemView.findViewById(R.id.iv0);
            firstImage.setOnClickListener(this);
            secondImage = itemView.findViewById(R.id.iv1);
            secondImage.setOnClickListener(this);
            thirdImage = itemView.findViewById(R.id.iv2);
            thirdImage.setOnClickListener(this);
            HomeExpertAdapter.applyExpertPadding(itemView);
        }

        void bindData() {
            List<BannerBean.DataBean> ads = (List<BannerBean.DataBean>) getItem(getAdapterPosition());
            bindImage(0, ads, firstImage);
            bindImage(1, ads, secondImage);
            bindImage(2, ads, thirdImage);
        }

        private void bindImage(int index, List<BannerBean.DataBean> ads, ImageView view) {
            if (index < CollectionUtil.sizeOf(ads)) {
                BannerBean.DataBean data = ads.get(index);
                ImageLoader.loadDefault(view.getContext(), view, data.image);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            List<BannerBean.DataBean> banners = (List<BannerBean.DataBean>) getItem(getAdapterPosition());
            if (v == firstImage) {
                listener.onFreeTestClick(banners.get(0));
            } else if (v == secondImage) {
                listener.onFreeTestClick(banners.get(1));
            } else if (v == thirdImage) {
                listener.onFreeTestClick(banners.get(2));
            }
        }
    }

    /**
     * Top banner pager with its indicator aligned right at a set offset; its list may be empty,
     * because updateData always adds this row.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder implements
            IndicateViewPager.IndicatePagerAdapter.OnPageIndicateListener {
        AutoScrollViewPager bannerPager;

        public BannerViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_expert_banner, parent, false));
        }

        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerPager = itemView.findViewById(R.id.banner);
            IndicateViewPager.IndicatePagerAdapter<BannerBean.DataBean> pagerAdapter =
                    new HomeExpertBannerAdapter(itemView.getContext(), null);
            pagerAdapter.setIndicateListener(this);
            bannerPager.setAdapter(pagerAdapter);
            bannerPager.setIndicatorMetrics(itemView.getResources()
                            .getDimensionPixelSize(R.dimen.banner_indicate_bottom_distance),
                    itemView.getResources()
                            .getDimensionPixelSize(R.dimen.banner_indicate_space_distance));
            bannerPager.setGravityWithOffset(Gravity.RIGHT,
                    itemView.getResources().getDimensionPixelSize(R.dimen.banner_indicate_right_distance));
        }

        /**
         * The cast assumes getSelfAdapter returns the HomeExpertBannerAdapter installed in the
         * constructor.
         */
        void bindData() {
            List<BannerBean.DataBean> list = (List<BannerBean.DataBean>) sectionData.getItem(getAdapterPosition());
            HomeExpertBannerAdapter serverAdapter = (HomeExpertBannerAdapter) bannerPager.getSelfAdapter();
            serverAdapter.setItems(list);
        }

        @Override
        public void onIndicate(ViewPager viewpager, View view, int position) {
            HomeExpertBannerAdapter serverAdapter = (HomeExpertBannerAdapter) bannerPager.getSelfAdapter();
            listener.onBannerClick(serverAdapter.getItem(bannerPager.getAdapterCurrentItem()));
        }
    }

    /**
     * Reserves and paints a bottom separator under the pros, concern and knowledge rows. It finds
     * each child's section by scanning every section of the attached adapter, so that adapter must
     * be a HomeExpertAdapter and its layout manager a GridLayoutManager.
     */
    public static class ExpertDivider extends RecyclerView.ItemDecoration {

        /**
         * Scratch array reused by each section lookup, so layout and drawing allocate nothing per
         * child.
         */
        final int[] range = new int[2];
        final Context context;
        Drawable dividerFirst, dividerSecond;

        public ExpertDivider(Context context) {
            this.context = context;
            dividerFirst = ContextCompat.getDrawable(context, R.drawable.divider_expert1);
            dividerSecond = ContextCompat.getDrawable(context, R.drawable.divider_expert2);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            HomeExpertAdapter adapter = (HomeExpertAdapter) parent.getAdapter();
            final int childPosition = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

            // Each section is tested in display order, and the loop stops at the first one whose
            // [start, start + size) contains the child.
            for (int i = 0, count = adapter.getSectionCount(); i < count; i++) {
                int type = adapter.getSectionType(i);
                adapter.getSectionRange(type, range);
                final int start = range[0];
                final int size = range[1];
                if (childPosition >= start && childPosition < start + size) {
                    setSectionOffset(outRect, childPosition, type, start, size);
                    break;
                }
            }
        }

        /**
         * Reserves space below the row equal to the divider's intrinsic height, which onDraw then
         * fills; other section types get no offset.
         */
        public void setSectionOffset(Rect outRect, int position, int type, int start, int size) {
            switch (type) {
                case TYPE_PROS:
                case TYPE_CONCERN:
                case TYPE_KNOWLEDGE:
                    outRect.set(0, 0, 0, dividerSecond.getIntrinsicHeight());
                    break;
            }
        }

        /**
         * For each attached child, finds its section the same way getItemOffsets does and draws
         * that section's divider; the canvas is saved before the loop and restored after it.
         */
        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            HomeExpertAdapter adapter = (HomeExpertAdapter) parent.getAdapter();
            canvas.save();
            final int width = parent.getWidth();
            parent.getPaddingLeft();
            parent.getPaddingRight();

            final int count = parent.getChildCount();

            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) child.getLayoutParams();
                final int childPosition = params.getViewAdapterPosition();
                for (int j = 0, c = adapter.getSectionCount(); j < c; j++) {
                    int type = adapter.getSectionType(j);
                    adapter.getSectionRange(type, range);
                    final int start = range[0];
                    final int size = range[1];
                    if (childPosition >= start && childPosition < start + size) {
                        drawSectionDivider(canvas, parent, child, childPosition, type, start, size, 0, width,
                                params.leftMargin, params.rightMargin);
                        break;
                    }
                }
            }

            canvas.restore();
        }

        // Only the pros, concern and knowledge sections get a divider, drawn across the full width.
        public void drawSectionDivider(Canvas canvas, RecyclerView parent, View child, int position, int type,
                                       int start, int size, int left, int right, int leftMargin, int rightMargin) {
            Drawable divider = null;
            switch (type) {
                case TYPE_PROS:
                case TYPE_CONCERN:
                case TYPE_KNOWLEDGE:
                    rightMargin = 0;
                    divider = dividerSecond;
                    break;
            }

            if (divider != null) {
                final Rect bounds = this.tmpRect;
                parent.getDecoratedBoundsWithMargins(child, bounds);
                // The divider sits at the bottom of the decorated bounds, which include the space
                // reserved in getItemOffsets, and follows translationY so it moves with animating
                // rows. Its top is that bottom minus the drawable's intrinsic height.
                final int bottom = bounds.bottom + Math.round(child.getTranslationY());
                final int top = bottom - divider.getIntrinsicHeight();
                // rightMargin was set to 0 above, so the divider spans from 0 to the
                // RecyclerView's width and ignores the row's own margins.
                divider.setBounds(left, top, right - rightMargin, bottom);
                divider.draw(canvas);
            }
        }

        /**
         * Reused by drawSectionDivider for getDecoratedBoundsWithMargins, so no Rect is allocated
         * per child.
         */
        private final Rect tmpRect = new Rect();
    }

    /**
     * Decides whether the recommendation title shows its test entry; it is asked once each time a
     * title holder is created.
     */
    public interface TestEntranceChecker {
        boolean shouldShowTest();
    }

    /**
     * Receives the user actions the holders report, and the adapter does no navigation itself;
     * onTabSelecting and onTabSelected return decisions that change the action row's behaviour.
     */
    public interface ExpertClickListener {
        void onRefreshRequested();

        void onDetailClick();

        void onBannerClick(BannerBean.DataBean item);

        void onFortunetellerClick(int position, TagListBean.DataBean tagItem, TagMasterListBean.DataBean item);

        void onMoreClick();

        void onFreeTestClick(BannerBean.DataBean item);

        void onFortuneItemClick(BannerBean.DataBean item, int position);

        void onRecommendFortunetellerClick(FindMasterBean.DataBean dataBean, int position);

        void onHotArticleClick(HotArticleBean.DataBean dataBean, int position);

        void onKnowledgeClick(KnowledgeBean.DataBean dataBean);

        void onPageChanged(int page);

        void onQuickTestClick(AttentionBean.DataBean dataBean);

        void onBannerAdClick(BannerBean.DataBean dataBean);

        void onAdClick(BannerBean.DataBean dataBean, int position);

        void onTodayRecommendClick(TodayRecommendListBean.DataBean recommendBean);

        void onTodayRecommendTitleClick();

        void onNoticeClick(Object data);

        void onLinkClick(String uri);

        void onLoginStateChanged(boolean hasFortune);

        /**
         * Returning true vetoes the tab change, and the tab is not selected.
         */
        boolean onTabSelecting(int oldPos, TagListBean.DataBean dataBean);

        /**
         * Returning true makes the action holder store the new tab index and call showLoading;
         * returning false leaves the stored index and the expert list unchanged.
         */
        boolean onTabSelected(int newPos, TagListBean.DataBean dataBean);

        boolean onConcernClick(AttentionBean.DataBean dataBean, int page, int position);
    }
}
