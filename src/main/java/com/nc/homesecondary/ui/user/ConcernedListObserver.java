/*
 * Routes the concerned-masters request into ConcernedFragment. On subscribe the Disposable goes to
 * fragment.disposable, success passes the list to loadData, an exception triggers reload(null),
 * and onFinish ends the fragment's loading state.
 */
package com.nc.homesecondary.ui.user;

import com.common.BeanObserver;
import com.core.bean.MasterListBean;

import io.reactivex.disposables.Disposable;

class ConcernedListObserver extends BeanObserver<MasterListBean> {

    final ConcernedFragment fragment;

    ConcernedListObserver(ConcernedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBeanFailure(MasterListBean bean) {
        super.onBeanFailure(bean);
    }

    @Override
    public void onFailure(Exception e) {
        super.onFailure(e);
        // 遇到一些问题
        fragment.reload(null);
    }

    /**
     * The fragment holds this Disposable so it can dispose of the running request; this observer
     * never resets the field.
     */
    @Override
    public void onSubscribe(Disposable d) {
        fragment.disposable = d;
    }

    @Override
    public void onFinish() {
        // 完成
        fragment.finishLoading();
    }

    @Override
    public void onSuccess(MasterListBean masterListBean) {
        super.onSuccess(masterListBean);
        // 加载数据
        fragment.loadData(masterListBean.data);
    }
}
