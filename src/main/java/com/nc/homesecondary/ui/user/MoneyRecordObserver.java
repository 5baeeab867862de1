/*
 * Loads account records into MoneyRecordFragment. Success passes resultBean.data.records to
 * loadData, an exception calls reload(null), the Disposable is kept on the fragment, and onFinish
 * ends loading after the base handling.
 */
package com.nc.homesecondary.ui.user;

import com.common.BeanObserver;
import com.core.bean.AccountRecordBean;

import io.reactivex.disposables.Disposable;

class MoneyRecordObserver extends BeanObserver<AccountRecordBean> {

    final MoneyRecordFragment fragment;

    MoneyRecordObserver(MoneyRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(AccountRecordBean resultBean) {
        super.onSuccess(resultBean);
        // 加载数据
        fragment.loadData(resultBean.data.records);
    }

    @Override
    public void onFailure(Exception e) {
        super.onFailure(e);
        // 遇到一些问题
        fragment.reload(null);
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.disposable = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // 完成
        fragment.finishLoading();
    }
}
