/*
 * Builds the home fortune list: setData flattens a fortune record, an optional hourly chart, a
 * banner list and quick-test entries into sections of one SectionedList, in that order, and calls
 * notifyDataSetChanged. Each position's section key becomes its view type, onCreateViewHolder maps
 * that key to a holder, and most holders read their own item back through getAdapterPosition.
 * LuckDivider asks the adapter for section bounds to choose offsets and dividers per row. When the
 * hasBanner flag is false, the score card and chart show blurred layers; the card's blur is built
 * once by snapshot and applyBlurBackground.
 */
package com.nc.home.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.app.UserInfoRegister;
import com.common.utils.CollectionUtil;
import com.common.utils.ImageLoader;
import com.common.utils.NumberFormatter;
import com.common.utils.SpannableUtils;
import com.common.widget.LabelLayout;
import com.core.bean.BannerBean;
import com.core.bean.FortuneBean_v_1_6;
import com.core.bean.QuickCalculateBean;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.nc.home.R;
import com.nc.home.ui.BaseHomeModel;
import com.nc.home.utils.BlurUtil;
import com.nc.home.utils.ChartHelper;
import com.nc.home.view.FortuneScoreView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.SectionedList;
import tzy.viewpager.AutoScrollViewPager;
import tzy.viewpager.IndicateViewPager.IndicatePagerAdapter;

public class LuckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_LUCK_SCORE = 0;//运势
    private static final int TYPE_WHOLE_DAY = 1;//全天运势
    private static final int TYPE_BANNER_AD = 2;//广告
    private static final int TYPE_QUICK_TEST = 3;//快测大全

    /**
     * Placeholder text shown wherever a fortune field is missing, both in labels and inside
     * formatAspect's "type(score)" result.
     */
    private static final String EMPTY_TEXT = "——";

    /**
     * Flat, ordered store of every row; positions, view types and the divider's section ranges are
     * all read from it, so it must only change through setData.
     */
    final SectionedList data = new SectionedList();
    /**
     * Receives ad, score, banner-selection and quick-test callbacks; the holders call it directly.
     */
    final OnLuckItemListener listener;
    public LuckAdapter(OnLuckItemListener listener) {
        this.listener = listener;
    }

    /**
     * 创建快照
     */
    private Bitmap snapshot(View view) {
        // A null view yields a null bitmap; applyBlurBackground then fails on snapshot.getWidth,
        // which its catch absorbs.
        if (view == null)
            return null;

        // Width is forced to the full screen width and height is left unbounded, so the snapshot
        // holds the view's whole content height, not just what is on screen.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(view.getContext().getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // Measuring and laying out again here replaces the view's measured size, so after this
        // call getMeasuredWidth and getMeasuredHeight equal the bitmap's size.
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The bitmap matches the fresh measurement; ARGB_4444 keeps 2 bytes per pixel, so a
        // 1080×600 view costs about 1.3 MB.
        Bitmap b = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(b);
        // Shifting by the negative scroll offset draws the scrolled content starting at the
        // bitmap's origin.
        c.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(c);

        return b;
    }

    @Override
    public int getItemCount() {
        return data.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The section key stored by addItem or addAll is used as the view type, so setData must
        // only pass the TYPE_ constants that onCreateViewHolder switches on.
        return data.getSectionAt(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch is by holder class; only quick-test rows receive their item here, while the
        // other holders fetch theirs from data using getAdapterPosition.
        if (viewHolder instanceof LuckScoreViewHolder)
            ((LuckScoreViewHolder) viewHolder).bind();
        else if (viewHolder instanceof WholeDayViewHolder) {
            ((WholeDayViewHolder) viewHolder).bind();
        } else if (viewHolder instanceof BannerAdViewHolder) {
            ((BannerAdViewHolder) viewHolder).bindBanner();
        } else if (viewHolder instanceof QuickTestViewHolder)
            ((QuickTestViewHolder) viewHolder).bind((QuickCalculateBean.DataBean) data.getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Each key inflates its own layout; the quick-test holder also sets its margins and click
        // listener at creation.
        switch (viewType) {
            case TYPE_LUCK_SCORE:
                viewHolder = new LuckScoreViewHolder(viewGroup);
                break;
            case TYPE_WHOLE_DAY:
                viewHolder = new WholeDayViewHolder(viewGroup);
                break;
            case TYPE_BANNER_AD:
                viewHolder = new BannerAdViewHolder(viewGroup);
                break;
            case TYPE_QUICK_TEST:
                viewHolder = new QuickTestViewHolder(viewGroup);
                break;
        }
        return viewHolder;
    }

    /**
     * 数据切换
     */
    public void setData(BaseHomeModel.FortuneBannerData homedata, List<BannerBean.DataBean> banners, List<QuickCalculateBean.DataBean> quickList) {
        // Rebuilds from scratch on every call, so a section whose input is now null or empty
        // simply disappears.
        data.clear();

        //细分为 运程、全天运势、banner、快测
        if (homedata != null && homedata.fortune != null && homedata.fortune.data != null) {
            // The same homedata object is stored under two keys; the score card and the hourly
            // chart both cast it back to FortuneBannerData.
            data.addItem(TYPE_LUCK_SCORE, homedata);

//            直接根据时辰数据来判断
            if (CollectionUtil.sizeOf(homedata.fortune.data.qtsw) > 0) {
                // The chart row exists only when qtsw has at least one hour entry, and never
                // without the fortune row above it.
                data.addItem(TYPE_WHOLE_DAY, homedata);
            }
        }

        if (CollectionUtil.sizeOf(banners) > 0) {
            // The whole banner list is one row, since a single pager shows all banners; three
            // banners still take one position.
            data.addItem(TYPE_BANNER_AD, banners);
        }
//            直接把快测模块的model做为section的item
        if (CollectionUtil.sizeOf(quickList) > 0) {
            // Each quick-test bean becomes its own row. Example: fortune with hours, 3 banners and
            // 5 quick tests gives 1 + 1 + 1 + 5 = 8 items.
            data.addAll(TYPE_QUICK_TEST, quickList);
        }

        // A full refresh is used because section sizes can change arbitrarily between calls.
        notifyDataSetChanged();
    }

    public void fillItemRange(int sectionId, int[] range) {
        // Defaults of start -1 and length 0 make an empty range: if getSectionBounds leaves them,
        // no index satisfies index >= -1 && index < -1, so nothing matches.
        range[0] = -1;
        range[1] = 0;
        data.getSectionBounds(sectionId, range);
    }

    /**
     * Section count and keys by index let LuckDivider walk the sections in order without touching
     * data.
     */
    public int getDataCount() {
        return data.getSectionCount();
    }

    public int getTypeAt(int index) {
        return data.getSectionKey(index);
    }

    public static void applyQuickTestMargin(View view) {
        // The cast requires layout params created against a RecyclerView parent, which
        // inflate(..., parent, false) in the holder supplies; left and right margins use the same
        // dimen that drawDivider uses as quick-test padding.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int margin = view.getResources().getDimensionPixelSize(R.dimen.luck_quick_test_margin);

        layoutParams.setMargins(margin, 0, margin, 0);
    }

    /**
     * Adds spacing under fortune and chart rows and draws a themed divider or a thin line under
     * rows, choosing by the section each child falls in.
     */
    public static class LuckDivider extends RecyclerView.ItemDecoration {
        /**
         * Scratch {start, length} array reused by every section lookup to avoid allocations during
         * layout and drawing.
         */
        final int[] tmpRange = new int[2];
        Drawable luckDivider;
        Drawable lineDivider;
        private final Rect tmpBounds = new Rect();

        public LuckDivider(Context context) {
            luckDivider = ContextCompat.getDrawable(context, R.drawable.divider_luck_quick);

            ShapeDrawable shape = new ShapeDrawable(new RectShape());
            shape.getPaint().setColor(0xFFF2EEE7);
            shape.getPaint().setStyle(Paint.Style.FILL);
            // Half a density-independent pixel cast to int: density 3.0 gives 1 px, but density
            // 1.0 gives (int) 0.5 = 0, so the line has no height there.
            shape.setIntrinsicHeight((int) (0.5 * context.getResources().getDisplayMetrics().density));
            lineDivider = shape;
        }

        public void drawDivider(Canvas c, RecyclerView parent, View view, int key, int left, int right, int paddingLeft, int paddingRight) {
            Drawable drawer = null;
            // Fortune and chart rows share the luck drawable; quick-test rows use the thin line;
            // banner rows fall through with no drawer and get nothing drawn.
            switch (key) {
                case TYPE_LUCK_SCORE:
                case TYPE_WHOLE_DAY:
                    drawer = luckDivider;
                    break;
                case TYPE_QUICK_TEST:
                    drawer = lineDivider;
                    // The passed padding is replaced by the quick-test margin so the line lines up
                    // with the card edges set by applyQuickTestMargin.
                    paddingLeft = parent.getContext().getResources().getDimensionPixelSize(R.dimen.luck_quick_test_margin);
                    paddingRight = parent.getContext().getResources().getDimensionPixelSize(R.dimen.luck_quick_test_margin);
                    break;
            }
            if (drawer != null) {
                parent.getDecoratedBoundsWithMargins(view, tmpBounds);
                // Adding translationY keeps the divider attached to the row while item animations
                // move it.
                final int bottom = tmpBounds.bottom + Math.round(view.getTranslationY());

                // The drawable sits flush with the row's decorated bottom and takes its intrinsic
                // height upward, inside the offset reserved by getItemOffsets for fortune rows.
                drawer.setBounds(left + paddingLeft, bottom - drawer.getIntrinsicHeight(), right - paddingRight, bottom);
                drawer.draw(c);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adapter position can be -1 for a row being removed, which matches no section range
            // and leaves outRect unchanged.
            int index = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

            final LuckAdapter adapter = (LuckAdapter) parent.getAdapter();
            final int n = adapter.getDataCount();

            int key, offset;
            // Every section is checked, so a position that lies in a section's range gets that
            // section's offset.
            for (int i = 0; i < n; i++) {
                key = adapter.getTypeAt(i);
                adapter.fillItemRange(key, tmpRange);
                offset = tmpRange[0];

                if (index >= offset && index < (offset + tmpRange[1])) {
                    switch (key) {
                        case TYPE_LUCK_SCORE:
                        case TYPE_WHOLE_DAY:
                            // Reserves exactly the drawable's height below fortune and chart rows,
                            // which is where drawDivider paints it.
                            outRect.set(0, 0, 0, luckDivider.getIntrinsicHeight());
                            break;
                        case TYPE_QUICK_TEST:
                            // Quick-test rows get no extra space; their line is painted over the
                            // bottom of the row itself.
                            super.getItemOffsets(outRect, view, parent, state);
                            break;
                    }
                }
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            final LuckAdapter adapter = (LuckAdapter) parent.getAdapter();

            // Paired with restore at the end so any canvas state changes stay inside this
            // decoration.
            c.save();

            final int right = parent.getWidth();
            final int left = 0;
            int paddingLeft = parent.getPaddingLeft();
            int paddingRight = parent.getPaddingRight();
            int paddingTop = parent.getContext().getResources().getDimensionPixelSize(R.dimen.luck_quick_test_margin);

            final int childCount = parent.getChildCount();

            View view;
            int index, offset, key;
            // For each visible child, the adapter position is matched against every section; a
            // match draws that section's divider under the child.
            for (int i = 0; i < childCount; i++) {
                view = parent.getChildAt(i);
                index = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
                final int sectionNum = adapter.getDataCount();
                for (int j = 0; j < sectionNum; j++) {
                    key = adapter.getTypeAt(j);
                    adapter.fillItemRange(key, tmpRange);
                    offset = tmpRange[0];
                    if (index >= offset && index < (offset + tmpRange[1]))
                        drawDivider(c, parent, view, key, left, right, paddingLeft, paddingRight);
                }
            }
            c.restore();
        }
    }

    /**
     * Shows the hourly scores of the qtsw list as a bar chart, with a blurred overlay when
     * hasBanner is false.
     */
    class WholeDayViewHolder extends RecyclerView.ViewHolder {
        BarChart chart;
        View blurredChart;
        View wholeDayLayout;
        ChartHelper chartHelper;

        public WholeDayViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_luck_whole_day_fortune, parent, false));
        }

        public WholeDayViewHolder(View itemView) {
            super(itemView);
            chart = (BarChart) itemView.findViewById(R.id.chart);
            blurredChart = itemView.findViewById(R.id.blurred_chart);
            wholeDayLayout = itemView.findViewById(R.id.layout_whole_day_fortune);
        }

        /**
         * 数据：天时辰每小时的评分数据
         */
        void bind() {
            //全天运势
            BaseHomeModel.FortuneBannerData homeData = (BaseHomeModel.FortuneBannerData) data.getItem(getAdapterPosition());
            List<FortuneBean_v_1_6.DataBean.HourFortune> hourList = homeData.fortune.data.qtsw;
            // The hasBanner flag is read as the logged-in state and controls the overlay and the
            // animator listener below.
            boolean hasLogin = homeData.hasBanner;

            ArrayList<String> labels = new ArrayList<>();
            for (int i = 0; i < hourList.size(); i++) {
                FortuneBean_v_1_6.DataBean.HourFortune fortune = hourList.get(i);
                // Bar i's label is dz, a space, hour and a trailing space, in list order, matching
                // BarEntry x = i below.
                labels.add(fortune.dz + " " + fortune.hour + " ");
            }

            ArrayList<BarEntry> values = new ArrayList<>();
            for (int i = 0; i < hourList.size(); i++) {
                FortuneBean_v_1_6.DataBean.HourFortune hourFortuneV1 = hourList.get(i);
                // Scores are strings parsed with Integer.valueOf; a non-numeric score throws
                // NumberFormatException, and this method has no catch.
                values.add(new BarEntry(i, Integer.valueOf(hourFortuneV1.score)));
            }

            List<Integer> colors = new ArrayList<>();
            colors.add(0xFFCCCCCC);
            colors.add(0xFFFFAB7B);

            // The listener is cleared explicitly because holders are recycled and would otherwise
            // keep one from an earlier logged-out bind.
            if (hasLogin) {
                blurredChart.setVisibility(View.GONE);
                chart.setOnAnimatorListener(null);
            } else {
                blurredChart.setVisibility(View.VISIBLE);
                chart.setOnAnimatorListener(new WholeDayAnimatorListener(this));
            }
            //当前数据: chart + 标题 + 数据
            chartHelper = new ChartHelper(chart);
            chartHelper.setData(values, "全天旺衰", colors, labels);
        }
    }

    /**
     * Callbacks the adapter's holders raise; onScoreClick receives the hasBanner flag as its
     * needNotLogin argument.
     */
    public interface OnLuckItemListener {
        void onAdClick(BannerBean.DataBean bean);

        void onScoreClick(boolean needNotLogin);

        void onBannerSelected(BannerBean.DataBean bean);

        void onQuickTestClick(QuickCalculateBean.DataBean bean, int type);
    }

    /**
     * Hosts an auto-scrolling pager whose adapter is built once per holder; binding only swaps its
     * items.
     */
    public class BannerAdViewHolder extends RecyclerView.ViewHolder implements IndicatePagerAdapter.OnPageIndicateListener {
        AutoScrollViewPager pager;

        public BannerAdViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_expert_banner_ad, parent, false));
        }

        void bindBanner() {
            // The row's item is the whole banner list stored by setData, cast back unchecked.
            List<BannerBean.DataBean> dataList = (List<BannerBean.DataBean>) data.getItem(getAdapterPosition());

            BannerAdapter adapter = (BannerAdapter) pager.getSelfAdapter();
            adapter.setItems(dataList);
        }

        public BannerAdViewHolder(View itemView) {
            super(itemView);

            pager = (AutoScrollViewPager) itemView.findViewById(R.id.view_pager);

            // Created with null items because the list is only known at bind time via bindBanner.
            IndicatePagerAdapter<BannerBean.DataBean> indicatePagerAdapter = new BannerAdapter(itemView.getContext(), null);
            indicatePagerAdapter.setIndicateListener(this);
            //设置适配器
            pager.setAdapter(indicatePagerAdapter);

            // Indicator offset from the bottom and spacing come from dimens, and the indicator is
            // centred horizontally.
            pager.setIndicatorMetrics(itemView.getResources().getDimensionPixelSize(R.dimen.banner_indicate_bottom_distance),
                    itemView.getResources().getDimensionPixelSize(R.dimen.banner_indicate_space_distance));
            pager.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        @Override
        public void onIndicate(ViewPager pager, View view, int position) {
            BannerAdapter bannerAdapter = (BannerAdapter) this.pager.getSelfAdapter();
            // The banner is looked up by the pager's getAdapterCurrentItem rather than the
            // callback's position argument, then forwarded to onBannerSelected.
            BannerBean.DataBean dataBean = (BannerBean.DataBean) bannerAdapter.getItem(this.pager.getAdapterCurrentItem());
            listener.onBannerSelected(dataBean);
        }
    }

    /**
     * Binds the main fortune card: public data always, and either personal data or a blurred "not
     * logged in" state.
     */
    class LuckScoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView avatar;
        TextView name;
        TextView birthday;
        LabelLayout tagLayout;
        TextView date;//日期-公历
        TextView week;//星期
        TextView lunarDate;//日期-农历
        TextView compare;//比较
        FortuneScoreView scoreView;//运势评分
        TextView adText;//广告
        View line;//分割线
        TextView bestAspect;
        TextView bestAspectLabel;
        TextView worstAspect;
        TextView worstAspectLabel;
        TextView aspect1;
        TextView aspect1Label;
        TextView aspect2;
        TextView aspect2Label;
        TextView aspect3;
        TextView aspect3Label;
        TextView suitSn1;//今日适宜编号1
        TextView suitSn2;//今日适宜编号2
        TextView suitSn3;//今日适宜编号3
        TextView suitThing1Title;//今日适宜文字称谓1
        TextView suitThing1;//今日适宜文字1
        TextView suitThing2Title;//今日适宜文字称谓2
        TextView suitThing2;//今日适宜文字2
        TextView suitThing3Title;//今日适宜文字称谓3
        TextView suitThing3;//今日适宜文字3
        TextView luckyNum;//幸运数字
        TextView position1;
        TextView position2;
        TextView friendlyColor;//幸运色
        TextView goods;//宜吉
        View blurArea;
        View blurredLayer;

        public LuckScoreViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_luck_score, parent, false));
        }

        void bind() {
            // Reads homedata back from data at this holder's current position, as stored under
            // TYPE_LUCK_SCORE.
            BaseHomeModel.FortuneBannerData homeData = (BaseHomeModel.FortuneBannerData) data.getItem(getAdapterPosition());

            FortuneBean_v_1_6.DataBean dataBean = homeData.fortune.data;//運勢
            BannerBean.DataBean adDataBean = homeData.banner;//廣告
            boolean hasLogin = homeData.hasBanner;

            // Any exception stops the rest of binding and is only printed, so later fields keep
            // whatever a recycled holder showed before.
            try {
                //广告
                if (adDataBean == null) {
                    adText.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                    adText.setVisibility(View.VISIBLE);
                    adText.setText(adDataBean.title);
                }

                //用户没有登陆, 公共数据仍然显示
                ImageLoader.loadCircle(itemView.getContext(), avatar, dataBean.headImage, UserInfoRegister.ZODIAC_AVATARS.get(dataBean.zodiac));
                if (dataBean.huangli != null) {
                    FortuneBean_v_1_6.DataBean.TodayAlmanac todayAlmanac = dataBean.huangli;
                    if (!TextUtils.isEmpty(todayAlmanac.gongli)) {
                        // Keeps gongli up to and including the first "日"; without "日", indexOf
                        // gives -1, and -1 + 1 = 0 yields an empty date.
                        date.setText(todayAlmanac.gongli.substring(0, todayAlmanac.gongli.indexOf("日") + 1));
                        // Week text runs from the first "星" to the end; if "星" is missing,
                        // substring(-1) throws and the outer catch ends binding.
                        week.setText(todayAlmanac.gongli.substring(todayAlmanac.gongli.indexOf("星")));
                    }
                    if (!TextUtils.isEmpty(todayAlmanac.nongli)) {
                        lunarDate.setText(todayAlmanac.nongli);
                    }
                }

                // formatAspect renders "type(score)"; a null best or worst aspect shows "——(——)"
                // and its label shows EMPTY_TEXT.
                bestAspect.setText("今日最佳：" + formatAspect(dataBean.zj));
                bestAspectLabel.setText(dataBean.zj == null ? EMPTY_TEXT : dataBean.zj.content);
                worstAspect.setText("今日不利：" + formatAspect(dataBean.zc));
                worstAspectLabel.setText(dataBean.zc == null ? EMPTY_TEXT : dataBean.zc.content);
                // Fills at most three aspect slots from common; slots beyond the list size are not
                // reset here.
                if (CollectionUtil.sizeOf(dataBean.common) > 0) {
                    FortuneBean_v_1_6.DataBean.FiveAspectFortune fortune = dataBean.common.get(0);
                    aspect1.setText(formatAspect(fortune));
                    aspect1Label.setText(fortune.content);
                }
                if (CollectionUtil.sizeOf(dataBean.common) > 1) {
                    FortuneBean_v_1_6.DataBean.FiveAspectFortune fortune = dataBean.common.get(1);
                    aspect2.setText(formatAspect(fortune));
                    aspect2Label.setText(fortune.content);
                }
                if (CollectionUtil.sizeOf(dataBean.common) > 2) {
                    FortuneBean_v_1_6.DataBean.FiveAspectFortune fortune = dataBean.common.get(2);
                    aspect3.setText(formatAspect(fortune));
                    aspect3Label.setText(fortune.content);
                }
                // All three numbers are hidden first, then shown only for entries that exist, so a
                // shorter jrss list never leaves an old badge visible.
                suitSn1.setVisibility(View.GONE);
                suitSn2.setVisibility(View.GONE);
                suitSn3.setVisibility(View.GONE);
                if (CollectionUtil.sizeOf(dataBean.jrss) > 0) {
                    FortuneBean_v_1_6.DataBean.TodaySuitThing suitThing = dataBean.jrss.get(0);
                    suitThing1Title.setText(suitThing.title);
                    suitThing1.setText(suitThing.content);
                    suitSn1.setVisibility(View.VISIBLE);
                }
                if (CollectionUtil.sizeOf(dataBean.jrss) > 1) {
                    FortuneBean_v_1_6.DataBean.TodaySuitThing suitThing = dataBean.jrss.get(1);
                    suitThing2Title.setText(suitThing.title);
                    suitThing2.setText(suitThing.content);
                    suitSn2.setVisibility(View.VISIBLE);
                }
                if (CollectionUtil.sizeOf(dataBean.jrss) > 2) {
                    FortuneBean_v_1_6.DataBean.TodaySuitThing suitThing = dataBean.jrss.get(2);
                    suitThing3Title.setText(suitThing.title);
                    suitThing3.setText(suitThing.content);
                    suitSn3.setVisibility(View.VISIBLE);
                }
                luckyNum.setText(dataBean.luckyNum);

                // Newlines are removed on the bean itself, so later binds of the same object see
                // the stripped value.
                if (dataBean.position.contains("\n")) {
                    dataBean.position = dataBean.position.replace("\n", "");
                }
                // Splits at the first full-width "（": "东南（财神）" gives "东南" and "（财神）", with the
                // bracket kept in position2; without it, position2 is left unchanged.
                if (dataBean.position.contains("（")) {
                    position1.setText(dataBean.position.substring(0, dataBean.position.indexOf("（")));
                    position2.setText(dataBean.position.substring(dataBean.position.indexOf("（")));
                } else {
                    position1.setText(dataBean.position);
                }

                friendlyColor.setText(dataBean.luckyColor);
                goods.setText(dataBean.good);

                // Logged in means the hasBanner flag is true: the blur is hidden and name,
                // birthday and tags are shown.
                if (hasLogin) {
                    blurredLayer.setVisibility(View.GONE);
                    birthday.setVisibility(View.VISIBLE);
                    tagLayout.setVisibility(View.VISIBLE);
                    name.setText(dataBean.name);
                    birthday.setText(dataBean.birthday);
                    tagLayout.setTextsWithMaxLines(dataBean.getLabel(), 4);

                    SpannableUtils.setMiddlePartColor(compare, "运势好于", dataBean.compare, "全国用户", 0xFFF53420);
                    String goodScore = dataBean.todayFortune;
                    scoreView.setCenterTitleSize(34);
                    scoreView.setNeedUnit(true);
                    if (!TextUtils.isEmpty(goodScore)) {
                        // A trailing percent is cut before parsing: "87%" becomes 87; an empty
                        // value sets 0, and other text makes parseInt throw into the catch.
                        if (goodScore.contains("%"))
                            goodScore = goodScore.substring(0, goodScore.indexOf("%"));
                        scoreView.setCurrentValues(Integer.parseInt(goodScore));
                    } else {
                        scoreView.setCurrentValues(0);
                    }

                    if (!TextUtils.isEmpty(dataBean.content)) {
                        scoreView.setBottomTitleSize(13);
                        scoreView.setBottomTitle(dataBean.content);
                    }
                } else {
                    blurredLayer.setVisibility(View.VISIBLE);
                    applyBlurBackground(blurredLayer, blurArea);
                    name.setText("尚未登录");
                    birthday.setVisibility(View.GONE);
                    tagLayout.setVisibility(View.GONE);
                    SpannableUtils.setMiddlePartColor(compare, "运势好于", EMPTY_TEXT, "全国用户", 0xFF5679C4);
                    // The logged-out card shows a fixed default value of 80 with a "tap to log in"
                    // title instead of the real score.
                    scoreView.setDefaultValues(80);
                    scoreView.setNeedUnit(false);
                    scoreView.setCenterTitleSize(14);
                    scoreView.setCenterTitle("点击 登录");
                    scoreView.setBottomTitleSize(14);
                    scoreView.setBottomTitle("查看运势");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            // Looks up the same homedata item as bind, then routes by the id of the clicked view.
            BaseHomeModel.FortuneBannerData homeData = (BaseHomeModel.FortuneBannerData) data.getItem(getAdapterPosition());

            if (v.getId() == R.id.text_ad) {
                BannerBean.DataBean dataBean = homeData.banner;
                listener.onAdClick(dataBean);
            } else if (v.getId() == R.id.fortune_score) {
                //运势评分
                boolean hasLogin = homeData.hasBanner;
                // The score click passes the hasBanner flag so the listener can tell logged-in and
                // logged-out taps apart.
                listener.onScoreClick(hasLogin);
            }
        }

        public LuckScoreViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.head_portrait);
            name = (TextView) itemView.findViewById(R.id.name);
            birthday = (TextView) itemView.findViewById(R.id.birthday);
            tagLayout = (LabelLayout) itemView.findViewById(R.id.tag);
            // Tag styling is set once per holder; bind only supplies the texts and the four-line
            // limit.
            tagLayout.setItemBackground(R.drawable.shape_luck_user_label_bg);
            tagLayout.setItemTextColor(0xFF46C2EE);
            tagLayout.setTextSize(11);
            date = (TextView) itemView.findViewById(R.id.date);
            week = (TextView) itemView.findViewById(R.id.week);
            lunarDate = (TextView) itemView.findViewById(R.id.lunar_date);

            compare = (TextView) itemView.findViewById(R.id.compare);
            scoreView = (FortuneScoreView) itemView.findViewById(R.id.fortune_score);

            scoreView.setOuterArcDiameter(120);
            scoreView.setWaveViewWidth(87);

            // Clicks are registered once here; onClick tells the score view and the ad text apart
            // by id.
            scoreView.setOnClickListener(this);

            adText = (TextView) itemView.findViewById(R.id.text_ad);
            adText.setOnClickListener(this);
            line = itemView.findViewById(R.id.line);
            bestAspect = (TextView) itemView.findViewById(R.id.best_aspect);
            bestAspectLabel = (TextView) itemView.findViewById(R.id.best_aspect_label);
            worstAspect = (TextView) itemView.findViewById(R.id.worst_aspect);
            worstAspectLabel = (TextView) itemView.findViewById(R.id.worst_aspect_label);
            aspect1 = (TextView) itemView.findViewById(R.id.aspect1);
            aspect1Label = (TextView) itemView.findViewById(R.id.aspect1_label);
            aspect2 = (TextView) itemView.findViewById(R.id.aspect2);
            aspect2Label = (TextView) itemView.findViewById(R.id.aspect2_label);
            aspect3 = (TextView) itemView.findViewById(R.id.aspect3);
            aspect3Label = (TextView) itemView.findViewById(R.id.aspect3_label);
            suitSn1 = (TextView) itemView.findViewById(R.id.today_suit_sn1);
            suitSn2 = (TextView) itemView.findViewById(R.id.today_suit_sn2);
            suitSn3 = (TextView) itemView.findViewById(R.id.today_suit_sn3);
            suitThing1Title = (TextView) itemView.findViewById(R.id.today_suit_thing1_title);
            suitThing1 = (TextView) itemView.findViewById(R.id.today_suit_thing1);
            suitThing2Title = (TextView) itemView.findViewById(R.id.today_suit_thing2_title);
            suitThing2 = (TextView) itemView.findViewById(R.id.today_suit_thing2);
            suitThing3Title = (TextView) itemView.findViewById(R.id.today_suit_thing3_title);
            suitThing3 = (TextView) itemView.findViewById(R.id.today_suit_thing3);
            luckyNum = (TextView) itemView.findViewById(R.id.lucky_num);
            position1 = (TextView) itemView.findViewById(R.id.position1);
            position2 = (TextView) itemView.findViewById(R.id.position2);
            friendlyColor = (TextView) itemView.findViewById(R.id.friendly_color);
            goods = (TextView) itemView.findViewById(R.id.goods);
            blurArea = itemView.findViewById(R.id.blur_area);
            blurredLayer = itemView.findViewById(R.id.blurred_layer);
        }

        /**
         * Builds "type(score)", using EMPTY_TEXT for a null fortune or an empty field: type null
         * with score "85" gives "——(85)".
         */
        public String formatAspect(FortuneBean_v_1_6.DataBean.FiveAspectFortune fortune) {
            String type = EMPTY_TEXT;
            String score = EMPTY_TEXT;
            if (fortune != null) {
                if (!TextUtils.isEmpty(fortune.type))
                    type = fortune.type;
                if (!TextUtils.isEmpty(fortune.score))
                    score = fortune.score;
            }
            return type + "(" + score + ")";
        }
    }

    /**
     * Fills sureView's background with a blurred, quarter-size copy of the part of cropView it
     * covers, so the overlay shows blurred card content.
     */
    private void applyBlurBackground(View sureView, View cropView) {
        try {
            // An existing background means the blur was made before; it is reused on every rebind
            // and never regenerated.
            if (sureView.getBackground() != null)
                return;
            // Every size and offset is divided by 4: a 1080×400 layer needs only a 270×100 bitmap.
            final int downsample = 4;
            //实现快速模糊
            Bitmap snapshot = snapshot(cropView);
            Bitmap screenShot = Bitmap.createBitmap(sureView.getMeasuredWidth() / downsample, sureView.getMeasuredHeight() / downsample, Bitmap.Config.RGB_565);

            // snapshot has just re-measured cropView to its own bitmap size, so kx and ky come out
            // as 1 and only the 1/4 scale has an effect.
            float kx = cropView.getMeasuredWidth() / (float) snapshot.getWidth();
            float ky = cropView.getMeasuredHeight() / (float) snapshot.getHeight();

            Matrix matrix = new Matrix();
            // Scales the snapshot to a quarter: a 1080×600 card becomes 270×150.
            matrix.postScale(kx / downsample, ky / downsample);

            Bitmap originalCanvasBitmap = Bitmap.createBitmap(snapshot, 0, 0, snapshot.getWidth(), snapshot.getHeight(), matrix, true);
            // Crops at sureView's position scaled by 4: a layer at top 200 sized 1080×400 takes
            // (0, 50) to (270, 150); a region outside the bitmap throws into the catch.
            Bitmap croppedBitmap = Bitmap.createBitmap(originalCanvasBitmap, sureView.getLeft() / downsample, sureView.getTop() / downsample, sureView.getMeasuredWidth() / downsample, sureView.getMeasuredHeight() / downsample);

            Canvas canvas = new Canvas(screenShot);
            canvas.drawBitmap(croppedBitmap, 0f, 0f, new Paint());

            // BlurUtil.blur works on the small copy; the BitmapDrawable then stretches the result
            // to the layer's full size.
            Bitmap blur = BlurUtil.blur(screenShot, 4, true);
            canvas.scale(0, 0);

            Resources resources = sureView.getContext().getResources();
            // Setting the background also marks the layer as done for the early return above.
            sureView.setBackground(new BitmapDrawable(resources, blur));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one quick-test entry as a rounded image, a title and a usage count; clicks go to
     * LuckClickListener.
     */
    class QuickTestViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView title;
        TextView count;

        QuickTestViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_luck_quick_test, parent, false));
        }

        public QuickTestViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.head_portrait);
            title = (TextView) itemView.findViewById(R.id.content);
            count = (TextView) itemView.findViewById(R.id.num);

            // Margins must be set here, after inflate has given the view RecyclerView layout
            // params.
            applyQuickTestMargin(itemView);

            // The listener gets both this holder and the adapter, so it can resolve the clicked
            // item when the click happens.
            itemView.setOnClickListener(new LuckClickListener(QuickTestViewHolder.this, LuckAdapter.this));
        }

        public void bind(QuickCalculateBean.DataBean bean) {
            ImageLoader.loadRoundedDp(itemView.getContext(), avatar, bean.avatar, 5);
            title.setText(bean.title);
            // The + result of customnum and clicknum is turned into a string, formatted by
            // formatThousands and suffixed with " 已测".
            count.setText(NumberFormatter.formatThousands(String.valueOf(bean.customnum + bean.clicknum)) + " 已测");
        }
    }

    /**
     * Inflates the quick-test header layout and holds no view references.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_luck_quick_test_header, parent, false));
        }

        public HeaderViewHolder(View itemView) {
            super(itemView);

        }
    }
}
