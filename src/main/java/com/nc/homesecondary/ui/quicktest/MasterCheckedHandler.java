/*
 * Keeps the price label on the choose-fortuneteller confirm button in step with the adapter's
 * selection. It stores the chosen price string in the fragment's typeId, which the confirm click
 * sends. A system selection uses a single price; a master selection sums the prices.
 */
package com.nc.homesecondary.ui.quicktest;

import android.text.TextUtils;

import com.core.bean.QTMasterListBean;
import com.core.bean.QTMasterSystem;
import com.nc.homesecondary.adapter.ChooseFortunetellerAdapter;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Set;

class MasterCheckedHandler implements ChooseFortunetellerAdapter.SelectionListener {
    final ChooseFortunetellerFragment fragment;

    MasterCheckedHandler(ChooseFortunetellerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSystemSelectionChanged(Set<String> ids, ChooseFortunetellerAdapter adapter) {
        // Only the first id in the set is read, so the system price comes from one item.
        if (ids.size() > 0) {
            Iterator<String> iterator = ids.iterator();
            if (iterator.hasNext()) {
                QTMasterSystem.DataBean data = (QTMasterSystem.DataBean) adapter.findItemById(iterator.next());
                if (data != null && !TextUtils.isEmpty(data.price)) {
                    fragment.typeId = data.price;
                    fragment.confirmButton.setText("提问(" + data.price + "元)");
                } else {
                    // A missing item or an empty price shows the dash placeholder and leaves
                    // typeId unchanged.
                    fragment.confirmButton.setText("提问(——元)");
                }
            }
        } else {
            fragment.confirmButton.setText("提问(——元)");
        }
    }

    @Override
    public void onMasterSelectionChanged(Set<String> ids, ChooseFortunetellerAdapter adapter) {
        if (ids.size() > 0) {
            // BigDecimal keeps decimal prices exact. For example, masters priced "38" and "12.5"
            // total 50.5, shown as 提问(50.5元).
            BigDecimal result = new BigDecimal("0");
            for (String id : ids) {
                QTMasterListBean.DataBean data = (QTMasterListBean.DataBean) adapter.findItemById(id);
                // Items that are not found or have no price add nothing. A non-numeric price makes
                // the BigDecimal constructor throw NumberFormatException.
                if (data != null && !TextUtils.isEmpty(data.price)) {
                    result = result.add(new BigDecimal(data.price));
                }
            }
            fragment.typeId = result.toString();
            fragment.confirmButton.setText("提问(" + result.toString() + "元)");
        } else {
            // With no masters selected the placeholder shows, and typeId keeps its last value.
            fragment.confirmButton.setText("提问(——元)");
        }
    }
}
