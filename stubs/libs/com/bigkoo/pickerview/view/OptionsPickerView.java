/*
 * Stand-in for Android-PickerView, which no registry serves. Only the members the app calls;
 * written from the app's callers.
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * Up to three wheels of items: linked (the second wheel lists the children of the first wheel's
 * item) or independent. returnData() reports the selected positions.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<T> nOptions2Items;
    private List<T> nOptions3Items;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    /** One wheel. */
    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    /** Two linked wheels: options2Items.get(i) are the children of options1Items.get(i). */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.nOptions2Items = null;
        this.nOptions3Items = null;
        createWheels(options2Items == null ? 1 : 2);
        setItems(wheel1, labels(options1Items), 0);
        if (wheel2 != null) {
            setItems(wheel2, labels(children(0)), 0);
            wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // The second wheel goes back to its first item each time the first wheel
                    // moves. By default the library keeps the second wheel's position, cut to the
                    // length of the new list, unless the restore-item option is switched on.
                    setItems(wheel2, labels(children(newVal)), 0);
                }
            });
        }
    }

    /** Three independent wheels. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = null;
        this.nOptions2Items = options2Items;
        this.nOptions3Items = options3Items;
        createWheels(options3Items != null ? 3 : options2Items != null ? 2 : 1);
        setItems(wheel1, labels(options1Items), 0);
        if (wheel2 != null) {
            setItems(wheel2, labels(options2Items), 0);
        }
        if (wheel3 != null) {
            setItems(wheel3, labels(options3Items), 0);
        }
    }

    /** Reports the selected positions to the listener (0 for a wheel that is not shown). */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(
                    wheel1 == null ? 0 : wheel1.getValue(),
                    wheel2 == null ? 0 : wheel2.getValue(),
                    wheel3 == null ? 0 : wheel3.getValue(),
                    clickView);
        }
    }

    private List<T> children(int index) {
        if (options2Items == null || index < 0 || index >= options2Items.size() || options2Items.get(index) == null) {
            return Collections.emptyList();
        }
        return options2Items.get(index);
    }

    private void createWheels(int count) {
        wheelsLayout.removeAllViews();
        wheel1 = addWheel();
        wheel2 = count >= 2 ? addWheel() : null;
        wheel3 = count >= 3 ? addWheel() : null;
    }

    private static String[] labels(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        return labels;
    }
}
