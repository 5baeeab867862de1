/*
 * Dialog fragment that embeds a two-level place picker. initOptionPicker passes three empty lists
 * to PickerViewUtils.getPlaceData, builds an OptionsPickerView with the include_place layout and
 * adds it to the inflated dlg_place layout. The select view calls returnData. The listener joins
 * the chosen first- and second-level texts and passes them to onPlaceSelected, which subclasses
 * override.
 */
package com.zennovio;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;

public class InformationBirthplaceDialog extends UserDialogFragment {
    OptionsPickerView pvOptions;
    private void initOptionPicker(ViewGroup parent){
        // Final so the selection listener can read them once they have been filled.
        final ArrayList<JsonBean> options1Items = new ArrayList<>();
        final ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        final ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

        PickerViewUtils.getPlaceData(getContext(), options1Items, options2Items, options3Items);
        pvOptions = PickerViewUtils.createPlacePickerView(getContext(), parent, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2);
                // Only two levels are joined, with no separator, and options3 is ignored. For
                // example, a first-level text "A" and a second-level entry "B" give "AB".
                onPlaceSelected(tx);
            }
        }, R.layout.include_place, new CustomListener() {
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
        // Only the first two lists go to the picker; options3Items is not used.
        pvOptions.setPicker(options1Items, options2Items);
        parent.addView(pvOptions.getDialogContainerLayout());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup place = (ViewGroup) inflater.inflate(R.layout.dlg_place, container, false);

        initOptionPicker(place);
        return place;
    }

    /**
     * Empty default; subclasses receive the joined place text.
     */
    public void onPlaceSelected(String place){}
}
