/*
 * Adapts an RxJava Observer so that both terminal events end in onFinish. Errors are first sorted
 * by exception type into empty per-category hooks for subclasses. onError prints the stack trace,
 * calls dispatchError, then onFinish; onComplete calls only onFinish. onNext and onSubscribe are
 * left to subclasses.
 */
package com.common;

import io.reactivex.Observer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import core.api.exception.BusinessException;
import core.api.exception.ServerException;
import core.api.exception.TokenException;
import retrofit2.HttpException;

abstract class ObserverAdapter<T> implements Observer<T> {

    /**
     * Final so every error path runs its category hook before onFinish.
     */
    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
        dispatchError(e);
        onFinish();
    }

    @Override
    public final void onComplete() {
        onFinish();
    }

    public void onFinish() {
    }

    public void dispatchError(Throwable e) {
        // The first matching check wins. A throwable matching none goes to onUnknownError, the
        // only hook that takes a Throwable rather than an Exception.
        if (e instanceof HttpException) {
            onHttpError((Exception) e);
        } else if (e instanceof SocketTimeoutException) {
            onTimeout((Exception) e);
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            onNetworkError((Exception) e);
        } else if (e instanceof ServerException){
            onServerError((Exception)e);
        } else if (e instanceof BusinessException) {
            onBusinessError((Exception) e);
        } else if (e instanceof TokenException){
            onTokenError((Exception) e);
        } else {
            onUnknownError(e);
        }
    }

    /**
     * 服务器异常
     * @param e  异常信息
     */
    public void onServerError(Exception e) {

    }

    /**
     * 没有token
     * @param e  异常信息
     */
    public void onTokenError(Exception e) {

    }

    /**
     * 网络连接问题
     * @param e 异常信息
     */
    public void onNetworkError(Exception e) {

    }

    /**
     * HTTP 响应错误
     * @param e 异常信息
     */
    public void onHttpError(Exception e) {

    }

    /**
     * 未知异常
     * @param throwable 异常信息
     */
    public void onUnknownError(Throwable throwable) {

    }

    /**
     * 超时
     * @param e  异常信息
     */
    public void onTimeout(Exception e) {

    }

    /**
     * 业务流程异常
     * @param e  异常信息
     */
    public void onBusinessError(Exception e) {

    }
}
