/*
 * Feeds a list of photo groups to a list widget. Each row shows the group's name and its first
 * photo, plus a radio button that marks the one selected group. The selection is the index in
 * selectedIndex, with -1 meaning none. setGroups selects the first group when the new list is not
 * empty. Rows are recycled through a holder stored as the view's tag.
 */
package prinonia.nc.chat.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.common.utils.ImageLoader;

import prinonia.nc.chat.R;
import prinonia.nc.chat.utils.PhotoGroup;

import java.util.List;

public class PhotoGroupAdapter extends BaseAdapter {

    List<PhotoGroup> groups;

    public PhotoGroupAdapter(List<PhotoGroup> groups) {
        this.groups = groups;
    }

    public void setGroups(List<PhotoGroup> groups) {
        this.groups = groups;
        // Unlike getCount, this line needs a non-null list. An empty list sets the selection to -1
        // and any other list sets it to 0.
        this.setSelectedIndex(this.groups.size() > 0 ? 0 : -1);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.groups == null ? 0 : this.groups.size();
    }

    @Override
    public PhotoGroup getItem(int position) {
        return this.groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are not used; every row reports 0.
        return 0;
    }

    private int selectedIndex = -1;

    /**
     * Redraws only when the index actually changes; for example, setting 2 while 2 is already
     * selected does nothing.
     */
    public void setSelectedIndex(final int position) {
        if (position >= this.getCount()) {
            this.selectedIndex = -1;
        }
        if (selectedIndex != position){
            selectedIndex = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupItemHolder holder = null;
        // Inflates a new row only when there is no view to recycle, and caches its holder in the
        // tag for later reuse.
        if (convertView == null) {
            convertView = View.inflate(
                    parent.getContext(), R.layout.item_select_image_groups,
                    null);
            holder = new GroupItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupItemHolder) convertView.getTag();
        }

        PhotoGroup agroup = getItem(position);
        holder.titleView.setText(agroup.name);
        // Exactly one row is checked, the one whose position equals selectedIndex; with -1, no row
        // is checked.
        holder.radioButton.setChecked(position == this.selectedIndex);
        // 图片
        ImageLoader.loadWithoutPrefix(parent.getContext(), agroup.photos.get(0).path, holder.imageView);
        return convertView;
    }

    // 布局
    public static class GroupItemHolder
    {
        public ImageView imageView;
        public TextView titleView;
        public RadioButton radioButton;

        /**
         * Looks up the three child views once per inflated row.
         */
        private GroupItemHolder(View view) {
            imageView = (ImageView) view
                    .findViewById(R.id.imageview_item_image_select);
            titleView = (TextView) view
                    .findViewById(R.id.textview_item_image_select);
            radioButton = (RadioButton) view.findViewById(R.id.toggle_item_image_select);
        }
    }
}
