/*
 * Opens a picture dialog over the photo fragment that shows every image string of the list,
 * starting at the tapped position.
 */
package com.nc.fortuneteller.ui;

import android.view.View;

import com.common.widget.picturedialog.PictureDialog;
import com.core.bean.MasterDetailsImageBean;

import java.util.ArrayList;
import java.util.List;

import tzy.base.BaseRecyclerAdapter;

class PhotoItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    final FortunetellerDetailsPhotoFragment fragment;
    final List images;

    PhotoItemClickListener(FortunetellerDetailsPhotoFragment fragment, List images) {
        this.fragment = fragment;
        this.images = images;
    }

    @Override
    public void onItemClick(View v, BaseRecyclerAdapter adapter, int position) {
        // Each element of the raw list must be a MasterDetailsImageBean.DataBean.ListBean, or the
        // cast throws. The strings keep list order, so the clicked position points to the same
        // image.
        final ArrayList<String> objects = new ArrayList<>(images.size());
        for (int i = 0; i < images.size(); i++)
            objects.add(((MasterDetailsImageBean.DataBean.ListBean) images.get(i)).image);
        PictureDialog.show(fragment.getChildFragmentManager(), objects, position);
    }
}
