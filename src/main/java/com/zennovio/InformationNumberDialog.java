/*
 * Dialog fragment that picks a three-character digit string from three 0–9 wheels. onAttach takes
 * the parent fragment as the OnNumberChangedListener. The select view calls returnData, the
 * listener joins the three digits, and onPlaceSelected passes the string on. The dialog dismisses
 * only when onNumberChanged returns true. onDetach drops the listener.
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

public class InformationNumberDialog extends UserDialogFragment {

    OnNumberChangedListener mOnNumberChangedListener;

    public interface OnNumberChangedListener {

        /**
         * Returning true dismisses the dialog; false leaves it open.
         */
        boolean onNumberChanged(String number);

    }

    OptionsPickerView pvOptions;
    private void initOptionPicker(ViewGroup parent){
        // Digits "0" to "9", so each wheel position equals the digit it shows.
        final List<String> options1Items = new ArrayList<>(10);

        for (int i = 0; i < 10; i++){
            options1Items.add(String.valueOf(i));
        }

        pvOptions = PickerViewUtils.createPlacePickerView(getContext(), parent, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                StringBuilder tx = new StringBuilder(3)
                        .append(options1Items.get(options1))
                        .append(options1Items.get(option2))
                        .append(options1Items.get(options3));
                // Example: positions 4, 0 and 7 give "407". Leading zeros are kept because the
                // digits are joined as text.
                String placeText = tx.toString();
                onPlaceSelected(placeText);

            }
        }, R.layout.include_number, new CustomListener() {
            @Override
            public void customLayout(View v) {
                v.findViewById(R.id.select).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvOptions.returnData();
                    }
                });
            }
        });
        pvOptions.setKeyBackCancelable(false);
        // One list backs all three wheels, and each wheel is chosen separately.
        pvOptions.setNPicker(options1Items, options1Items, options1Items);
        parent.addView(pvOptions.getDialogContainerLayout());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the parent fragment does not implement the
        // interface. With no parent fragment the field is null and selections are ignored.
        mOnNumberChangedListener = (OnNumberChangedListener) getParentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup place = (ViewGroup) inflater.inflate(R.layout.dlg_number, container, false);

        initOptionPicker(place);
        return place;
    }

    @Override
    public void onDetach() {
        // Cleared so a selection after detach is not sent to the old parent.
        mOnNumberChangedListener = null;
        super.onDetach();
    }

    public void onPlaceSelected(String place){
        // With no listener nothing happens and the dialog stays open.
        if (mOnNumberChangedListener != null){
            if (mOnNumberChangedListener.onNumberChanged(place)){
                dismiss();
            }
        }
    }
}
