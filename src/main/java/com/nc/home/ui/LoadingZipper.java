/*
 * Combines the version, splash flag and user check into one array. It also holds the result until
 * at least two seconds have passed since startTime, so the loading screen shows for a minimum
 * time.
 */
package com.nc.home.ui;

import com.core.bean.AppVersion;
import com.core.bean.CheckUserInfo;

import io.reactivex.functions.Function3;

class LoadingZipper implements Function3<AppVersion, Boolean, CheckUserInfo, Object[]> {
    final LoadingFragment fragment;
    final long startTime;

    LoadingZipper(LoadingFragment fragment, long startTime) {
        this.fragment = fragment;
        this.startTime = startTime;
    }

    @Override
    public Object[] apply(AppVersion version, Boolean show,
                          CheckUserInfo checkUserInfo
    ) throws Exception {
        Object[] data = new Object[]{
                version,
                show,
                checkUserInfo
        };
        // This is the negative of the time already spent. For example, if the start was 500 ms
        // ago, this gives -500, the sleep becomes 1500 ms, and after 2000 ms or more no sleep
        // happens.
        long elapsed = startTime - System.currentTimeMillis();
        long sleep = elapsed + 2000L;
        if (sleep > 0) {
            Thread.sleep(sleep);
        }
        return data;
    }
}
