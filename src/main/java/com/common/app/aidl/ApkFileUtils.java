/*
 * Names and cleans up the downloaded update packages in one directory, using a fixed update_
 * prefix and .apk suffix.
 */
package com.common.app.aidl;

import java.io.File;

/**
 * 更新安装包文件
 */
public class ApkFileUtils {

    private static final String PREFIX = "update_";
    private static final String SUFFIX = ".apk";

    /**
     * 每个版本一个文件，下载完成后才改成这个名字
     */
    static File getApkFile(String dir, String version) {
        // Version 2.1 in directory d gives d/update_2.1.apk; the version string is used as it is.
        return new File(dir, PREFIX + version + SUFFIX);
    }

    /**
     * 删除保存目录里其他版本的安装包（正在下载的临时文件不动）
     */
    static void deleteOtherFiles(String dir, File keep) {
        File[] files = new File(dir).listFiles();
        // listFiles returns null when the path is not a readable directory; then nothing is
        // deleted.
        if (files == null)
            return;
        for (File file : files) {
            // Only names ending in .apk are removed, so a file ending .apk.tmp is left alone.
            if (file.getName().endsWith(SUFFIX) && !file.equals(keep))
                file.delete();
        }
    }

    /**
     * 安装程序返回失败：安装包可能已损坏，删除后下次重新下载
     */
    public static void onInstallResult(String apkPath) {
        // A null path is ignored; the result of delete is not checked.
        if (apkPath != null)
            new File(apkPath).delete();
    }
}
