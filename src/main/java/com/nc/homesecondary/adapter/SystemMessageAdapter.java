/*
 * Lists system messages page by page, one row each with an unread marker, the raw creation time,
 * the message text and an optional check button. Clicks on the button go to MessageClickListener,
 * and clicks elsewhere on the row go to the inherited item click listener. Both receive the row's
 * adapter position.
 */
package com.nc.homesecondary.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.TimeUtils;
import com.core.bean.SystemMessageListBean;
import com.nc.homesecondary.R;

import java.util.Date;

import tzy.base.BasePageAdapter;

public class SystemMessageAdapter extends BasePageAdapter<SystemMessageListBean.DataBean.SystemMessageBean, SystemMessageAdapter.SystemMessageHolder> {

    /**
     * Separate from the inherited onItemClickListener and used only for the check button.
     */
    MessageClickListener clickListener;

    public void setOnItemClickListener(MessageClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public SystemMessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SystemMessageHolder(parent);
    }

    @Override
    public void onBindViewHolder(SystemMessageAdapter.SystemMessageHolder holder, int position) {
        holder.bind(getItem(position));
    }

    /**
     * Patterns used by formatTime: entries from today show hours and minutes, other entries month,
     * day and time.
     */
    static final String FORMAT_MONTH_DAY_TIME = "MM-dd HH:mm";
    static final String FORMAT_MONTH_DAY = "MM-dd";
    static final String FORMAT_DATE = "yyyy-MM-dd";
    static final String FORMAT_TIME = "HH:mm";

    public interface MessageClickListener {
        void onCheckClick(View view, SystemMessageAdapter adapter, int adapterPosition);
    }

    class SystemMessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView unreadFlag;
        TextView time;
        TextView message;
        TextView checkButton;

        SystemMessageHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_message, parent, false));
        }

        SystemMessageHolder(View itemView) {
            super(itemView);
            unreadFlag = itemView.findViewById(R.id.unread_flag);
            time = itemView.findViewById(R.id.time);
            message = itemView.findViewById(R.id.message);
            checkButton = itemView.findViewById(R.id.check);
            checkButton.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        void bind(SystemMessageListBean.DataBean.SystemMessageBean bean) {
            // Every view, including the check button's visibility, is set on each bind, so a
            // recycled holder keeps nothing from its previous message.
            unreadFlag.setVisibility(bean.unread() ? View.VISIBLE : View.GONE);
            time.setText(bean.createtime);
            message.setText(bean.content.msg);
            if (TextUtils.isEmpty(bean.content.jumpCopyWrite)) {
                checkButton.setVisibility(View.GONE);
            } else {
                checkButton.setVisibility(View.VISIBLE);
                // The button appears only for a non-empty jumpCopyWrite, which becomes its label
                // with a space appended.
                checkButton.setText(bean.content.jumpCopyWrite + " ");
            }
        }

        /**
         * The button and the whole row share this listener; the id check sends button clicks to
         * onCheckClick, so they never also reach onItemClick.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.check) {
                if (clickListener != null) {
                    clickListener.onCheckClick(v, SystemMessageAdapter.this, getAdapterPosition());
                }
            } else {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, SystemMessageAdapter.this, getAdapterPosition());
                }
            }
        }

        /**
         * Null or empty input gives an empty string. Today's date in yyyy-MM-dd form is compared
         * with TimeUtils.formatDate of the input. On a match the result is "今天 " plus HH:mm, such
         * as "今天 09:05"; otherwise it is the MM-dd HH:mm form.
         */
        private String formatTime(String time) {
            if (TextUtils.isEmpty(time)) return "";
            final Date today = new Date();
            final String todayDate = TimeUtils.formatWithPattern(FORMAT_DATE, today.getTime());
            final String targetDate = TimeUtils.formatDate(time);
            if (todayDate.equals(targetDate)) {
                final String hourMinutes = TimeUtils.formatParsed(FORMAT_TIME, time);
                return "今天" + " " + hourMinutes;
            } else {
                return TimeUtils.formatParsed(FORMAT_MONTH_DAY_TIME, time);
            }
        }
    }
}
