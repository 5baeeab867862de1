/*
 * Stand-in for Android-PickerView, which no registry serves. Only the members the app calls;
 * written from the app's callers. The wheels are android.widget.NumberPicker rows placed below
 * the custom layout; the app adds getDialogContainerLayout() to its own dialog.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * The picker's view: the custom layout (its buttons) above a row of wheels.
 */
public class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final Context context;
    protected final LinearLayout contentContainer;
    protected final LinearLayout wheelsLayout;
    /** The view whose click confirmed the choice; none in this stand-in. */
    protected View clickView;
    private boolean keyBackCancelable = true;

    protected BasePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        context = pickerOptions.context;
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View custom = null;
        if (pickerOptions.layoutRes != 0) {
            custom = LayoutInflater.from(context).inflate(pickerOptions.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
        }
        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentContainer.addView(wheelsLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (custom != null && pickerOptions.customListener != null) {
            pickerOptions.customListener.customLayout(custom);
        }
    }

    /** Whether the back key may close the picker; kept for the host, which owns the dialog. */
    public void setKeyBackCancelable(boolean isCancelable) {
        // This only stores the flag and nothing reads it, so the back key is not handled; the
        // library sets or removes a key listener on its root view that dismisses the picker on
        // back.
        keyBackCancelable = isCancelable;
    }

    /** The picker's view, to be added to the host's layout. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    /** A new wheel at the end of the row. */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Before API 29 NumberPicker has no text colour or size setters, so textColorCenter and
        // textSizeContent have no effect there; the library always applies them.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(mPickerOptions.textColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    mPickerOptions.textSizeContent, context.getResources().getDisplayMetrics()));
        }
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Gives a wheel its labels and selects one of them (clamped to the list). */
    protected void setItems(NumberPicker wheel, String[] labels, int selected) {
        if (labels.length == 0) {
            labels = new String[]{""};
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
        wheel.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
    }
}
