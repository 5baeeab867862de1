/*
 * Opens one classroom type. It reads the RecordBean extra stored under key_class_id, shows the
 * type's title in the action bar with an up button, and places a ClassItemFragment for the type's
 * id in the container.
 */
package com.nc.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseActivity;
import com.common.utils.FragmentHelper;
import com.core.bean.ClassroomTypeBean;
import com.nc.home.R;

@Route(path = "/home/aty/ClassItemActivity")
public class ClassItemActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_class_item);

        ActionBar actionBar = getSupportActionBar();
        Intent intent = getIntent();
        // The extra is required: without it typeItem is null and the title and id reads below
        // throw.
        ClassroomTypeBean.DataBean.RecordBean typeItem = intent.getParcelableExtra("key_class_id");

        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(typeItem.title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        FragmentHelper.addFragmentWithArgs(getSupportFragmentManager(), ClassItemFragment.class, R.id.container,
                false, null, ClassItemFragment.newArguments(typeItem.id));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is treated the same as the back button, and returning true marks it
        // handled.
        onBackPressed();
        return true;
    }
}
