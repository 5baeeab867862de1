/*
 * Copies the indicator drawables that a new pager adapter supplies into the given
 * IndicateViewPager whenever the pager's adapter is replaced. For an IndicatePagerAdapter, it asks
 * the adapter for the selected and unselected drawables and snapshots their current bounds. For
 * any other adapter, or none, it clears both drawables.
 */
package tzy.viewpager;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

class AdapterChangeListener implements ViewPager.OnAdapterChangeListener {
    final IndicateViewPager indicator;

    AdapterChangeListener(IndicateViewPager indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter,
                                 @Nullable PagerAdapter newAdapter) {
        if (newAdapter instanceof IndicateViewPager.IndicatePagerAdapter) {
            IndicateViewPager.IndicatePagerAdapter indicateAdapter = (IndicateViewPager.IndicatePagerAdapter) newAdapter;
            // Both drawables are fetched with the indicator's own Context, and either may come
            // back null, which the checks below allow for.
            this.indicator.selectedDrawable = indicateAdapter.getSelectedIndicator(this.indicator.getContext());
            this.indicator.unselectedDrawable = indicateAdapter.getUnselectedIndicator(this.indicator.getContext());
            if (this.indicator.selectedDrawable != null) {
                // new Rect copies the drawable's bounds, so moving the stored rect later does not
                // change the drawable's own bounds object.
                this.indicator.selectedBounds = new Rect(this.indicator.selectedDrawable.getBounds());
            }
            if (this.indicator.unselectedDrawable != null) {
                this.indicator.unselectedBounds = new Rect(this.indicator.unselectedDrawable.getBounds());
            }
        } else {
            // Only the drawables are reset here; the previously stored bounds rects are left as
            // they were.
            this.indicator.selectedDrawable = null;
            this.indicator.unselectedDrawable = null;
        }
    }
}
