/*
 * Renders a paged list of quick-test orders, one row per item from getItem, and reports taps on
 * each row's action button to an optional listener. onCreateViewHolder inflates a holder,
 * onBindViewHolder hands it the item, and bind chooses the status text and the button label from
 * the item's type and status. The holder reads the adapter's listener field only when clicked, so
 * setOnItemClickListener can be called before or after rows are bound.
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
import com.core.bean.QTOrderListBean;
import com.nc.homesecondary.R;

import java.text.ParseException;
import java.util.Date;

import tzy.base.BasePageAdapter;

public class MyQuickTestAdapter extends BasePageAdapter<QTOrderListBean.DataBean, MyQuickTestAdapter.MyQuickTestViewHolder> {

    /**
     * Null until setOnItemClickListener is called; the holder checks for null and ignores clicks
     * while it is unset.
     */
    MyQuickTestClickListener clickListener;

    public void setOnItemClickListener(MyQuickTestClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(MyQuickTestViewHolder holder, int position) {
        QTOrderListBean.DataBean item = getItem(position);
        holder.bind(item);
    }

    @Override
    public MyQuickTestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyQuickTestViewHolder(parent);
    }

    class MyQuickTestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView orderNumber;
        TextView orderStatus;
        ImageView thumb;
        TextView title;
        TextView price;
        TextView time;
        TextView checkDetail;

        public MyQuickTestViewHolder(View itemView) {
            super(itemView);
            orderNumber = (TextView) itemView.findViewById(R.id.order_number);
            orderStatus = (TextView) itemView.findViewById(R.id.order_status);
            thumb = (ImageView) itemView.findViewById(R.id.img_thumb);
            title = (TextView) itemView.findViewById(R.id.title);
            price = (TextView) itemView.findViewById(R.id.price);
            time = (TextView) itemView.findViewById(R.id.time);
            checkDetail = (TextView) itemView.findViewById(R.id.check_detail);
            checkDetail.setOnClickListener(this);
        }

        public MyQuickTestViewHolder(ViewGroup parent) {
            // Inflates with attachToRoot false so the parent supplies layout params while
            // RecyclerView attaches the row itself.
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_qtest, parent, false));
        }

        /**
         * For type "3" the label comes only from isExpired and getOrderStatus is not consulted;
         * every other type shows the item's own status text.
         */
        private String getStatusText(QTOrderListBean.DataBean item) {
            if ("3".equals(item.type))
                return isExpired(item) ? "已失效" : "已取消";
            else
                return item.getOrderStatus();
        }

        /**
         * True only when type and status are both "3", efficacytime is non-empty and parses to a
         * time earlier than the current clock from new Date().getTime(); a ParseException prints
         * its trace and counts as not expired, so that row shows "已取消".
         */
        private boolean isExpired(QTOrderListBean.DataBean item) {
            try {
                boolean youhuiExpired = "3".equals(item.type)
                        && "3".equals(item.status)
                        && !TextUtils.isEmpty(item.efficacytime)
                        && TimeUtils.parseDateTime(item.efficacytime) < new Date().getTime();
                return youhuiExpired;
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
        }

        public void bind(QTOrderListBean.DataBean item) {
            orderNumber.setText(item.orderno);
            ImageLoader.loadWithDpTransform(itemView.getContext(), thumb, item.coverurl, R.mipmap.img_question_default, 3);
            title.setText(item.content);
            price.setText("¥" + item.actualmoney);
            time.setText(item.createtime);
            orderStatus.setText(getStatusText(item));
            // Type "3" rows get no action button at all; other rows show it with a label chosen by
            // status.
            if ("3".equals(item.type)) {
                checkDetail.setVisibility(View.GONE);
            } else {
                checkDetail.setVisibility(View.VISIBLE);
                // item.status must not be null here, since a switch on a null String throws
                // NullPointerException.
                switch (item.status) {
                    case "0":
                        checkDetail.setText("去支付");
                        break;
                    // Every status other than "0" first checks isUserInfoCompleted: "完善信息" when it
                    // is false, otherwise "查看详情".
                    default:
                        if (!item.isUserInfoCompleted()) {
                            checkDetail.setText("完善信息");
                        } else {
                            checkDetail.setText("查看详情");
                        }
                        break;
                }

            }


        }

        @Override
        public void onClick(View v) {
            final int id = v.getId();
            if (id == R.id.check_detail) {
                if (null != clickListener) {
                    // Sends the holder's current adapter position so the listener can look the
                    // item up through the adapter even after rows above it moved.
                    clickListener.onItemClick(v, MyQuickTestAdapter.this, getAdapterPosition());
                }
            }
        }
    }

    public interface MyQuickTestClickListener {
        void onItemClick(View view, MyQuickTestAdapter adapter, int position);
    }
}
