/*
 * Supplies rows for a text flipper, each saying that a masked user name consulted a master and how
 * long ago. getView lets ArrayAdapter inflate or reuse the row and fills both text views. It turns
 * the item's time string into an elapsed label through formatElapsed and formatDuration, which
 * pick the largest whole unit.
 */
package com.nc.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.common.utils.StringCheckUtils;
import com.common.utils.TimeUtils;
import com.core.bean.RollAdBean;
import com.nc.home.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class TextFlipperAdapter extends ArrayAdapter<RollAdBean.DataBean> {
    /**
     * Refers to the same list object handed to ArrayAdapter.
     */
    List<RollAdBean.DataBean> items;

    public TextFlipperAdapter(@NonNull Context context) {
        this(context, R.layout.item_text_flipper, R.id.content, new ArrayList<RollAdBean.DataBean>());
    }

    /**
     * 转换为耗时
     */
    static String formatElapsed(long timestamp) {
        long elapsed = System.currentTimeMillis() - timestamp;
        // A timestamp at or after the current time yields zero seconds rather than a negative
        // count.
        if (elapsed <= 0) {
            return "0秒";
        } else {
            return formatDuration(elapsed);
        }
    }

    /**
     * @param millis 毫秒
     */
    private static String formatDuration(long millis) {
        // 年
        long m = millis / 365 / 24 / 60 / 60 / 1000;
        // Units are tried from largest down and the first nonzero whole count wins, with a year as
        // 365 days and a month as 30 days; for 259,200,000 ms the year and month counts truncate
        // to 0 and days give 3.
        if (m > 0) {
            return new StringBuilder().append(m).append("年").toString();
        }
        m = millis / 30 / 24 / 60 / 60 / 1000;
        // 月
        if (m > 0) {
            return new StringBuilder().append(m).append("月").toString();
        }
        // 天
        m = millis / 24 / 60 / 60 / 1000;
        if (m > 0) {
            return new StringBuilder().append(m).append("天").toString();
        }
        // 小时
        m = millis / 60;
        // Dividing by 60 and then by 60,000 equals dividing by 3,600,000, one hour; 90,000 ms
        // gives 1,500 and then 0 here.
        m = m / 60 / 1000;
        if (m > 0) {
            return new StringBuilder().append(m).append("小时").toString();
        }
        // 分钟
        m = millis / 60;
        // 90,000 ms reaches 1 here, so it shows as one minute; anything under 60,000 ms falls
        // through to seconds.
        m = m / 1000;
        if (m > 0) {
            return new StringBuilder().append(m).append("分钟").toString();
        }
        // 秒
        m = millis / 1000;
        return new StringBuilder().append(m).append("秒").toString();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // super.getView inflates item_text_flipper or reuses convertView and binds the item's
        // toString into R.id.content, which is then overwritten below.
        convertView = super.getView(position, convertView, parent);
        TextView content = (TextView) convertView.findViewById(R.id.content);
        TextView time = (TextView) convertView.findViewById(R.id.time);
        RollAdBean.DataBean data = getItem(position);
        // The user name passes through StringCheckUtils.maskMiddle before it is shown.
        String u = StringCheckUtils.maskMiddle(data.userName);
        content.setText(u + "向" + " " + data.masterName + " 发起了咨询");
        String elapsed = null;
        try {
            long t = TimeUtils.parseDateTime(data.time);
            // The suffix marks the duration as past.
            elapsed = formatElapsed(t) + "前";
        } catch (ParseException e) {
            e.printStackTrace();
        } finally {
            // If the time string fails to parse, elapsed stays null and is still set here, so a
            // reused row does not keep the previous item's time.
            time.setText(elapsed);
        }
        return convertView;
    }

    /**
     * Full constructor; the public one passes a fresh empty list.
     */
    TextFlipperAdapter(@NonNull Context context, int resource, int textViewResourceId, @NonNull List<RollAdBean.DataBean> objects) {
        super(context, resource, textViewResourceId, objects);
        this.items = objects;
    }
}
