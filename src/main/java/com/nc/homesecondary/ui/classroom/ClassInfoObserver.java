/*
 * Handles the class info request started by ClassroomActivity. It redraws the class when fresh
 * data arrives and keeps the activity's disposable set only while the request runs.
 */
package com.nc.homesecondary.ui.classroom;

import com.common.BeanObserver;
import com.core.bean.ClassInfoBean;

import io.reactivex.disposables.Disposable;

/**
 * Shows the class as the server returned it.
 */
class ClassInfoObserver extends BeanObserver<ClassInfoBean> {

    final ClassroomActivity activity;

    ClassInfoObserver(ClassroomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.disposable = d;
    }

    @Override
    public void onSuccess(ClassInfoBean bean) {
        super.onSuccess(bean);
        // A response without data leaves the class from the intent on screen.
        if (bean.data != null) {
            activity.showClass(bean.data);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.disposable = null;
    }
}
