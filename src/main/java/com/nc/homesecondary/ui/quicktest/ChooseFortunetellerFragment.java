/*
 * Lists fortune tellers so the user can pick one for a quick test question. Each refresh zips two
 * master-list requests into one result with MasterZipFunction, runs them on the io scheduler and
 * delivers the result on the main thread to MasterListObserver. Paging is off, and a reload
 * follows the same path as a refresh. The question details in the arguments bundle are handed to
 * the confirm button's listener. A master id from the arguments can be preselected through
 * selectMaster once the adapter exists.
 */
package com.nc.homesecondary.ui.quicktest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import api.ChatApiClient;

import com.common.broadcast.AppBroadcasts;
import com.core.bean.QTMasterListBean;
import com.nc.homesecondary.R;
import com.nc.homesecondary.adapter.ChooseFortunetellerAdapter;

import tzy.base.BaseDelayFragment;
import tzy.base.BasePageAdapter;
import tzy.base.BaseRefreshListFragment;
import tzy.refreshlayout.MyRefreshLayout;

public class ChooseFortunetellerFragment extends BaseRefreshListFragment<QTMasterListBean.DataBean> {
    private static final String CLASS_NAME = ChooseFortunetellerFragment.class.getCanonicalName();
    /**
     * Argument keys are prefixed with the canonical class name; ARG_MASTER_ID below is the one
     * exception.
     */
    private static final String ARG_TYPE_ID = CLASS_NAME + ".type_id";
    private static final String ARG_QUESTION_ID = CLASS_NAME + ".question_id";
    private static final String ARG_QUESTION_SCOPE = CLASS_NAME + ".question_scope";
    private static final String ARG_QUESTION_CONTENT = CLASS_NAME + ".question_content";
    /**
     * Unlike the other keys, this one uses BaseDelayFragment's prefix, so any other screen that
     * reads this key must use the same prefix.
     */
    private static final String ARG_MASTER_ID = BaseDelayFragment.CLASS_PREFIX + ".master_id";
    Button confirmButton;
    ActionBar actionBar;
    ChooseFortunetellerAdapter masterAdapter;
    /**
     * Read from the arguments in onViewReady and used only to preselect a row in selectMaster.
     */
    private String masterId;
    /**
     * onDestroy disposes this when it is still active and then clears it.
     */
    io.reactivex.disposables.Disposable pendingRequest;
    String typeId;

    private void setToolbarTitle(String title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * Has no effect until both a preselected master id and the adapter exist, so calling it early
     * does nothing.
     */
    final void selectMaster() {
        if (!TextUtils.isEmpty(masterId) && masterAdapter != null) {
            masterAdapter.selectMaster(masterId);
        }
    }

    private void loadMasterList() {
        // Zip emits only after each request has produced an item, and an error from either request
        // ends the combined stream with that error.
        io.reactivex.Observable.zip(ChatApiClient.getService().getMasterList(),
                ChatApiClient.getService().getMasterListExtra(), new MasterZipFunction(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MasterListObserver(this));
    }

    @Override
    protected Class<? extends BasePageAdapter<QTMasterListBean.DataBean, ?>> getAdapterClass() {
        return ChooseFortunetellerAdapter.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_choose_fortuneteller;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 33 is broadcast as a login. Code 1 opens the user's quick test list and
        // finishes this activity. Any other code, or a result other than OK, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 33:
                    AppBroadcasts.sendLogin(getContext(), data);
                    break;
                case 1:
                    MyQuickTestActivity.start(getContext());
                    getActivity().finish();
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an AppCompatActivity; a null action bar is allowed for in
        // setToolbarTitle.
        actionBar = ((AppCompatActivity) context).getSupportActionBar();
    }

    @Override
    public void onDestroy() {
        // 释放资源
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
            pendingRequest = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout) {
        loadMasterList();
    }

    /**
     * Builds the bundle read back in onViewReady; any of the five values may be null, and
     * getString then returns null.
     */
    public static Bundle newArguments(String typeId, String questionId,
                                      String questionScope, String questionContent, String masterId) {
        Bundle args = new Bundle();
        args.putString(ARG_TYPE_ID, typeId);
        args.putString(ARG_QUESTION_ID, questionId);
        args.putString(ARG_QUESTION_SCOPE, questionScope);
        args.putString(ARG_QUESTION_CONTENT, questionContent);
        args.putString(ARG_MASTER_ID, masterId);
        return args;
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        // Load-more is disabled because onLoadMore is empty and the whole list comes from one
        // zipped request.
        refreshLayout.setLoadEnabled(false);
        setToolbarTitle("选大师");
        // 获取参数
        Bundle arguments = getArguments();
        String typeId = arguments.getString(ARG_TYPE_ID);
        String questionId = arguments.getString(ARG_QUESTION_ID);
        String questionScope = arguments.getString(ARG_QUESTION_SCOPE);
        String questionContent = arguments.getString(ARG_QUESTION_CONTENT);
        // Only the master id is kept in a field; the other four values are captured by the confirm
        // listener.
        masterId = arguments.getString(ARG_MASTER_ID);
        // 确定选择的大师
        confirmButton = view.findViewById(R.id.confirm_choice);
        confirmButton.setOnClickListener(new FortunetellerConfirmClickListener(this, typeId, questionId, questionScope, questionContent));

        // The base setup runs only after the title, arguments and confirm listener are in place.
        super.onViewReady(view, savedInstanceState);
    }

    @Override
    protected void onAdapterCreated(BasePageAdapter<QTMasterListBean.DataBean, ?> adapter) {
        super.onAdapterCreated(adapter);
        // Keeps the typed adapter so selectMaster can reach it, and attaches the row click
        // handler.
        masterAdapter = (ChooseFortunetellerAdapter) adapter;
        masterAdapter.setOnItemClickListener(new MasterCheckedHandler(this));
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {
        onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {
    }
}
