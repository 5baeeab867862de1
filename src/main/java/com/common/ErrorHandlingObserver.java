/*
 * Gives each error category from the parent dispatcher a default reaction. Server, business and
 * token errors show their message and can also open a home screen in a new, cleared task. HTTP,
 * timeout and connection failures show a fixed message and then call onFailure, which subclasses
 * override. The showErrorToast flag is fixed at construction and gates only the navigation, never
 * the toasts.
 */
package com.common;

import android.content.Intent;

import com.common.utils.ToastManager;

public abstract class ErrorHandlingObserver<T> extends ObserverAdapter<T> {

    final boolean showErrorToast;

    /**
     * Final so subclasses cannot replace the instanceof routing; they override the per-category
     * hooks instead.
     */
    @Override
    public final void dispatchError(Throwable throwable) {
        super.dispatchError(throwable);
    }

    @Override
    public void onBusinessError(Exception e) {
        ToastManager.show(e.getMessage());

        if (showErrorToast) {
            // Navigation needs the application context; when it is null the toast still shows but
            // no screen opens.
            if (CommonApplication.getAppContext()!=null){
                RouteNavigator.openHome(CommonApplication.getAppContext(),Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
        }
    }

    @Override
    public void onUnknownError(Throwable e) {
        ToastManager.show(e.getMessage());
    }

    @Override
    public void onServerError(Exception e) {
        ToastManager.show(e.getMessage());
        if (showErrorToast) {
            if (CommonApplication.getAppContext()!=null){
                RouteNavigator.openHomeMode2(CommonApplication.getAppContext(),Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
        }
    }

    @Override
    public void onTokenError(Exception e) {
        ToastManager.show(e.getMessage());
        if (showErrorToast) {
            if (CommonApplication.getAppContext()!=null){
                RouteNavigator.openHomeMode3(CommonApplication.getAppContext(),Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
        }
    }

    @Override
    public void onHttpError(Exception e) {
        ToastManager.show("请求失败");
        onFailure(e);
    }

    @Override
    public void onTimeout(Exception e) {
        ToastManager.show("连接超时");
        onFailure(e);
    }

    @Override
    public void onNetworkError(Exception e) {
        ToastManager.show("连接失败，请检查网络");
        onFailure(e);
    }

    /**
     * Empty hook reached only from the HTTP, timeout and network handlers, after their toast.
     */
    public void onFailure(Exception e) {

    }

    public ErrorHandlingObserver() {
        this(true);
    }

    public ErrorHandlingObserver(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
    }
}
