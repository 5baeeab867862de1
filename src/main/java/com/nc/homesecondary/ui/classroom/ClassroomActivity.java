/*
 * Shows the class from the intent at once, then asks the server for the same id. When
 * ClassInfoObserver gets the answer, it redraws through showClass. The observer sets the
 * disposable field between subscribe and finish, so onDestroy cancels only a request that is still
 * running.
 */
package com.nc.homesecondary.ui.classroom;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseNoActionBarActivity;
import com.common.RouteConstants;
import com.common.utils.ImageLoader;
import com.core.bean.ClassInfoBean;
import com.nc.homesecondary.R;

import api.ChatApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 课堂: one class (extra key_classroom_data); its picture and title as the server has them now.
 */
@Route(path = RouteConstants.CLASSROOM_PATH)
public class ClassroomActivity extends BaseNoActionBarActivity {

    Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classroom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ClassInfoBean.DataBean item = getIntent().getParcelableExtra(RouteConstants.CLASSROOM_DATA_KEY);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("课堂");
        }
        // Without the extra there is no id to fetch, so the screen stays empty apart from its
        // title.
        if (item != null) {
            // The intent's copy is drawn first so the page is not blank while the request runs.
            showClass(item);
            ChatApiClient.getInstance().getClassInfo(item.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ClassInfoObserver(this));
        }
    }

    /**
     * Called with the intent's bean and again with the server's; each call overwrites both the
     * title and the picture.
     */
    void showClass(ClassInfoBean.DataBean item) {
        ((TextView) findViewById(R.id.class_title)).setText(item.title);
        ImageLoader.loadDefault(this, (ImageView) findViewById(R.id.class_image), item.image);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps the observer from calling showClass on a destroyed activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
