/*
 * On each touch-down inside the fragment's RecyclerView, clears focus from the message input and
 * hides the soft keyboard. It returns false so the touch still reaches the list items and
 * scrolling is unaffected.
 */
package com.nc.homesecondary.ui.quicktest;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

class FocusClearTouchListener implements RecyclerView.OnItemTouchListener {
    final QuickAnswerFragment fragment;

    FocusClearTouchListener(QuickAnswerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 点击空白区域输入框失去焦点
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {// 点击屏幕其他位置收起输入法
            fragment.messageInput.clearFocus();
            fragment.toggleSoftInput(false);
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
