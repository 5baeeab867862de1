/*
 * Routes each emitted response bean by its status. A bean with success set and code 200 goes to
 * onSuccess; any other bean goes to onBeanFailure, which by default toasts the bean's message.
 */
package com.common;

import com.common.utils.ToastManager;
import com.core.bean.BaseBean;

/**
 * 业务基类
 * 只在onNext里对业务的成功及失败进行处理，其余错误通过父类进行处理
 */
public abstract class BeanObserver<T extends BaseBean> extends ErrorHandlingObserver<T> {

    public void onSuccess(T t) {

    }

    public void onBeanFailure(T t) {
        ToastManager.show(t.message);
    }

    @Override
    public void onNext(T t) {
        if (t.success && t.code==200) {
            onSuccess(t);
        } else{
            onBeanFailure(t);
        }
    }

    public BeanObserver(boolean showErrorToast) {
        super(showErrorToast);
    }

    public BeanObserver() {
        super(true);
    }
}
