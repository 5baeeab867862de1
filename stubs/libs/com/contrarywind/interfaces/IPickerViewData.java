/*
 * Stand-in for Android-PickerView (its wheel library's item interface), which no registry serves.
 * Only the members the app calls; written from the app's callers.
 */
package com.contrarywind.interfaces;

/**
 * An item of a picker wheel that supplies its own label.
 */
public interface IPickerViewData {

    String getPickerViewText();
}
