/*
 * Binds order rows showing a master's circular avatar and name, the consultation item, a status, a
 * price, a time line and up to two buttons. setChatOptions must run before holders are created,
 * because the holder constructor reads chatText and chatText2 to label, show and wire the buttons,
 * and bind reads orderKind to pick the price field. bind uses the item's type to choose which
 * private helper builds the time text. The helpers parse times with TimeUtils, add a fixed number
 * of hours, append a Chinese suffix, and fall back to an empty string. Button taps go to
 * OrderClickListener, and other row taps go to onItemClickListener.
 */
package com.nc.homesecondary.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.common.utils.TimeUtils;
import com.core.bean.OrderList;
import com.nc.homesecondary.R;

import java.text.ParseException;

import tzy.base.BasePageAdapter;

public class MyOrderAdapter extends BasePageAdapter<OrderList.DataBean, MyOrderAdapter.OrderViewHolder> {

    /**
     * Number of hours formatOffsetTime adds; LONG_OFFSET, the number formatLaterTime adds, is also
     * visible outside the class.
     */
    private static final int SHORT_OFFSET = 4;
    public static final int LONG_OFFSET   = 48;

    /**
     * Button labels, read only in the holder constructor; an empty or null label hides that button
     * and leaves it without a click listener.
     */
    String           chatText;
    String           chatText2;
    OrderClickListener clickListener;
    /**
     * Chooses the money field that resolvePayAmount shows; it must be set before the first bind,
     * because equals is called on it.
     */
    private String     orderKind;

    public MyOrderAdapter() {
    }

    /**
     * Holders created before this call keep the old labels and click wiring. The listener is read
     * at click time, so replacing it later does take effect.
     */
    public void setChatOptions(String chatText, String chatText2, OrderClickListener clickListener, String orderKind) {
        this.chatText = chatText;
        this.chatText2 = chatText2;
        this.clickListener = clickListener;
        this.orderKind = orderKind;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView avatarView;
        TextView  nameView;
        TextView  projectView;
        TextView  statusView;
        TextView  priceView;

        TextView timeView;
        Button   chatButton;
        Button   chatButton2;

        OrderViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.head_portrait);
            nameView = view.findViewById(R.id.name);
            projectView = view.findViewById(R.id.project);
            statusView = view.findViewById(R.id.status);
            priceView = view.findViewById(R.id.price);
            timeView = view.findViewById(R.id.time);

            chatButton = view.findViewById(R.id.chat);
            chatButton.setText(chatText);
            if (!TextUtils.isEmpty(chatText)){
                chatButton.setVisibility(View.VISIBLE);
                chatButton.setOnClickListener(this);
            }else {
                chatButton.setVisibility(View.GONE);
            }

            chatButton2 = view.findViewById(R.id.chat2);
            chatButton2.setText(chatText2);
            // chatButton2's visibility is set only here; bind never changes it, so it stays as
            // decided when the holder was created.
            if (!TextUtils.isEmpty(chatText2)){
                chatButton2.setVisibility(View.VISIBLE);
                chatButton2.setOnClickListener(this);
            }else {
                chatButton2.setVisibility(View.GONE);
            }

            // Taps elsewhere on the row reach the final else branch of onClick.
            view.setOnClickListener(this);
        }

        OrderViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, parent, false));
        }

        @Deprecated
        private String formatPrice(String price, String paymoney) {
            price = TextUtils.isEmpty(paymoney) ? price : paymoney;
            return TextUtils.isEmpty(price) ? price : "¥" + price;
        }

        /**
         * payStatus "0" gives the creation time plus SHORT_OFFSET hours, then "失效". "1" gives
         * paidTime verbatim plus "付款" when expireTime is empty, otherwise expireTime plus
         * LONG_OFFSET hours, then "完成". Other values give "". payStatus must be non-null for the
         * string switch.
         */
        private String formatStatusText(String createTime, String paidTime, String expireTime, String payStatus) {
            String result;
            switch (payStatus) {
                case "0":
                    result = formatOffsetTime(createTime) + "失效";
                    break;
                case "1":
                    if (TextUtils.isEmpty(expireTime)) {
                        result = paidTime + "付款";
                    } else {
                        result = formatLaterTime(expireTime) + "完成";
                    }
                    break;
                default:
                    result = "";
            }
            return result;
        }

        /**
         * An empty time gives "". Otherwise the time is shifted by SHORT_OFFSET hours and "前完成付款"
         * is appended.
         */
        private String formatPaidTime(String time) {
            String result = formatOffsetTime(time);
            return TextUtils.isEmpty(time) ? result : result + "前完成付款";
        }

        /**
         * Returns empty when the time is empty or unparseable; otherwise returns the time shifted
         * by LONG_OFFSET hours plus "前评价".
         */
        private String formatReviewTime(String time) {
            String result = formatLaterTime(time);
            return TextUtils.isEmpty(result) ? result : result + "前评价";
        }

        /**
         * A non-empty expireTime is shown verbatim. Otherwise the deadline is effectTime plus
         * serviceTime hours, and an empty result gets no suffix.
         */
        private String formatConsultDone(String expireTime, String effectTime, String serviceTime) {
            if (TextUtils.isEmpty(expireTime)) {
                expireTime = formatDurationTime(effectTime, serviceTime);
            }
            return TextUtils.isEmpty(expireTime) ? expireTime : expireTime + "前完成咨询";
        }

        /**
         * Parses the time, adds hoursToMillis(LONG_OFFSET) and formats it back. A parse failure
         * leaves later at 0, which yields "".
         */
        private String formatLaterTime(String time) {
            if (TextUtils.isEmpty(time)) {
                return "";
            }

            long later = 0;

            try {
                later = TimeUtils.parseDateTime(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return later == 0 ? "" : TimeUtils.formatDateTime(later + TimeUtils.hoursToMillis(LONG_OFFSET));
        }

        /**
         * Same scheme as formatLaterTime, with SHORT_OFFSET hours instead.
         */
        private String formatOffsetTime(String time) {
            if (TextUtils.isEmpty(time)) {
                return "";
            }

            long test = 0;

            try {
                test = TimeUtils.parseDateTime(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return test == 0 ? "" : TimeUtils.formatDateTime(test + TimeUtils.hoursToMillis(SHORT_OFFSET));
        }

        private String formatDurationTime(String startTime, String durationTime) {
            // Both strings must be non-empty. The start time in milliseconds is added to the count
            // that parseHoursToMillis gives for durationTime, and any exception from either parse
            // leaves start at 0 and returns "".
            if (!TextUtils.isEmpty(startTime)&& !TextUtils.isEmpty(durationTime)) {
                long start = 0;

                try {
                    long begin = TimeUtils.parseDateTime(startTime);

                    long duration = TimeUtils.parseHoursToMillis(durationTime);
                    start = duration + begin;
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return start == 0 ? "" : TimeUtils.formatDateTime(start);
            }
            return "";
        }

        /**
         * orderKind "0" shows paymoney; orderKind "3" shows paymoney while paystatus is "0";
         * everything else shows actualmoney. Example: orderKind "3", paystatus "0" and paymoney
         * "30" give "¥30". An empty chosen amount returns null, leaving priceView empty.
         */
        private String resolvePayAmount(OrderList.DataBean item) {
            String result;
            if (orderKind.equals("0")) {
                result = item.paymoney;
            } else if (orderKind.equals("3") && "0".equals(item.paystatus)) {
                result = item.paymoney;
            } else {
                result = item.actualmoney;
            }

            if (!TextUtils.isEmpty(result)) {
                return "¥" + result;
            } else {
                return null;
            }
        }

        void bind(OrderList.DataBean item) {
            ImageLoader.loadCircle(itemView.getContext(), avatarView, item.masteravatar, R.mipmap.head_portrait_replace);
            nameView.setText(item.mastername);
            projectView.setText(item.typename);
            statusView.setText(item.getOrderStatus());
            priceView.setText(resolvePayAmount(item));
            // item.type must be non-null. chatButton is reset to its creation-time visibility on
            // every bind; only type "3" changes it further.
            chatButton.setVisibility(TextUtils.isEmpty(chatText) ? View.GONE : View.VISIBLE);
            // Example: type "0" with createtime parsed to T shows T plus SHORT_OFFSET hours,
            // followed by "前完成付款". Other type values leave timeView as the previously bound item
            // set it.
            switch (item.type){
                case "0":
                    timeView.setText(formatPaidTime(item.createtime));
                    break;
                case "1":
                    timeView.setText(formatConsultDone(item.expiretime, item.effecttime, item.servicetime));
                    break;
                case "2":
                    timeView.setText(formatReviewTime(item.effecttime));
                    break;
                case "3":
                    timeView.setText(formatStatusText(item.createtime, item.paytime, item.expiretime, item.paystatus));
                    // Shown only for paid orders, regardless of chatText; it has a click listener
                    // only if chatText was non-empty when the holder was created.
                    chatButton.setVisibility(item.isPaid() ? View.VISIBLE : View.GONE);
                    break;
            }
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.chat) {
                if (null != clickListener) {
                    // getAdapterPosition may be RecyclerView.NO_POSITION for a row that is being
                    // removed.
                    clickListener.onChatClick(v, MyOrderAdapter.this, getAdapterPosition());
                }
            } else if (v.getId() == R.id.chat2){
                if (null != clickListener){
                    clickListener.onChat2Click(v, MyOrderAdapter.this, getAdapterPosition());
                }
            } else {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(v, MyOrderAdapter.this, getAdapterPosition());
                }
            }
        }
    }

    /**
     * Both callbacks receive the tapped button, this adapter and the row's adapter position.
     */
    public interface OrderClickListener {
        void onChatClick(View view, MyOrderAdapter adapter, int position);
        void onChat2Click(View view, MyOrderAdapter adapter, int position);
    }
}
