/*
 * Feeds beans and exceptions straight into BeanObserver's onNext and onError, then checks which
 * callbacks ran and what ShadowToast shows. A Recorder logs each callback's name in order. A bean
 * counts as a success only with code 200 and its flag set. Any other bean toasts its message and
 * calls nothing. Known transport errors toast fixed texts and call onFailure, then onFinish. Other
 * exceptions toast their own message and call only onFinish.
 */
package com.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.core.bean.BaseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** How every request's observer turns a bean or a failure into a toast and a callback. */
@RunWith(RobolectricTestRunner.class)
public class BeanObserverTest {

    static class Recorder extends BeanObserver<BaseBean> {
        /**
         * Names are joined with semicolons, so one string shows both which callbacks ran and in
         * what order, for example "failure;finish;".
         */
        final StringBuilder calls = new StringBuilder();

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable d) {
        }

        @Override
        public void onSuccess(BaseBean bean) {
            calls.append("success;");
        }

        @Override
        public void onFailure(Exception e) {
            calls.append("failure;");
        }

        @Override
        public void onFinish() {
            calls.append("finish;");
        }
    }

    @Test
    public void successNeedsTheFlagAndCode200() {
        Recorder ok = new Recorder();
        ok.onNext(new BaseBean(200, "好", true));
        assertEquals("success;", ok.calls.toString());
        // No toast has been shown yet in this test, so a null here proves that a success toasts
        // nothing. onNext never reaches onFinish.
        assertNull(ShadowToast.getTextOfLatestToast());

        Recorder wrongCode = new Recorder();
        wrongCode.onNext(new BaseBean(500, "密码错误", true));
        // Code 500 fails even with the flag true: no callback runs, and only the bean's message is
        // toasted.
        assertEquals("", wrongCode.calls.toString());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        Recorder failed = new Recorder();
        failed.onNext(new BaseBean(200, "手机号未注册", false));
        assertEquals("", failed.calls.toString());
        assertEquals("手机号未注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void transportFailuresToastAndReachOnFailureOnce() {
        Recorder http = new Recorder();
        // Response.error builds a 500 response with a small text body, which the HttpException
        // wraps.
        http.onError(new HttpException(Response.error(500, ResponseBody.create(MediaType.get("text/plain"), "x"))));
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        assertEquals("failure;finish;", http.calls.toString());

        Recorder timeout = new Recorder();
        timeout.onError(new SocketTimeoutException());
        assertEquals("连接超时", ShadowToast.getTextOfLatestToast());
        assertEquals("failure;finish;", timeout.calls.toString());

        Recorder offline = new Recorder();
        offline.onError(new ConnectException());
        assertEquals("连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals("failure;finish;", offline.calls.toString());
    }

    @Test
    public void otherErrorsToastTheirMessageWithoutOnFailure() {
        Recorder unknown = new Recorder();
        unknown.onError(new IllegalStateException("坏数据"));
        assertEquals("坏数据", ShadowToast.getTextOfLatestToast());
        // This exception type skips onFailure, and only onFinish runs.
        assertEquals("finish;", unknown.calls.toString());
    }
}
