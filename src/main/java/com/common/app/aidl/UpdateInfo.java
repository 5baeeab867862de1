/*
 * Wraps one server version record together with the directory its package is saved in. Version
 * queries delegate to the record, and the file location is derived from the save path and version
 * through ApkFileUtils.
 */
package com.common.app.aidl;

import android.content.Context;

import com.core.bean.AppVersion;

import java.io.File;

/**
 * 一次更新：服务器返回的版本信息和安装包的保存位置
 */
public class UpdateInfo {

    private final AppVersion.DataBean data;
    private final String savePath;

    /**
     * Package-private, so code outside this package obtains instances from
     * UpdateDownloader.createUpdateInfo.
     */
    UpdateInfo(AppVersion.DataBean data, String savePath) {
        this.data = data;
        this.savePath = savePath;
    }

    public boolean needUpdate(Context context) {
        return data.isNeedUpdate(context);
    }

    public boolean isForceUpdate() {
        return data.isForceUpdate();
    }

    public String getContent() {
        return data.getContent();
    }

    String getVersion() {
        return data.getVersion();
    }

    String getDownloadUrl(Context context) {
        return data.getDownloadUrl(context);
    }

    /**
     * 这个版本的安装包文件（下载完成后才存在）
     */
    File getApkFile() {
        return ApkFileUtils.getApkFile(savePath, getVersion());
    }

    /**
     * @return 已经下载好的安装包路径，没有则为 null
     */
    public String getDownloadedApk() {
        File apk = getApkFile();
        // isFile is false both for a missing path and for a directory, and either case yields
        // null.
        return apk.isFile() ? apk.getPath() : null;
    }
}
