/*
 * Builds its children in code: a 48dp centred chat icon, and a badge TextView pinned to the top
 * end that stays hidden until setChatNumVisible shows it. Callers set the badge text and
 * visibility separately and put the click listener on the whole view.
 */
package com.nc.home.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nc.home.R;

/**
 * 私聊菜单按钮：聊天图标，右上角是未读数
 */
public class PrivateChatMenuView extends FrameLayout {

    final ImageView iconView;
    final TextView numView;

    public PrivateChatMenuView(Context context) {
        this(context, null);
    }

    public PrivateChatMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = dp(48);
        setLayoutParams(new LayoutParams(size, size));
        setMinimumWidth(size);
        iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.icon_mine_chatting);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        addView(iconView, new LayoutParams(size, size, Gravity.CENTER));
        numView = new TextView(context);
        // Given the num id, so the badge can be looked up with findViewById(R.id.num).
        numView.setId(R.id.num);
        numView.setTextColor(Color.WHITE);
        numView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        numView.setGravity(Gravity.CENTER);
        numView.setBackgroundResource(R.drawable.shape_home_badge);
        // The minimum width equals the 16dp height, so a one-digit badge is at least as wide as it
        // is tall and longer counts widen it.
        numView.setMinWidth(dp(16));
        numView.setVisibility(GONE);
        LayoutParams badge = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.END);
        badge.setMargins(0, dp(6), dp(6), 0);
        addView(numView, badge);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setChatClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setChatNumText(String text) {
        numView.setText(text);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setChatNumVisible(int visibility) {
        numView.setVisibility(visibility);
    }
}
