/*
 * Birthday dialog that shows only year, month and day wheels and passes the chosen date to its
 * parent fragment. It dismisses itself only when that parent returns true. The listener is taken
 * from the parent on attach and dropped on detach.
 */
package com.zennovio;

import android.content.Context;

import java.util.Date;

public class QuickTestBirthdayDialog extends InformationBirthdayDialog {

    OnBirthDataChangedListener mListener;

    @Override
    protected boolean[] getDateTimeVisible() {
        return new boolean[]{true, true, true, false, false, false};
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment must implement the interface or the cast throws; without a parent,
        // dates are dropped.
        mListener = (OnBirthDataChangedListener) getParentFragment();
    }

    @Override
    protected void onBirthdayChanged(Date date) {
        if (mListener != null && mListener.onDataChanged(date)) {
            dismiss();
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    public interface OnBirthDataChangedListener {

        /**
         * 生日时间修改后回调
         * 用于关闭该对话框
         *
         * @param date
         * @return <code>true</code> 如果不再需要该对话框
         */
        boolean onDataChanged(Date date);

    }
}
