package com.nc.fortuneteller.adapter;

/**
 * 显示对大师的最多三次评价
 */
public class MaxEvaluationAdapter extends EvaluationAdapter {

    /**
     * At most this many evaluations are shown, even when more are loaded.
     */
    static final int MAX_COUNT = 3;

    @Override
    public int getItemCount() {
        // The parent count is capped, so rows past the third are never bound.
        return Math.min(MAX_COUNT, super.getItemCount());
    }

    /**
     * if total item count is more than 3 then true
     */
    public boolean updatePageCount() {
        // Uses the uncapped count; for 5 loaded items this returns true while only 3 rows are
        // shown.
        return super.getItemCount() > MAX_COUNT;
    }
}
