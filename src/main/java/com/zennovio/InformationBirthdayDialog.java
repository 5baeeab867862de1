/*
 * Dialog fragment that embeds a date picker in its own layout. onCreateView inflates dlg_birthday,
 * and initLunarPicker builds a TimePickerView with the include_date custom layout, then adds the
 * picker's container to that layout. The yinli and yangli views switch lunar mode on and off and
 * swap their text colours. The select view calls returnData, and the time listener forwards the
 * Date to onBirthdayChanged. Subclasses override onBirthdayChanged to receive the date and
 * getDateTimeVisible to choose the visible columns.
 */
package com.zennovio;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Date;

public class InformationBirthdayDialog extends UserDialogFragment {

    /**
     * Assigned in initLunarPicker. The click handlers read it later, so it must be set before any
     * click arrives.
     */
    TimePickerView pvCustomLunar;

    private void initLunarPicker(ViewGroup parent) {
        pvCustomLunar = PickerViewUtils.createTimePickerView(getContext(), parent,

                new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                onBirthdayChanged(date);
            }
        }, R.layout.include_date,
                new CustomListener() {
            @Override
            public void customLayout(final View root) {
                root.findViewById(R.id.yinli).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Acts only when lunar mode is off, so a repeat click changes nothing. The
                        // clicked view gets the dark title colour and yangli the plain one.
                        if (!pvCustomLunar.isLunarCalendar()) {

                            pvCustomLunar.setLunarCalendar(true);
                            ((TextView) v).setTextColor(ContextCompat.getColor(getContext(), R.color.dlg_birthday_title_dark));
                            ((TextView) root.findViewById(R.id.yangli)).setTextColor(ContextCompat.getColor(getContext(), R.color.dlg_birthday_title));
                        }
                    }
                });

                root.findViewById(R.id.yangli).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirror of the yinli handler: leaves lunar mode, gives yangli the dark
                        // colour and yinli the plain one.
                        if (pvCustomLunar.isLunarCalendar()) {
                            pvCustomLunar.setLunarCalendar(false);
                            ((TextView) v).setTextColor(ContextCompat.getColor(getContext(), R.color.dlg_birthday_title_dark));
                            ((TextView) root.findViewById(R.id.yinli)).setTextColor(ContextCompat.getColor(getContext(), R.color.dlg_birthday_title));
                        }
                    }
                });

                root.findViewById(R.id.select).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomLunar.returnData();
                    }
                });
            }
        }, getDateTimeVisible());
        pvCustomLunar.setKeyBackCancelable(false);
        // Adding the container places the picker inside the layout that onCreateView returns.
        parent.addView(pvCustomLunar.getDialogContainerLayout());
    }

    /**
     * Empty by default; subclasses get the picked date here.
     */
    protected void onBirthdayChanged(Date date){

    }

    protected boolean[] getDateTimeVisible(){

        // Six visibility flags with the first four on and the last two off. Subclasses can return
        // another array to change which picker columns show.
        return new boolean[]{true, true, true, true, false, false};
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, so the fragment returns it and the framework adds it to
        // container.
        ViewGroup dateLayout = (ViewGroup) inflater.inflate(R.layout.dlg_birthday, container, false);
        initLunarPicker(dateLayout);
        return dateLayout;
    }
}
