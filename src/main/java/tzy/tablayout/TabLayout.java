/*
 * Wraps the design library's tab bar so that a tab's selection can be vetoed and the indicator can
 * be drawn untinted. Every tab comes from createTabFromPool as a VetoableTab. Its select() calls
 * isSelectVetoed, which walks the two hook lists kept beside the library's own listener list. The
 * add, remove and clear methods keep those lists and the library's list in step, so a listener
 * that is removed or cleared here is never asked again.
 */
package tzy.tablayout;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * The design library's tab bar with a drawable indicator and two hooks that can stop a tab from
 * being selected: {@link OnTabSelectedListener#interceptTabSelect} and
 * {@link TabSelectListener#onTabSelecting}. The hooks are asked whenever {@link Tab#select()}
 * runs (a tap or a call); a page change of a bound ViewPager selects without asking.
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    /**
     * Asked in isSelectVetoed in the order the listeners were added, and always before any entry
     * of selectingListeners.
     */
    final ArrayList<OnTabSelectedListener> interceptors = new ArrayList<>();
    final ArrayList<TabSelectListener> selectingListeners = new ArrayList<>();

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Draws the selected-tab indicator with this drawable as it is (the design library would tint
     * it with the indicator colour).
     */
    public void setSelectedIndicatorDrawable(@Nullable Drawable drawable) {
        // Null passes straight through and clears the indicator. Any other drawable is wrapped, so
        // the library's tint calls land on the wrapper's empty overrides.
        setSelectedTabIndicator(drawable == null ? null : new UntintedDrawable(drawable));
    }

    /**
     * Adds the listener; its {@link OnTabSelectedListener#interceptTabSelect} is asked before a
     * tab is selected.
     */
    public void addOnTabSelectedListener(@NonNull OnTabSelectedListener listener) {
        // The contains check keeps one entry per equal listener, so adding it twice still asks its
        // hook only once per selection attempt.
        if (!interceptors.contains(listener)) {
            interceptors.add(listener);
        }
        super.addOnTabSelectedListener(listener);
    }

    /**
     * Adds the listener; its {@link TabSelectListener#onTabSelecting} is asked before a tab is
     * selected.
     */
    public void addTabSelectListener(@NonNull TabSelectListener listener) {
        if (!selectingListeners.contains(listener)) {
            selectingListeners.add(listener);
        }
        // It is registered with the library too, so it still gets the usual selected, unselected
        // and reselected callbacks.
        super.addOnTabSelectedListener(listener);
    }

    @Override
    public void removeOnTabSelectedListener(@NonNull BaseOnTabSelectedListener listener) {
        // A listener that implements both interfaces may sit in both lists, so it is removed from
        // each. A listener found in neither list leaves them unchanged.
        interceptors.remove(listener);
        selectingListeners.remove(listener);
        super.removeOnTabSelectedListener(listener);
    }

    @Override
    public void clearOnTabSelectedListeners() {
        interceptors.clear();
        selectingListeners.clear();
        super.clearOnTabSelectedListeners();
    }

    /**
     * @return true when a hook vetoes selecting the tab
     */
    boolean isSelectVetoed(Tab tab) {
        // The first hook that returns true ends the walk, and the rest are not asked for that
        // attempt. Example: with interceptors A (false) and B (true) and one TabSelectListener C,
        // A and B are asked, C is not, and the result is true.
        for (OnTabSelectedListener listener : interceptors) {
            if (listener.interceptTabSelect(tab)) {
                return true;
            }
        }
        for (TabSelectListener listener : selectingListeners) {
            if (listener.onTabSelecting(tab)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Tab createTabFromPool() {
        // Always a new VetoableTab, so every tab this bar creates routes select() through the
        // hooks.
        return new VetoableTab();
    }

    /**
     * Declining every tab fits createTabFromPool, which never takes a tab from a pool.
     */
    @Override
    protected boolean releaseFromTabPool(Tab tab) {
        // These tabs are not shared with other tab bars.
        return false;
    }

    /**
     * A tab whose {@link #select()} asks the hooks first.
     */
    static class VetoableTab extends Tab {
        @Override
        public void select() {
            // A tab whose parent is null or a plain design-library bar fails the instanceof test
            // and is selected without asking any hook.
            if (parent instanceof TabLayout && ((TabLayout) parent).isSelectVetoed(this)) {
                // Returning before super.select() leaves the currently selected tab in place.
                return;
            }
            super.select();
        }
    }

    public interface OnTabSelectedListener extends android.support.design.widget.TabLayout.OnTabSelectedListener {
        /**
         * @return true to stop the tab from being selected
         */
        boolean interceptTabSelect(Tab tab);
    }

    public interface TabSelectListener extends android.support.design.widget.TabLayout.OnTabSelectedListener {
        /**
         * @return true to stop the tab from being selected
         */
        boolean onTabSelecting(Tab tab);
    }

    /**
     * Keeps the indicator's own colours: ignores the tint the design library puts on it.
     */
    static class UntintedDrawable extends DrawableWrapper {
        UntintedDrawable(Drawable drawable) {
            super(drawable);
        }

        /**
         * This empty override and the two below drop the tint list, tint mode and colour filter,
         * so the wrapped drawable keeps its own colours.
         */
        @Override
        public void setTintList(@Nullable ColorStateList tint) {
        }

        @Override
        public void setTintMode(@Nullable PorterDuff.Mode tintMode) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }
    }
}
