/*
 * Grid of a master's photos. start() puts a start index and the photo list into an Intent, and
 * onCreate reads them back and passes them to FortunetellerDetailsPhotoFragment in R.id.container.
 * The extra keys are private, so start() is the only way to fill them.
 */
package com.nc.fortuneteller.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.common.BaseNoActionBarActivity;
import com.common.utils.FragmentHelper;
import com.core.bean.MasterDetailsImageBean;
import com.nc.fortuneteller.R;

import java.util.ArrayList;

/**
 * All photos of a master in a grid ({@link FortunetellerDetailsPhotoFragment}).
 */
public class FortunetellerDetailsPhotoActivity extends BaseNoActionBarActivity {

    private static final String EXTRA_INDEX = "extra_fortuneteller_details_photo_index";
    private static final String EXTRA_PHOTOS = "extra_fortuneteller_details_photos";

    /**
     * Starts from a fragment, so the fragment's context builds the Intent and the fragment
     * launches it. The photos travel as Parcelables.
     */
    static void start(FortunetellerDetailsFragment from, int index, ArrayList<MasterDetailsImageBean.DataBean.ListBean> photos) {
        final Intent intent = new Intent(from.getContext(), FortunetellerDetailsPhotoActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putParcelableArrayListExtra(EXTRA_PHOTOS, photos);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("大师相册");
        }
        // This is null if the Intent lacks the extra. A missing index comes through as -1.
        final ArrayList<MasterDetailsImageBean.DataBean.ListBean> photos =
                getIntent().getParcelableArrayListExtra(EXTRA_PHOTOS);
        FragmentHelper.addFragmentWithArgs(
                getSupportFragmentManager(),
                FortunetellerDetailsPhotoFragment.class,
                R.id.container,
                false,
                null,
                FortunetellerDetailsPhotoFragment.newInstanceArgs(getIntent().getIntExtra(EXTRA_INDEX, -1), photos));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
