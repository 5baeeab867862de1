/*
 * A RecyclerView adapter that lists paged master entries, optionally preceded by one system entry
 * read from extra slot 0; when that extra is present, every master row moves down one position.
 * The selection is a set of ids shared by the adapter and both view holders. The system entry is
 * stored under its constant key and excludes masters, while masters toggle freely alongside each
 * other. Holder clicks and selectMaster change the set, refresh the affected rows and report to
 * the SelectionListener. updatePageCount turns the selected masters into JSON.
 */
package com.nc.homesecondary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.common.utils.SpannableUtils;
import com.common.utils.SumUtils;
import com.common.widget.LabelLayout;
import com.core.bean.QTMasterListBean;
import com.core.bean.QTMasterSystem;
import com.google.gson.Gson;
import com.nc.homesecondary.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tzy.base.BasePageAdapter;

public class ChooseFortunetellerAdapter extends BasePageAdapter<QTMasterListBean.DataBean, RecyclerView.ViewHolder> {

    // Key stored in the selection set when the system item is chosen.
    private static final String SYSTEM_ID = "constant_0";

    /**
     * These are the two types getItemViewType returns; onCreateViewHolder switches on them and
     * returns null for any other value.
     */
    public static final int VIEW_TYPE_SYSTEM = 0;
    public static final int VIEW_TYPE_MASTER = 1;

    private SelectionListener listener;
    /**
     * Both view holders read and change this set; it holds master ids, or the system key on its
     * own.
     */
    private Set<String> selectedIds = new HashSet<>();

    /**
     * Callbacks receive the adapter's live set rather than a copy, so a listener that changes it
     * changes the adapter's selection.
     */
    public interface SelectionListener {
        void onMasterSelectionChanged(Set<String> selectedIds, ChooseFortunetellerAdapter adapter);

        void onSystemSelectionChanged(Set<String> selectedIds, ChooseFortunetellerAdapter adapter);
    }

    private boolean hasSystemItem() {
        // The system row exists exactly when extra slot 0 is non-null, and every offset computed
        // below depends on this.
        return getExtra(0) != null;
    }

    /**
     * Maps an id to its adapter position. The system key maps to 0, and a master at list index 2
     * maps to 3 when the system row exists, otherwise to 2. An id that is not found also yields 0,
     * so a refresh for it redraws the first row.
     */
    private int indexOfMaster(String masterId) {
        if (SYSTEM_ID.equals(masterId)) return 0;
        for (int i = 0; i < items.size(); i++) {
            QTMasterListBean.DataBean master = items.get(i);
            if (masterId.equals(master.masterid)) {
                return hasSystemItem() ? i + 1 : i;
            }
        }
        return 0;
    }

    /**
     * Reverses the offset: with a system row present, position 0 is the system bean and position 4
     * is items.get(3).
     */
    private Object itemAt(int position) {
        QTMasterSystem.DataBean system = (QTMasterSystem.DataBean) getExtra(0);
        int offset = system != null ? 1 : 0;
        if (position < offset) return system;
        return items.get(position - offset);
    }

    @Override
    public int getItemCount() {
        QTMasterSystem.DataBean system = (QTMasterSystem.DataBean) getExtra(0);
        // Adds one row for the system entry on top of the page list's own count.
        int count = super.getItemCount();
        if (system != null) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        QTMasterSystem.DataBean system = (QTMasterSystem.DataBean) getExtra(0);
        int offset = system != null ? 1 : 0;
        if (position < offset) {
            return VIEW_TYPE_SYSTEM;
        } else {
            return VIEW_TYPE_MASTER;
        }
    }

    @Override
    protected void notifyRangeInserted(int start, int itemCount) {
        QTMasterSystem.DataBean system = (QTMasterSystem.DataBean) getExtra(0);
        int offset = system != null ? 1 : 0;
        // The paging base reports inserts by list index; adding the offset turns them into adapter
        // positions, so items inserted at list index 10 become position 11 when a system row
        // exists.
        super.notifyRangeInserted(start + offset, itemCount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case VIEW_TYPE_SYSTEM:
                return new SystemViewHolder(parent);

            case VIEW_TYPE_MASTER:
                return new MasterViewHolder(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QTMasterSystem.DataBean system = (QTMasterSystem.DataBean) getExtra(0);
        int offset = system != null ? 1 : 0;
        if (position < offset) {
            SystemViewHolder systemViewHolder = (SystemViewHolder) holder;
            systemViewHolder.bind(system);
        } else {
            MasterViewHolder masterViewHolder = (MasterViewHolder) holder;
            QTMasterListBean.DataBean master = items.get(position - offset);
            masterViewHolder.bind(master);
        }
    }

    public String updatePageCount() {
        // The selected ids are read in the set's iteration order, which is not the order in which
        // they were clicked.
        List<Map<String, Object>> options = new ArrayList<>(getSelectedCount());
        for (String selectedId : selectedIds) {
            QTMasterListBean.DataBean master = (QTMasterListBean.DataBean) findItemById(selectedId);
            // Ids with no matching entry in the current list are skipped, so they add nothing to
            // the JSON.
            if (master == null) continue;
            Map<String, Object> map = new HashMap<>();
            map.put("masterId", master.masterid);
            map.put("money", master.price);
            options.add(map);
        }
        // The result is a JSON array with one object per selected master, each holding masterId
        // and money.
        return new Gson().toJson(options);
    }

    public int getSelectedCount() {
        return selectedIds.size();
    }

    public boolean isSystemSelected(){
        return selectedIds.contains(SYSTEM_ID);
    }

    /**
     * Replaces the whole selection with one id. The id is matched first against the system entry's
     * own id, then against the master ids.
     */
    public void selectMaster(String masterId) {
        if (selectedIds == null) {
            selectedIds = new HashSet<>();
        }
        selectedIds.clear();
        // This stays 0 when the system entry or an unmatched id is chosen, so row 0 is the row
        // refreshed in those cases.
        int position = 0;
        QTMasterSystem.DataBean system = (QTMasterSystem.DataBean) getExtra(0);
        int offset = system != null ? 1 : 0;
        // The system bean's real id is compared here, but the constant key is what gets stored, so
        // isSystemSelected reports true afterwards.
        if (system != null && masterId.equals(system.id)) {
            selectedIds.add(SYSTEM_ID);
        } else {
            for (int i = 0; i < items.size(); i++) {
                QTMasterListBean.DataBean master = items.get(i);
                if (masterId.equals(master.masterid)) {
                    selectedIds.add(masterId);
                    position = i + offset;
                    break;
                }
            }
        }
        notifyItemChanged(position);
        // An unmatched id leaves the set empty and is reported as a master change.
        if (listener != null) {
            if (isSystemSelected()) {
                listener.onSystemSelectionChanged(selectedIds, this);
            } else {
                listener.onMasterSelectionChanged(selectedIds, this);
            }
        }
    }

    public void setOnItemClickListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Row for one master; a click toggles that master and first clears any system selection.
     */
    class MasterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView avatar;
        TextView nameView;
        LabelLayout tagsLayout;
        TextView chooseNumView;
        CheckBox checkBox;
        TextView priceView;

        public MasterViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.head_portrait);
            nameView = (TextView) itemView.findViewById(R.id.fortuneteller_name);
            tagsLayout = (LabelLayout) itemView.findViewById(R.id.label);
            chooseNumView = (TextView) itemView.findViewById(R.id.choose_num);
            checkBox = (CheckBox) itemView.findViewById(R.id.check);
            priceView = (TextView) itemView.findViewById(R.id.price);
            itemView.setOnClickListener(this);
        }

        public MasterViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_fortuneteller,
                    parent, false));
        }

        public void bind(QTMasterListBean.DataBean item) {
            ImageLoader.loadCircle(itemView.getContext(), avatar, item.headimage,
                    R.mipmap.head_portrait_replace);

            nameView.setText(item.mastername);
            tagsLayout.setText(item.tag.split(","));

            // The two counts arrive as strings and SumUtils combines them into the displayed
            // total.
            String sum = SumUtils.sumLongs(item.customnum, item.actualnum);
            SpannableUtils.setFirstPartColor(chooseNumView, sum, "用户选择", 0xff18bdec);
            priceView.setText("¥" + item.price);
            // The checkbox is derived from the shared set on every bind, so a recycled holder
            // shows the state of its new item.
            checkBox.setChecked(selectedIds.contains(item.masterid));
        }

        @Override
        public void onClick(View v) {
            // A master and the system entry cannot be selected together, so the system key is
            // dropped and row 0 is redrawn before the master toggles.
            if (selectedIds.contains(SYSTEM_ID)) {
                selectedIds.clear();
                notifyItemChanged(0);
            }
            int adapterPosition = getAdapterPosition();
            // itemAt removes the system offset, so the clicked position maps back to this row's
            // master bean.
            QTMasterListBean.DataBean bean = (QTMasterListBean.DataBean) itemAt(adapterPosition);
            String masterId = bean.masterid;
            if (selectedIds.contains(masterId)) {
                selectedIds.remove(masterId);
                checkBox.setChecked(false);
            } else {
                selectedIds.add(masterId);
                checkBox.setChecked(true);
            }
            if (listener != null) {
                listener.onMasterSelectionChanged(selectedIds, ChooseFortunetellerAdapter.this);
            }
        }
    }

    /**
     * Row for the system entry, which is only ever at position 0.
     */
    class SystemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView avatar;
        TextView nameView;
        LabelLayout tagsLayout;
        TextView chooseNumView;
        CheckBox checkBox;
        TextView priceView;

        public SystemViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.head_portrait);
            nameView = (TextView) itemView.findViewById(R.id.fortuneteller_name);
            tagsLayout = (LabelLayout) itemView.findViewById(R.id.label);
            chooseNumView = (TextView) itemView.findViewById(R.id.choose_num);
            checkBox = (CheckBox) itemView.findViewById(R.id.check);
            priceView = (TextView) itemView.findViewById(R.id.price);
            itemView.setOnClickListener(this);
        }

        public SystemViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_fortuneteller_system,
                    parent, false));
        }

        public void bind(QTMasterSystem.DataBean item) {
            ImageLoader.loadCircle(itemView.getContext(), avatar, item.headimage,
                    R.mipmap.head_portrait_replace);

            nameView.setText(item.title);
            tagsLayout.setText(new String[]{"八字", "合婚", "事业"});
            // The fixed tags are set but hidden with INVISIBLE, which keeps their layout space.
            tagsLayout.setVisibility(View.INVISIBLE);

            String sum = SumUtils.sumLongs(item.customnum, item.actualnum);
            SpannableUtils.setFirstPartColor(chooseNumView, sum, "用户选择", 0xff18bdec);
            priceView.setText("¥" + item.price);
            checkBox.setChecked(selectedIds.contains(SYSTEM_ID));
        }

        @Override
        public void onClick(View v) {
            // Any master selections are cleared first. The set is copied beforehand so that each
            // previously checked row can still be located and redrawn after the clear.
            if (selectedIds.size() > 0 && !selectedIds.contains(SYSTEM_ID)) {
                Set<String> sets = new HashSet<>(selectedIds);
                selectedIds.clear();
                Iterator<String> iterator = sets.iterator();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    notifyItemChanged(indexOfMaster(next));
                }
            }
            // The system key toggles next; if masters were just cleared, it is always added.
            if (selectedIds.contains(SYSTEM_ID)) {
                selectedIds.remove(SYSTEM_ID);
            } else {
                selectedIds.add(SYSTEM_ID);
            }
            checkBox.setChecked(selectedIds.contains(SYSTEM_ID));
            if (listener != null) {
                listener.onSystemSelectionChanged(selectedIds, ChooseFortunetellerAdapter.this);
            }
        }
    }

    private String formatSelectedTitle(String customNum, String actualNum) {
        // The text is the combined count followed by a fixed suffix.
        String sum = SumUtils.sumLongs(customNum, actualNum);
        return sum + "位用户选择";
    }

    /**
     * Returns the system bean for the constant key, otherwise the first master with a matching id,
     * or null. The id must be non-null because id.equals is called on it.
     */
    public Object findItemById(String id) {
        if (hasSystemItem() && SYSTEM_ID.equals(id)) {
            return getExtra(0);
        }
        for (int i = 0; i < items.size(); i++) {
            QTMasterListBean.DataBean master = items.get(i);
            if (id.equals(master.masterid)) {
                return master;
            }
        }
        return null;
    }

}
