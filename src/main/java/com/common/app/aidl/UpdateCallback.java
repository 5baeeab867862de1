package com.common.app.aidl;

/**
 * 版本检查的结果回调（主线程）
 */
public interface UpdateCallback {

    /**
     * 收到新版本信息
     */
    void onUpdateInfoReceived(UpdateInfo info);

    /**
     * 检查结束（有无新版本都会回调）
     */
    void onCheckFinished();
}
