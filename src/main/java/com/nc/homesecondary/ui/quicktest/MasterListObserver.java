/*
 * Feeds the zipped system-master and master-list responses into ChooseFortunetellerFragment, with
 * the system entry carried as an extra at position 0. A failure calls reload(null). When finished,
 * the fragment stops loading, drops its pending request and runs selectMaster.
 */
package com.nc.homesecondary.ui.quicktest;

import android.os.Parcelable;
import android.util.SparseArray;

import com.common.ErrorHandlingObserver;
import com.core.bean.QTMasterListBean;
import com.core.bean.QTMasterSystem;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

class MasterListObserver extends ErrorHandlingObserver<Object[]> {
    final ChooseFortunetellerFragment fragment;

    MasterListObserver(ChooseFortunetellerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object[] result) {
        // Index order follows MasterZipFunction: system data first, master list second.
        QTMasterSystem masterSystem = (QTMasterSystem) result[0];
        QTMasterListBean masterList = (QTMasterListBean) result[1];
        SparseArray<Parcelable> extras = new SparseArray<>();
        // 0位置是系统数据
        if (masterSystem.data != null) {
            extras.put(0, masterSystem.data);
        }
        List<QTMasterListBean.DataBean> list = masterList.data;
        // A null list is replaced by an empty one, so setDataWithExtras gets a list on this path.
        if (list == null) {
            list = new ArrayList<>();
        }
        fragment.setDataWithExtras(list, extras);
    }

    @Override
    public void onFailure(Exception e) {
        super.onFailure(e);
        fragment.reload(null);
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.pendingRequest = d;
    }

    @Override
    public void onFinish() {
        // Loading ends and pendingRequest is cleared before selectMaster runs.
        super.onFinish();
        fragment.finishLoading();
        fragment.pendingRequest = null;
        fragment.selectMaster();
    }
}
