/*
 * Plain stand-in for MPAndroidChart (com.github.mikephil.charting), which the app links against
 * and no registry it builds from serves. Only the members the app calls.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * An axis of a chart with the formatter of its labels.
 */
public abstract class AxisBase {

    private IAxisValueFormatter valueFormatter;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        // Null when unset; MPAndroidChart returns a default formatter.
        return valueFormatter;
    }
}
