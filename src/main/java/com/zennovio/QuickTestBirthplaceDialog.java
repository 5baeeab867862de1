/*
 * Birthplace dialog that passes the selected place string to its parent fragment and dismisses
 * itself only when the parent returns true. The listener is taken from the parent on attach and
 * dropped on detach.
 */
package com.zennovio;

import android.content.Context;

public class QuickTestBirthplaceDialog extends InformationBirthplaceDialog {
    OnBirthplaceChangedListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment must implement the interface or this cast throws; with no parent,
        // selections are ignored.
        mListener = (OnBirthplaceChangedListener) getParentFragment();
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onPlaceSelected(String placeBean) {
        if (mListener != null && mListener.onPlaceChanged(placeBean)) {
            dismiss();
        }
    }

    public interface OnBirthplaceChangedListener {
        /**
         * 出生地址修改后回调
         * 用于关闭该对话框
         *
         * @param bean
         * @return <code>true</code> 如果不再需要该对话框
         */
        boolean onPlaceChanged(String bean);
    }
}
