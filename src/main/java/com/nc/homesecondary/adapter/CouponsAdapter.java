/*
 * Binds coupon rows for a single coupon state into a paged RecyclerView list, and that state is
 * fixed once through setType before any row is created. Each CouponViewHolder styles its
 * background, content panel and status view for that state in its constructor. bind then fills the
 * price, spending condition, name and validity range of each row from a CouponListBean.DataBean.
 * In the usable state the status view forwards taps to the registered CouponClickListener; the
 * used and expired states clear that click handler.
 */
package com.nc.homesecondary.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.DisplayUtils;
import com.common.utils.SpannableUtils;
import com.common.utils.TimeUtils;
import com.core.bean.CouponListBean;
import com.nc.homesecondary.R;

import tzy.base.BasePageAdapter;

public class CouponsAdapter extends BasePageAdapter<CouponListBean.DataBean, CouponsAdapter.CouponViewHolder> {

    public static final int TYPE_USABLE = 0;//可用
    public static final int TYPE_USED = 1;//已用
    public static final int TYPE_EXPIRED = 2;//过期

    private static final String DATE_FORMAT_FULL = "yyyy.MM.dd";
    private static final String DATE_FORMAT_SHORT = "MM.dd";

    /**
     * Holds -1 until setType runs. Holders read it in their constructor, so setType must be called
     * before the list creates its first row; otherwise no state branch matches and the inflated
     * layout keeps its defaults.
     */
    int type = -1;
    CouponClickListener clickListener;

    public void setOnItemClickListener(CouponClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only one call is allowed: a second call throws IllegalStateException even with the same
     * value, because holders that were already created keep the styling they got from the old
     * type.
     */
    public void setType(int type) {
        if (this.type != -1)
            throw new IllegalStateException("can not repeat invoke");
        this.type = type;
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(parent);
    }

    class CouponViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView bgImage;
        View contentBg;
        TextView priceView, conditionView, timeView, nameView, statusView;

        CouponViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupons, parent, false));
        }

        CouponViewHolder(View view) {
            super(view);
            bgImage = (ImageView) view.findViewById(R.id.coupons_bg);
            contentBg = view.findViewById(R.id.content_bg);
            priceView = (TextView) view.findViewById(R.id.coupons);
            conditionView = (TextView) view.findViewById(R.id.condition);
            timeView = (TextView) view.findViewById(R.id.coupons_time);
            nameView = (TextView) view.findViewById(R.id.coupons_name);
            statusView = (TextView) view.findViewById(R.id.coupons_status);

            // Styling is applied once per holder rather than in bind. This works only because type
            // cannot change after setType, and recycled holders keep this look for every coupon
            // they show.
            switch (type) {
                case TYPE_USABLE: {
                    bgImage.setImageResource(R.mipmap.coupons_usable);

                    contentBg.setBackgroundResource(R.drawable.shape_usable_coupons_content_bg);
                    statusView.setText("\u7acb\u5373\u4f7f\u7528");
                    statusView.setBackgroundResource(R.drawable.shape_coupons_unused);
                    // Gives the status label 10dp of horizontal and 5dp of vertical padding around
                    // its text and background. The other states reset padding to zero because
                    // their status view shows only a background image.
                    int padding = DisplayUtils.dpToPx(statusView.getContext(), 10);
                    int verticalPadding = DisplayUtils.dpToPx(statusView.getContext(), 5);
                    statusView.setPadding(padding, verticalPadding, padding, verticalPadding);
                    statusView.setOnClickListener(this);
                }
                break;
                case TYPE_USED: {
                    bgImage.setImageResource(R.mipmap.coupons_usable);
                    contentBg.setBackgroundResource(R.drawable.shape_usable_coupons_content_bg);
                    statusView.setPadding(0, 0, 0, 0);
                    statusView.setText(null);
                    statusView.setBackgroundResource(R.mipmap.coupons_used);
                    statusView.setOnClickListener(null);
                }
                break;
                case TYPE_EXPIRED: {
                    bgImage.setImageResource(R.mipmap.coupons_disabled);
                    contentBg.setBackgroundResource(R.drawable.shape_disabled_coupons_content_bg);
                    statusView.setPadding(0, 0, 0, 0);
                    statusView.setText(null);
                    statusView.setBackgroundResource(R.mipmap.coupons_expired);
                    statusView.setOnClickListener(null);
                }
                break;
            }
        }

        /**
         * Called for every row on rebind; the fields here are overwritten each time, so stale text
         * from a recycled row never shows, except where setPrice skips empty values.
         */
        void bind(CouponListBean.DataBean dataBean) {
            setPrice(priceView, dataBean.iminus);
            setCondition(conditionView, dataBean.limit);
            nameView.setText(dataBean.name);
            // The start date uses the full pattern with the year and the end date uses the
            // month-day pattern, joined by a separator character.
            timeView.setText(TimeUtils.formatParsed(DATE_FORMAT_FULL, dataBean.createtime) +
                    "\u2014" + TimeUtils.formatParsed(DATE_FORMAT_SHORT, dataBean.endtime));
        }

        /**
         * Only the usable state's status view reaches this handler. onCouponUse takes no argument,
         * so the listener is not told which coupon row was tapped, and a null listener makes the
         * tap do nothing.
         */
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onCouponUse();
            }
        }

        /**
         * Converts the price to whole units and shows it after a fixed prefix symbol, with the
         * number part sized 40dp through SpannableUtils. For example, "12.5" becomes "12". An
         * empty, null or unparsable value leaves priceStr empty, and the view is not touched.
         */
        private void setPrice(TextView priceView, String price) {
            String priceStr = "";
            try {
                priceStr = toIntString(price);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(priceStr)) {
                SpannableUtils.setSecondPartSize(priceView, "\u00A5", priceStr, DisplayUtils.dpToPxSized(priceView.getContext(), 40));
            }
        }

        /**
         * Parses as a double and casts to int, so fractions are cut toward zero ("-3.7" gives
         * "-3") and values outside the int range clamp to Integer.MAX_VALUE or MIN_VALUE. Empty or
         * null input returns an empty string; non-numeric input throws NumberFormatException,
         * which both callers catch.
         */
        private String toIntString(String value) throws NumberFormatException {
            return TextUtils.isEmpty(value) ? "" : (String.valueOf((int) Double.parseDouble(value)));
        }

        /**
         * Clears the view when the condition is empty or unparsable.
         */
        private void setCondition(TextView textView, String condition) {
            String conditionStr = "";
            try {
                conditionStr = toIntString(condition);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(conditionStr)) {
                // A condition of "100.0" shows as the fixed prefix, then "100", then the fixed
                // suffix.
                textView.setText("\u6EE1" + conditionStr + "\u5143\u53EF\u7528");
            } else {
                textView.setText(null);
            }
        }

    }

    public interface CouponClickListener {
        void onCouponUse();
    }

}
