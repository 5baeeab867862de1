/*
 * Binds quick-test order rows showing an order number, a thumbnail, the question, an amount, the
 * creation time, a status, and one detail button whose label and visibility follow the item's
 * status. bind checks expiry through isExpired; an expired row shows "已失效" as its status and hides
 * the button. Only the detail button is wired for clicks, and its taps go to the
 * QuickTestClickListener stored by setOnItemClickListener.
 */
package com.nc.homesecondary.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.common.utils.TimeUtils;
import com.core.bean.QTMasterOrderListBean;
import com.nc.homesecondary.R;

import java.text.ParseException;
import java.util.Date;

import tzy.base.BasePageAdapter;

public class MyFortunetellerQuickTestAdapter extends BasePageAdapter<QTMasterOrderListBean.DataBean, MyFortunetellerQuickTestAdapter.QuickTestViewHolder> {

    /**
     * Receives detail-button taps; while it is null, taps are ignored.
     */
    QuickTestClickListener listener;

    public MyFortunetellerQuickTestAdapter() {

    }

    public void setOnItemClickListener(QuickTestClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(QuickTestViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public QuickTestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuickTestViewHolder(parent);
    }

    class QuickTestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView orderNoView;
        TextView statusView;

        ImageView thumbImage;
        TextView titleView;
        TextView priceView;
        TextView timeView;
        TextView detailButton;

        public QuickTestViewHolder(View view) {
            super(view);
            orderNoView = view.findViewById(R.id.order_number);
            statusView = view.findViewById(R.id.order_status);

            thumbImage = view.findViewById(R.id.img_thumb);
            titleView = view.findViewById(R.id.title);
            priceView = view.findViewById(R.id.price);
            timeView = view.findViewById(R.id.time);

            detailButton = view.findViewById(R.id.check_detail);
            detailButton.setOnClickListener(this);
        }

        public QuickTestViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_qtest, parent, false));
        }

        public void bind(QTMasterOrderListBean.DataBean item) {
            orderNoView.setText(item.orderno);

            ImageLoader.loadWithTransformation(itemView.getContext(), thumbImage, item.headimage, R.mipmap.default_my_order_head_portrait, 3);
            titleView.setText(item.question);
            priceView.setText(item.acutalmoney);
            timeView.setText(item.createtime);
            statusView.setText(formatStatusText(item));
            // Every branch below sets the button's visibility, so a recycled holder never keeps
            // the previous row's state. The label is set only when the button is shown.
            if (isExpired(item)) {
                detailButton.setVisibility(View.GONE);
            } else {
                // Status "2" with complete user info shows "回复"; status "3" shows "查看详情"; any
                // other status hides the button. A null status throws from the string switch.
                switch (item.status) {
                    case "2":
                        if (item.isUserInfoComplete()) {
                            detailButton.setVisibility(View.VISIBLE);
                            detailButton.setText("回复");
                        } else {
                            detailButton.setVisibility(View.GONE);
                        }
                        break;
                    case "3":
                        detailButton.setVisibility(View.VISIBLE);
                        detailButton.setText("查看详情");
                        break;
                    default:
                        detailButton.setVisibility(View.GONE);
                        break;
                }
            }
        }

        private String formatStatusText(QTMasterOrderListBean.DataBean item) {
            return isExpired(item) ? "已失效" : item.getMasterOrderStatus();
        }

        /**
         * Only rows with type "1", status "2" and a non-empty efficacytime can expire. Such a row
         * expires once that time, parsed to milliseconds, is earlier than the current clock. A
         * parse failure counts as not expired. Example: an efficacytime one hour in the past gives
         * true; one hour ahead gives false.
         */
        private boolean isExpired(QTMasterOrderListBean.DataBean item) {
            if (!"1".equals(item.type)) {
                return false;
            }
            if (!"2".equals(item.status)) {
                return false;
            }
            if (TextUtils.isEmpty(item.efficacytime)) {
                return false;
            }

            boolean expired = false;
            try {
                if (TimeUtils.parseDateTime(item.efficacytime) < new Date().getTime()) {
                    expired = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return expired;
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.check_detail) {
                if (null != listener) {
                    // getAdapterPosition may be RecyclerView.NO_POSITION for a row that is being
                    // removed.
                    listener.onDetailClick(v, MyFortunetellerQuickTestAdapter.this, getAdapterPosition());
                }
            }
        }
    }

    /**
     * Reports the tapped button, this adapter and the row's adapter position.
     */
    public interface QuickTestClickListener {

        void onDetailClick(View view, MyFortunetellerQuickTestAdapter adapter, int position);

    }
}
