/*
 * Renders a paged list of order rows showing a head image, nickname, price and time, and forwards
 * taps on each row's order button to an optional listener. The adapter builds one holder per row
 * from item_my_qtest_master and binds getItem(position) into it. The holder reads the adapter's
 * clickListener only at click time, so the listener can be set at any point.
 */
package com.nc.homesecondary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.core.bean.QTOrderMasterListBean;
import com.nc.homesecondary.R;

import tzy.base.BasePageAdapter;

public class MyQuickTestDetailAdapter extends BasePageAdapter<QTOrderMasterListBean.DataBean, MyQuickTestDetailAdapter.MyQuickTestDetailViewHolder>{

    /**
     * Null until setOnItemClickListener is called; clicks are ignored while it is null.
     */
    MyQuickTestDetailClickListener clickListener;

    public void setOnItemClickListener(MyQuickTestDetailClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(MyQuickTestDetailViewHolder holder, int position) {
        QTOrderMasterListBean.DataBean item = getItem(position);
        holder.bind(item);
    }

    @Override
    public MyQuickTestDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyQuickTestDetailViewHolder(parent);
    }

    class MyQuickTestDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView orderNumber;
        TextView orderStatus;
        ImageView thumb;
        TextView title;
        TextView price;
        TextView time;
        TextView checkDetail;

        public MyQuickTestDetailViewHolder(View itemView) {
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

        public MyQuickTestDetailViewHolder(ViewGroup parent) {
            // attachToRoot is false so the row gets the parent's layout params and RecyclerView
            // attaches it itself.
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_qtest_master, parent, false));
        }

        public void bind(QTOrderMasterListBean.DataBean item) {
            orderNumber.setText(item.orderno);
            // The status text comes from getOrderDetailStatus and is independent of the switch
            // below, which only decides the button.
            orderStatus.setText(item.getOrderDetailStatus());
            ImageLoader.loadWithTransformation(itemView.getContext(), thumb, item.headimage, R.mipmap.head_portrait_replace2, 3);
            title.setText(item.nickname);
            price.setText("¥" + item.acutalmoney);
            time.setText(item.createtime);
            // Only statuses "1", "2" and "3" show the "查看订单" button; any other value, for example
            // "0", hides it. A null status would throw NullPointerException in this String switch.
            switch (item.status) {
                case "1":
                case "2":
                case "3":
                    checkDetail.setVisibility(View.VISIBLE);
                    checkDetail.setText("查看订单");
                    break;
                default:
                    checkDetail.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.check_detail) {
                if (null != clickListener) {
                    // Passes the current adapter position so the listener can fetch the bound item
                    // from the adapter it receives.
                    clickListener.onItemClick(v, MyQuickTestDetailAdapter.this, getAdapterPosition());
                }
            }
        }
    }

    public interface MyQuickTestDetailClickListener {
        void onItemClick(View view, MyQuickTestDetailAdapter adapter, int position);
    }
}
