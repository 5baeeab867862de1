/*
 * Lists hot articles as cards with a rounded image, title, a new flag shown only for new items,
 * category name and a relative date. Holders set their click listener once at creation. bind reads
 * the item by position and formats its creation time through formatTime, which chooses among three
 * date patterns.
 */
package com.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.R;
import com.common.utils.ImageLoader;
import com.common.utils.TimeUtils;
import com.core.bean.HotArticleBean;

import java.util.Calendar;
import java.util.Date;

import tzy.base.BasePageAdapter;

public class CommonHotArticleAdapter extends BasePageAdapter<HotArticleBean.DataBean,CommonHotArticleAdapter.ViewHolder> {
    /**
     * Month-day is used for this year, the full date otherwise, and the year-only pattern serves
     * just for comparison.
     */
    static final String DATE_FORMAT_DAY = "MM-dd";
    static final String DATE_FORMAT_FULL = "yyyy-MM-dd";
    static final String DATE_FORMAT_YEAR = "yyyy";

    @Override
    public CommonHotArticleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonHotArticleAdapter.ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(CommonHotArticleAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;

        View newFlag;

        TextView category;

        TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title =  itemView.findViewById(R.id.article_title);
            newFlag =  itemView.findViewById(R.id.flag_new);
            category =  itemView.findViewById(R.id.article_category);
            date =  itemView.findViewById(R.id.date);

            itemView.setOnClickListener(new HotArticleClickListener(this,CommonHotArticleAdapter.this));
        }

        public ViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_hot_article, parent, false));
        }

        void bind(int position) {
            HotArticleBean.DataBean item = getItem(position);
            ImageLoader.loadRoundedDpBorder(itemView.getContext(), image, item.image, 5);
            title.setText(item.title);
            // Visibility is set in both directions because recycled holders keep the last state.
            newFlag.setVisibility(item.isNew()?View.VISIBLE:View.GONE);
            category.setText(item.name);

            date.setText(formatTime(item.createtime));
        }
    }

    /**
     * 当天返回“今天 ”，同一年返回 MM-dd，其余返回 yyyy-MM-dd
     */
    private String formatTime(String startTime) {
        // A null or empty time shows nothing.
        if (TextUtils.isEmpty(startTime)) {
            return "";
        }

        // Compares day strings in yyyy-MM-dd, so "today" means the same calendar day in China
        // time (GMT+8), not within the last 24 hours.
        String nowDate = TimeUtils.formatWithPattern(DATE_FORMAT_FULL, new Date().getTime());
        // Only the day strings are compared, so an article from just after midnight and a check
        // late the same day both give 今天 with its trailing space.
        if (nowDate.equals(TimeUtils.formatDate(startTime))) {
            return "今天 ";
        }

        // The parsed year string is compared with the device's current year. A same-year article
        // shows only month and day; an older one shows year, month and day.
        String nowYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        if (nowYear.equals(TimeUtils.formatParsed(DATE_FORMAT_YEAR, startTime))) {
            return TimeUtils.formatParsed(DATE_FORMAT_DAY, startTime);
        }

        return TimeUtils.formatParsed(DATE_FORMAT_FULL, startTime);
    }
}
