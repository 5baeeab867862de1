/*
 * Fills a BarChart. setData builds one data set from the entries, picks a colour per bar, sets the
 * x-axis labels and starts an 800 ms rise animation.
 */
package com.nc.home.utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 全天运势柱状图：十二个时辰各一根柱子，当前时辰用第二种颜色标出
 */
public class ChartHelper {

    static final int ANIMATION_MS = 800;
    static final int HOUR_SLOTS = 12;

    final BarChart chart;

    public ChartHelper(BarChart chart) {
        this.chart = chart;
    }

    /**
     * @param colors the bar colour first, then the colour of the current two-hour slot
     * @param xLabels one label per entry, in entry order
     */
    public void setData(ArrayList<BarEntry> values, String label, List<Integer> colors, ArrayList<String> xLabels) {
        BarDataSet dataSet = new BarDataSet(values, label);
        if (colors != null && !colors.isEmpty()) {
            // The current slot is highlighted only when there are exactly twelve entries;
            // otherwise no index matches -1.
            int current = values.size() == HOUR_SLOTS ? currentSlot() : -1;
            List<Integer> barColors = new ArrayList<>();
            for (int i = 0; i < values.size(); i++) {
                // With a single colour every bar gets it, because the second colour is used only
                // when present.
                barColors.add(i == current && colors.size() > 1 ? colors.get(1) : colors.get(0));
            }
            dataSet.setColors(barColors);
        }
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xLabels));
        chart.setData(new BarData(dataSet));
        chart.animateY(ANIMATION_MS);
    }

    /**
     * 子时 (23:00-01:00) is slot 0, 丑时 slot 1, and so on.
     */
    static int currentSlot() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Adding one hour aligns the two-hour slots that start at odd hours. For example, 23 gives
        // 24 / 2 % 12 = 0, 0 gives 0, both 1 and 2 give 1, and 13 gives 7.
        return ((hour + 1) / 2) % HOUR_SLOTS;
    }
}
