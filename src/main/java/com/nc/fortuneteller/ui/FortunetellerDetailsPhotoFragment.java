/*
 * Shows a two-column grid of the photos passed in the arguments. newInstanceArgs packs an index
 * and the list; onViewCreated reads the list back and gives the same list to both the adapter and
 * the item click listener.
 */
package com.nc.fortuneteller.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.BaseFragment;
import com.core.bean.MasterDetailsImageBean;
import com.nc.fortuneteller.R;
import com.nc.fortuneteller.adapter.FortunetellerImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class FortunetellerDetailsPhotoFragment extends BaseFragment {

    private static final String ARG_CURRENT_INDEX = "args_fortuneteller_details_photo_curr";
    private static final String ARG_PHOTO_LIST = "args_fortuneteller_details_photo";

    RecyclerView photoRecycler;

    /**
     * The list is stored as Parcelable entries, so ListBean items must be Parcelable.
     */
    public static Bundle newInstanceArgs(int currentIndex, ArrayList<MasterDetailsImageBean.DataBean.ListBean> photoList) {
        final Bundle bundle = new Bundle();
        bundle.putInt(ARG_CURRENT_INDEX, currentIndex);
        bundle.putParcelableArrayList(ARG_PHOTO_LIST, photoList);
        return bundle;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_fortuneteller_details_photo, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        photoRecycler = view.findViewById(R.id.recycler_view);
        photoRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // This is an unchecked cast from Bundle.get; the list is null when the arguments lack it.
        final List<MasterDetailsImageBean.DataBean.ListBean> photoList =
                (List<MasterDetailsImageBean.DataBean.ListBean>) getArguments().get(ARG_PHOTO_LIST);

        final FortunetellerImageAdapter imageAdapter = new FortunetellerImageAdapter(photoList);
        imageAdapter.setOnItemClickListener(new PhotoItemClickListener(this, photoList));
        photoRecycler.setAdapter(imageAdapter);
    }
}
