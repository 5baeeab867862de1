/*
 * Handles a click on one scope option by toggling it in the adapter's selection set. It then
 * redraws the list and passes the resulting value to the adapter's listener, if one is set; after
 * a deselection that value is an empty string.
 */
package com.nc.homesecondary.adapter;

import android.view.View;

class QuestionScopeClickListener implements View.OnClickListener {

    final int position;

    final QuestionScopeAdapter scopeAdapter;

    QuestionScopeClickListener(QuestionScopeAdapter scopeAdapter, int position) {
        this.scopeAdapter = scopeAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // single selection: toggles this item and clears any other
        if (scopeAdapter.selectedPositions.contains(position)) {
            scopeAdapter.selectedPositions.remove(position);
        } else {
            scopeAdapter.selectedPositions.clear();
            scopeAdapter.selectedPositions.add(position);
        }
        // The set is updated before the redraw and before getSelectedValue is read, so both see
        // the new selection.
        scopeAdapter.notifyDataSetChanged();
        if (scopeAdapter.listener != null) {
            scopeAdapter.listener.onScopeSelected(scopeAdapter.getSelectedValue());
        }
    }

}
