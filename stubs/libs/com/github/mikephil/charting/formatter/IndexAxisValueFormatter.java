/*
 * Plain stand-in for MPAndroidChart (com.github.mikephil.charting), which the app links against
 * and no registry it builds from serves. Only the members the app calls.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Labels an axis by index: value i shows the i-th string, values outside the list show nothing.
 */
public class IndexAxisValueFormatter implements IAxisValueFormatter {

    private final List<String> values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = values == null ? new ArrayList<String>() : new ArrayList<>(values);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);
        // A value such as 0.6 rounds to label 1 here; MPAndroidChart also checks index == (int)
        // value and gives "" instead.
        return index >= 0 && index < values.size() ? values.get(index) : "";
    }
}
