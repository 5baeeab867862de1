/*
 * Shows photo files in a list widget, with a radio button marking at most one selected position,
 * -1 meaning none. setPhotos swaps in a new list and can clear the selection before it invalidates
 * the data set. setSelectedPosition redraws only on a real change and reports whether the
 * selection changed. Rows reuse a holder stored in the view tag, and each bind records the row's
 * position in that holder.
 */
package prinonia.nc.chat.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.common.utils.ImageLoader;

import prinonia.nc.chat.R;
import prinonia.nc.chat.utils.PhotoGroup;

import java.util.List;

public class SelectImageAdapter extends BaseAdapter {
    private List<PhotoGroup.PhotoFile> photoFiles = null;

    public SelectImageAdapter(List<PhotoGroup.PhotoFile> files) {
        this.photoFiles = files;
    }

    public void setPhotos(List<PhotoGroup.PhotoFile> files, boolean reset) {
        this.photoFiles = files;
        // Without reset the old index is kept. If the new list is shorter than that index, no row
        // matches it and nothing appears checked.
        if (reset) {
            selectedPosition = -1;
        }
        // Tells observers the old data is no longer valid, rather than merely changed.
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return photoFiles == null ? 0 : photoFiles.size();
    }

    @Override
    public PhotoGroup.PhotoFile getItem(int position) {
        return photoFiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    int selectedPosition = -1;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Example: with 3 selected, passing 3 returns false with no redraw; passing 5 selects it,
     * redraws and returns true.
     */
    public boolean setSelectedPosition(int position) {
        if (selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageItemHolder holder = null;
        if (null == convertView) {
            convertView = View.inflate(
                    parent.getContext(), R.layout.item_select_image,
                    null);
            holder = new ImageItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ImageItemHolder) convertView.getTag();
        }

        // Recycled holders get their position updated on every bind, so the stored value always
        // matches the row now shown.
        holder.setPosition(position);
        getItem(position);
        holder.checkBox.setChecked(selectedPosition == position);
        // The path is handed to the loader as it is, with no prefix added.
        ImageLoader.loadWithoutPrefix(parent.getContext(), photoFiles.get(position).path, holder.imageView);
        return convertView;
    }

    // 布局
    private class ImageItemHolder implements View.OnClickListener
    {
        ImageView imageView;
        RadioButton checkBox;
        /**
         * Stays -1 until getView binds the holder for the first time.
         */
        private int position = -1;

        public ImageItemHolder(View view)
        {
            imageView = (ImageView) view
                    .findViewById(R.id.imageview_item_image);
            checkBox = (RadioButton) view
                    .findViewById(R.id.toggle_item_image);
        }

        private void setPosition(int position)
        {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

        }
    }
}
