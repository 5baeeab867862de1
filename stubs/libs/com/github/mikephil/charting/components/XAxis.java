/*
 * Plain stand-in for MPAndroidChart (com.github.mikephil.charting), which the app links against
 * and no registry it builds from serves. Only the members the app calls.
 */
package com.github.mikephil.charting.components;

/**
 * The horizontal axis; its labels are drawn under the bars.
 */
public class XAxis extends AxisBase {
}
