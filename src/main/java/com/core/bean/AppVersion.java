/*
 * Describes an app release announced by the server and decides whether it is newer than the
 * installed app. isNeedUpdate reads the installed versionName and passes it with the remote
 * version to needUpdate, which compares the dotted parts as numbers through convertVersionCode.
 * Any failure in that chain answers false. getDownloadUrl joins the configured API base with
 * apkurl. The bean travels through a Parcel with its BaseBean fields first.
 */
package com.core.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import com.common.R;
import com.common.app.AppInfo;

/**
 * @Description: app版本更新
 */
public class AppVersion extends BaseBean implements Parcelable {
    public DataBean data;

    public static class DataBean implements Parcelable {

        public String id;
        public String channel;
        public String version;
        public String apkurl;
        public String content;
        /**
         * Any non-zero value marks the update as forced; see isForceUpdate.
         */
        public int isupdate;
        public String createtime;

        /**
         * Joins the first maxLen parts and pads any missing ones with '0', then parses the result
         * as an int. needUpdate passes maxLen 1, so ["12"] gives 12 and an empty array gives 0. A
         * non-numeric part such as "1a" throws NumberFormatException to the caller.
         */
        private static int convertVersionCode(String[] versionStrArr, int maxLen) throws Throwable {
            StringBuilder stringBuilder = new StringBuilder(maxLen);
            for (int i = 0; i < maxLen; i++) {
                if (i < versionStrArr.length) {
                    stringBuilder.append(versionStrArr[i]);
                } else {
                    stringBuilder.append('0');
                }
            }
            return Integer.parseInt(stringBuilder.toString());
        }

        /**
         * Both versions are padded to the same number of parts before comparing, e.g. "1.2" vs
         * "1.2.1" compares 0 with 1 in the last part. Parts are compared one by one as numbers,
         * so "1.10" is higher than "1.9".
         */
        private static boolean needUpdate(String localVersion, String remoteVersion) throws Throwable {
            // Splits on a literal dot. For local "2.0" and remote "1.9.9", the first parts 2 and 1
            // already differ, so the answer is false.
            String[] localArr = localVersion.split("\\."),
                    remoteArr = remoteVersion.split("\\.");
            int max = Math.max(localArr.length, remoteArr.length);
            for (int i = 0; i < max; i++) {
                int localCode = convertVersionCode(i < localArr.length ? new String[]{localArr[i]} : new String[0], 1),
                        remoteCode = convertVersionCode(i < remoteArr.length ? new String[]{remoteArr[i]} : new String[0], 1);
                // 远程服务器的版本高于本地版本则执行更新操作
                if (remoteCode != localCode) return remoteCode > localCode;
            }
            // Reached only when every part is equal, as with "1.2" against "1.2.0", so equal
            // versions never ask for an update.
            return false;
        }

        public String getContent() {
            return content;
        }

        /**
         * @return 版本下载
         */
        public String getDownloadUrl(Context context) {
            // Strips every trailing slash from the base, so a base ending in "//" loses both, then
            // appends apkurl unchanged; apkurl therefore has to carry its own leading slash.
            return AppInfo.getSetting(context, R.string.api_base_url, "api_base_url").replaceAll("/+$", "") + apkurl;
        }

        public String getVersion() {
            return version;
        }

        public boolean isForceUpdate() {
            return isupdate != 0;
        }

        /**
         * 当前版本是否允许提示升级提示
         *
         * @param context 上下文环境
         *
         * @return 版本是否需要升级
         */
        public boolean isNeedUpdate(final Context context) {
            // Every failure lands on the final return false: a missing package, a null versionName
            // or remote version (split throws), or a non-numeric part.
            try {
                String pkgName = context.getPackageName();
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(pkgName, 0);
                // With no package info there is nothing to compare, so no update is offered.
                if (null == packageInfo) return false;
                String version = packageInfo.versionName;
                return needUpdate(version, this.version);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return false;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor field for field, with isupdate as
            // the only int.
            dest.writeString(this.id);
            dest.writeString(this.channel);
            dest.writeString(this.version);
            dest.writeString(this.apkurl);
            dest.writeString(this.content);
            dest.writeInt(this.isupdate);
            dest.writeString(this.createtime);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.channel = in.readString();
            this.version = in.readString();
            this.apkurl = in.readString();
            this.content = in.readString();
            this.isupdate = in.readInt();
            this.createtime = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    public AppVersion() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Reads the BaseBean fields before data, mirroring writeToParcel.
     */
    protected AppVersion(Parcel in) {
        super(in);
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<AppVersion> CREATOR = new Parcelable.Creator<AppVersion>() {
        @Override
        public AppVersion createFromParcel(Parcel source) {
            return new AppVersion(source);
        }

        @Override
        public AppVersion[] newArray(int size) {
            return new AppVersion[size];
        }
    };
}
