/*
 * Binds fortune-teller order rows for a RecyclerView page adapter. Each row shows a circular
 * avatar, a nickname, the consultation item, a status, a price, a time line and up to two chat
 * buttons. setChatOptions must run before any holder is created, because the holder constructor
 * reads chatText and chatText2 to label, show and wire the buttons, and bind reads orderKind to
 * pick the price field. On each bind the item's type picks which time text to build; the private
 * helpers parse time strings with TimeUtils, add a fixed number of hours, append a Chinese suffix,
 * and fall back to an empty string. Button taps go to FortunetellerOrderClickListener, and other
 * row taps go to onItemClickListener.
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

import com.common.app.AppInfo;
import com.common.utils.ImageLoader;
import com.common.utils.TimeUtils;
import com.core.bean.FortunetellerOrderListBean;
import com.nc.homesecondary.R;

import java.text.ParseException;

import tzy.base.BasePageAdapter;

public class MyFortunetellerOrderAdapter extends BasePageAdapter<FortunetellerOrderListBean.DataBean, MyFortunetellerOrderAdapter.FortunetellerOrderViewHolder> {

    /**
     * Number of hours formatOffsetTime adds; LONG_OFFSET is the number formatLaterTime adds.
     */
    private static final int SHORT_OFFSET = 4;
    private static final int LONG_OFFSET = 48;

    /**
     * Button labels, read only in the holder constructor; an empty or null label hides that button
     * and leaves it without a click listener.
     */
    String chatText;
    String chatText2;
    FortunetellerOrderClickListener clickListener;
    /**
     * Chooses the money field that resolvePayAmount shows; it must be non-null before the first
     * bind, since equals is called on it.
     */
    private String orderKind;

    public MyFortunetellerOrderAdapter() {
    }

    /**
     * Holders created before this call keep the labels, visibility and click wiring from the
     * earlier values. The listener itself is read at click time, so replacing it later does take
     * effect.
     */
    public void setChatOptions(String chatText, String chatText2, FortunetellerOrderClickListener clickListener, String orderKind) {
        this.chatText = chatText;
        this.chatText2 = chatText2;
        this.clickListener = clickListener;
        this.orderKind = orderKind;
    }

    @Override
    public FortunetellerOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FortunetellerOrderViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(FortunetellerOrderViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    class FortunetellerOrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView avatarView;
        TextView nameView;
        TextView projectView;
        TextView statusView;
        TextView priceView;
        TextView timeView;

        Button chatButton;
        Button chatButton2;

        FortunetellerOrderViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.head_portrait);
            nameView = view.findViewById(R.id.name);
            projectView = view.findViewById(R.id.project);
            statusView = view.findViewById(R.id.status);
            priceView = view.findViewById(R.id.price);
            timeView = view.findViewById(R.id.time);

            chatButton = view.findViewById(R.id.chat);
            chatButton.setText(chatText);
            // Only this constructor attaches the click listener; when bind later makes the button
            // visible, it does not wire it.
            if (!TextUtils.isEmpty(chatText)) {
                chatButton.setVisibility(View.VISIBLE);
                chatButton.setOnClickListener(this);
            } else {
                chatButton.setVisibility(View.GONE);
            }
            chatButton2 = view.findViewById(R.id.chat2);
            chatButton2.setText(chatText2);
            if (!TextUtils.isEmpty(chatText2)) {
                chatButton2.setVisibility(View.VISIBLE);
                chatButton2.setOnClickListener(this);
            } else {
                chatButton2.setVisibility(View.GONE);
            }

            // Taps elsewhere on the row reach the final else branch of onClick.
            view.setOnClickListener(this);
        }

        FortunetellerOrderViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order_finished, parent, false));
        }

        @Deprecated
        private String formatPrice(String price, String paymoney) {
            price = TextUtils.isEmpty(paymoney) ? price : paymoney;
            return TextUtils.isEmpty(price) ? price : "¥" + price;
        }

        /**
         * payStatus "0" gives the creation time plus SHORT_OFFSET hours, then "失效". "1" gives
         * paidTime verbatim plus "付款" when expireTime is empty, otherwise expireTime plus
         * LONG_OFFSET hours, then "完成". Any other value gives "". A null payStatus throws
         * NullPointerException from the string switch.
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

        private String formatPaidTime(String time) {
            String result = formatOffsetTime(time);
            return TextUtils.isEmpty(time) ? result : result + "前完成付款";
        }

        /**
         * Returns empty when the time is empty or does not parse; otherwise returns the time
         * shifted by LONG_OFFSET hours with "前评价" appended.
         */
        private String formatReviewTime(String time) {
            String result = formatLaterTime(time);
            return TextUtils.isEmpty(result) ? result : result + "前评价";
        }

        /**
         * A non-empty expireTime is used verbatim, without parsing or reformatting. Only when it
         * is empty is the deadline computed as effectTime plus serviceTime hours. If both paths
         * give empty text, no suffix is added.
         */
        private String formatConsultDone(String expireTime, String effectTime, String serviceTime) {
            if (TextUtils.isEmpty(expireTime)) {
                expireTime = formatDurationTime(effectTime, serviceTime);
            }
            return TextUtils.isEmpty(expireTime) ? expireTime : expireTime + "前完成咨询";
        }

        /**
         * Returns "" for empty input. Otherwise it parses the time, adds
         * hoursToMillis(LONG_OFFSET) and formats it back, so a time parsed to T milliseconds is
         * shown as T plus 48 hours.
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

            // 0 marks a failed parse, so a ParseException yields ""; an input that parses to
            // exactly 0 is treated the same way.
            return later == 0 ? "" : TimeUtils.formatDateTime(later + TimeUtils.hoursToMillis(LONG_OFFSET));
        }

        /**
         * Same scheme as formatLaterTime, but shifted by SHORT_OFFSET hours.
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

        /**
         * Adds the parsed start time to the millisecond count that parseHoursToMillis derives from
         * durationTime. Any exception from either parse leaves start at 0 and yields "". Example:
         * a start parsed to T with durationTime "2" gives T plus whatever parseHoursToMillis("2")
         * returns, formatted by TimeUtils.
         */
        private String formatDurationTime(String startTime, String durationTime) {
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(durationTime)) {
                return "";
            }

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

        /**
         * The first argument is shown verbatim with "前接单" appended. Only when it is empty does the
         * second argument, also verbatim, get "已付款". With both empty the result is "".
         */
        private String describeAcceptOrPaid(String formatDateTime, String transparentColor) {
            if (!TextUtils.isEmpty(formatDateTime)) {
                formatDateTime += "前接单";
            } else if (!TextUtils.isEmpty(transparentColor)) {
                formatDateTime = transparentColor + "已付款";
            } else {
                formatDateTime = "";
            }
            return formatDateTime;
        }

        /**
         * orderKind "0" shows paymoney; orderKind "3" shows paymoney only while paystatus is "0";
         * every other case shows actualmoney. Example: orderKind "3", paystatus "1" and
         * actualmoney "50" give "¥50". An empty chosen amount returns null, which leaves priceView
         * empty.
         */
        private String resolvePayAmount(FortunetellerOrderListBean.DataBean item) {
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

        /**
         * item.type must be non-null, since a null value throws from the string switch below.
         */
        void bind(FortunetellerOrderListBean.DataBean item) {
            ImageLoader.loadCircle(itemView.getContext(), avatarView, item.headimage, R.mipmap.default_my_order_head_portrait);
            nameView.setText(item.usernick);
            projectView.setText("咨询项目：" + item.typename);
            statusView.setText(item.getOrderStatus());
            priceView.setText(resolvePayAmount(item));
            // Both buttons are reset to their creation-time visibility on every bind; the cases
            // below change them further. Unlisted types leave timeView as the previous bound item
            // set it.
            chatButton.setVisibility(TextUtils.isEmpty(chatText) ? View.GONE : View.VISIBLE);
            chatButton2.setVisibility(TextUtils.isEmpty(chatText2) ? View.GONE : View.VISIBLE);
            // Types "0", "2" and "3" show chatButton only when AppInfo.isDebugMode() is true,
            // whatever chatText is. Type "3" also shows chatButton2 only for paid orders. Type "1"
            // keeps the reset visibility.
            switch (item.type) {
                case "0":
                    timeView.setText(describeAcceptOrPaid(item.overtime, item.paytime));
                    if (AppInfo.isDebugMode()) {
                        chatButton.setVisibility(View.VISIBLE);
                    } else {
                        chatButton.setVisibility(View.GONE);
                    }
                    break;
                case "1":
                    timeView.setText(formatConsultDone(item.expiretime, item.effecttime, item.servicetime));
                    break;
                case "2":
                    if (AppInfo.isDebugMode()) {
                        chatButton.setVisibility(View.VISIBLE);
                    } else {
                        chatButton.setVisibility(View.GONE);
                    }
                    timeView.setText(formatReviewTime(item.expiretime));
                    break;
                case "3":
                    if (AppInfo.isDebugMode()) {
                        chatButton.setVisibility(View.VISIBLE);
                    } else {
                        chatButton.setVisibility(View.GONE);
                    }
                    timeView.setText(formatStatusText(item.createtime, item.paytime, item.expiretime, item.paystatus));
                    chatButton2.setVisibility(item.isPaid() ? View.VISIBLE : View.GONE);
                    break;
            }
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public void onClick(View v) {
            // Same mapping as MyOrderAdapter: chat reports through onChatClick and chat2 through
            // onChat2Click.
            if (v.getId() == R.id.chat) {
                if (null != clickListener) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being
                    // removed or before layout, so receivers should check it.
                    clickListener.onChatClick(v, MyFortunetellerOrderAdapter.this, getAdapterPosition());
                }
            } else if (v.getId() == R.id.chat2) {
                if (null != clickListener) {
                    clickListener.onChat2Click(v, MyFortunetellerOrderAdapter.this, getAdapterPosition());
                }
            } else {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(v, MyFortunetellerOrderAdapter.this, getAdapterPosition());
                }
            }
        }
    }

    /**
     * Both callbacks receive the tapped button, this adapter and the row's adapter position.
     */
    public interface FortunetellerOrderClickListener {
        void onChatClick(View view, MyFortunetellerOrderAdapter adapter, int position);

        void onChat2Click(View view, MyFortunetellerOrderAdapter adapter, int position);
    }
}
