/*
 * Wraps a blocking app-version request for this app's id as an Observable source. The source emits
 * the response body once and then completes. An exception thrown by the request leaves subscribe,
 * and RxJava then routes it to onError.
 */
package com.nc.home.ui;

import com.common.app.AppInfo;
import com.core.bean.AppVersion;
import api.ChatApiClient;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class AppVersionFetcher implements ObservableOnSubscribe<AppVersion> {

    final LoadingFragment fragment;

    AppVersionFetcher(LoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<AppVersion> emitter) throws Exception {
        AppVersion result = ChatApiClient.getInstance().checkAppVersion(
                AppInfo.getAppId()).execute().body();
        emitter.onNext(result);
        emitter.onComplete();
    }
}
