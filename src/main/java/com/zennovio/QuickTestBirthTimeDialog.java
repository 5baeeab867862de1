/*
 * Dialog fragment that shows a single-column picker of hourly time slots plus an "unknown" entry,
 * and reports the chosen label to its parent fragment. The static list holds the labels.
 * initOptionPicker builds an inline options picker inside the dialog layout, and the layout's
 * select button makes the picker deliver its current choice. The label goes to
 * onBirthdayTimeChanged, which forwards it to the parent's listener (captured in onAttach, cleared
 * in onDetach) and dismisses the dialog when that listener returns true. getTimeInterval maps an
 * hour and minute back to the matching label.
 */
package com.zennovio;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class QuickTestBirthTimeDialog extends UserDialogFragment {

    final static String TIME_UNIT = ":", TIME_INTERVAL = "-";
    public final static String TIME_UNKNOW = "不清楚";
    /**
     * Holds 25 labels: index 0 is the unknown entry and index h+1 is the slot for hour h.
     */
    final static List<String> sOptions1Items = new ArrayList(25);

    static {
        sOptions1Items.add(TIME_UNKNOW);
        for (int i = 0; i < 24; i++) {
            StringBuilder builder = new StringBuilder();
            // Pads single-digit hours to two digits, so i=5 gives "05:00-05:59" and i=13 gives
            // "13:00-13:59".
            if (i < 10) {
                builder.append(0);
            }
            builder.append(i).append(TIME_UNIT).append("00").append(TIME_INTERVAL);
            if (i < 10) {
                builder.append(0);
            }
            sOptions1Items.add(builder.append(i).append(TIME_UNIT).append("59").toString());
        }
    }

    /**
     * Splits each label on "-" and then ":"; the unknown entry has no "-" and is skipped. For
     * example, (7, 30) matches "07:00-07:59". An hour outside 0–23 or a minute outside 0–59
     * matches nothing and yields TIME_UNKNOW.
     */
    public static String getTimeInterval(int hour, int min) throws Throwable {
        for (String item : sOptions1Items) {
            String[] range = item.split(TIME_INTERVAL);
            if (range.length == 2) {
                String[] startItem = range[0].split(TIME_UNIT);
                String[] endItem = range[1].split(TIME_UNIT);
                if (startItem.length == 2 && endItem.length == 2) {
                    int startHour = Integer.parseInt(startItem[0]);
                    // Each slot must start and end in the same hour; any other label format
                    // throws.
                    if (startHour != Integer.parseInt(endItem[0])) {
                        throw new IllegalStateException("修改了时间？？？时间格式应为02:00-02:59这种格式，如果修改了数据，请重置此方法");
                    }
                    int startMin = Integer.parseInt(startItem[1]);
                    int endMin = Integer.parseInt(endItem[1]);
                    if (hour == startHour && min >= startMin && min <= endMin) {
                        return item;
                    }
                }
            }
        }
        return TIME_UNKNOW;
    }

    private OnBirthTimeChangedListener mOnBirthTimeChangedListener;

    OptionsPickerView pvOptions;

    private void initOptionPicker(ViewGroup parent) {
        pvOptions = PickerViewUtils.createPlacePickerView(getContext(), parent, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The picker has only one column, so options1 indexes sOptions1Items directly, and
                // the other indexes are ignored.
                StringBuilder builder = new StringBuilder(3).append(sOptions1Items.get(options1));
                QuickTestBirthTimeDialog.this.onBirthdayTimeChanged(builder.toString());
            }
        }, R.layout.include_time_hour, new CustomListener() {
            @Override
            public void customLayout(View v) {
                View select = v.findViewById(R.id.select);
                select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData makes the picker pass its current selection to
                        // onOptionsSelect above.
                        pvOptions.returnData();
                    }
                });
            }
        });
        // The back key does not cancel the picker.
        pvOptions.setKeyBackCancelable(false);
        pvOptions.setPicker(sOptions1Items);
        // The picker is inline (isDialog false), so its container must be added to the dialog's
        // own layout to appear.
        parent.addView(pvOptions.getDialogContainerLayout());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment must implement the interface or the cast throws; without a parent
        // the listener is null and selections are dropped.
        mOnBirthTimeChangedListener = (OnBirthTimeChangedListener) getParentFragment();
    }

    /**
     * The dialog stays open if no listener is set or the listener returns false.
     */
    protected void onBirthdayTimeChanged(String time) {
        if (mOnBirthTimeChangedListener != null && mOnBirthTimeChangedListener.onTimeChanged(time)) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.dlg_time, parent, false);
        initOptionPicker(viewGroup);
        return viewGroup;
    }

    @Override
    public void onDetach() {
        // Cleared so that no selection reaches the parent after detaching.
        mOnBirthTimeChangedListener = null;
        super.onDetach();
    }

    public interface OnBirthTimeChangedListener {
        /**
         * 生日时间修改后回调
         * 用于关闭该对话框
         *
         * @param time
         * @return <code>true</code> 如果不再需要该对话框
         */
        boolean onTimeChanged(String time);
    }
}
