/*
 * Lists the classes of one classroom type. The type id arrives in fragment arguments built by
 * newArguments and is read in onCreate. Refresh and reload fetch page 1, and load-more fetches the
 * adapter's current page. Each fetch goes through the chat API for that id on an IO thread and is
 * delivered on the main thread to a ClassroomObserver. Items get a ClassInfoClickListener once the
 * adapter exists.
 */
package com.nc.home.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import api.ChatApiClient;
import com.common.widget.SimpleDividerItemDecoration;
import com.core.bean.ClassInfoBean;
import com.nc.home.R;
import com.nc.home.adapter.ClassItemAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import tzy.base.BasePageAdapter;
import tzy.base.BaseRefreshListFragment;
import tzy.refreshlayout.MyRefreshLayout;

public class ClassItemFragment extends BaseRefreshListFragment<ClassInfoBean.DataBean> {

    private static final String ARG_CLASS_TYPE_ID = "class_type_id";

    private String classTypeId;
    Disposable disposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Arguments must be present, so the fragment has to be created with newArguments;
        // otherwise getArguments returns null and this line throws.
        classTypeId = args.getString(ARG_CLASS_TYPE_ID);
    }

    @Override
    public void onDestroy() {

        // Disposes only a subscription that is still live, then clears the reference before the
        // base teardown.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }

        super.onDestroy();
    }

    @Override
    protected Class<? extends BasePageAdapter<ClassInfoBean.DataBean, ?>> getAdapterClass() {
        return ClassItemAdapter.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_item;
    }

    @Override
    protected void onAdapterCreated(BasePageAdapter<ClassInfoBean.DataBean, ?> adapter) {
        super.onAdapterCreated(adapter);

        adapter.setOnItemClickListener(new ClassInfoClickListener(this));
    }

    private void loadPage(int page) {

        // Every page request carries the type id read in onCreate together with the adapter's page
        // size.
        ChatApiClient.getInstance().getClassInfoList(classTypeId, page, getAdapter().getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClassroomObserver(this));
    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {
        loadPage(getAdapter().getCurrentPage());
    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout) {
        loadPage(1);
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {

        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext(), 10));

        // The divider is added before the base setup continues, matching the order used in
        // ClassChildFragment.
        super.onViewReady(view, savedInstanceState);
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {
        onRefresh(refreshLayout);
    }

    /**
     * Builds the only argument this fragment reads; ClassItemActivity passes the type's id here.
     */
    static Bundle newArguments(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CLASS_TYPE_ID, id);
        return bundle;
    }
}
