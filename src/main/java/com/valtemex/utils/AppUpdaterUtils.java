/*
 * Decides whether an update is needed and defines the update data and callback types. checkUpdate
 * compares the installed version of the target package with the offered versionCode. It then
 * either reports up to date or hands the callback an UpdateConfirmAction. Confirming that action
 * opens the market or starts a download, whose events flow back through the same UpdateCallback
 * because it extends DownloadCallback. AppUpdateInfo is Parcelable so it can travel in an Intent
 * to AutoUpdateService.
 */
package com.valtemex.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;

import com.valtemex.log.LogUtil;
import com.common.system.util.PackageUtils;

public class AppUpdaterUtils {

    public static void checkUpdate(Context context, AppUpdateInfo updateInfo, UpdateCallback callback) {

        LogUtil.debugLog("aaa", "version code:" + PackageUtils.getPackageInfo(context).versionCode + " newcode" + updateInfo.versionCode);

        PackageInfo packageInfo = PackageUtils.getPackageInfo(context, updateInfo.packageName);
        // A null PackageInfo always leads to onNeedUpdate. Otherwise, installed 12 against offered
        // 12 is up to date, while installed 11 against offered 12 asks for the update.
        if (packageInfo != null && packageInfo.versionCode >= updateInfo.versionCode) {
            callback.onUpToDate();
        } else {
            callback.onNeedUpdate(updateInfo.description, updateInfo.cancelable,
                    new UpdateConfirmAction(updateInfo, context, callback));
        }

    }

    /**
     * Extends DownloadCallback so that one object receives both the decision and, after
     * confirmation, the download progress and result.
     */
    public interface UpdateCallback extends ApkDownloader.DownloadCallback {

        void onUpToDate();

        void onNeedUpdate(String desc, boolean cancelable, ConfirmCallback action);

    }

    public interface ConfirmCallback {

        void onConfirm();

    }

    public static class AppUpdateInfo implements Parcelable {
        public boolean cancelable;          // 能否取消
        public String url;
        public String packageName;          // 包名
        public int versionCode;             // 版本号
        public String description;          // 更新内容

        public boolean download;            // 是否下载
        public String md5;                  // apk 的 hash
        public String apkSuffix;
        public String displayType;          // 提示方式：popwindow、iap、top

        public AppUpdateInfo() {
        }

        // url、packageName 为空时只与自身相等；字段不同时退回到对象本身的比较
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o == null || !(o instanceof AppUpdateInfo) || url == null || packageName == null) {
                return false;
            }
            // This is what lets AutoUpdateService's activeUpdates.contains detect a second request
            // for the same url, package and version, even when it arrives as a separately
            // parcelled copy.
            if (url.equals(((AppUpdateInfo) o).url) && this.versionCode == ((AppUpdateInfo) o).versionCode && this.packageName.equals(((AppUpdateInfo) o).packageName)) {
                return true;
            }
            return super.equals(o);
        }

        @Override
        public int hashCode() {
            if (url == null || packageName == null) {
                return super.hashCode();
            }
            // Consistent with equals: equal infos share url, packageName and versionCode and so
            // get the same hash. Infos with a null key field hash by identity, matching the
            // identity fallback in equals.
            return (url + packageName).hashCode() + versionCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor field for field. Booleans are
            // written as single bytes.
            dest.writeByte(this.cancelable ? (byte) 1 : (byte) 0);
            dest.writeByte(this.download ? (byte) 1 : (byte) 0);
            dest.writeString(this.url);
            dest.writeString(this.apkSuffix);
            dest.writeInt(this.versionCode);
            dest.writeString(this.description);
            dest.writeString(this.displayType);
            dest.writeString(this.packageName);
            dest.writeString(this.md5);
        }

        protected AppUpdateInfo(Parcel in) {
            // Reads in exactly the writeToParcel order; any nonzero byte counts as true.
            this.cancelable = in.readByte() != 0;
            this.download = in.readByte() != 0;
            this.url = in.readString();
            this.apkSuffix = in.readString();
            this.versionCode = in.readInt();
            this.description = in.readString();
            this.displayType = in.readString();
            this.packageName = in.readString();
            this.md5 = in.readString();
        }

        /**
         * Bundle.getParcelable locates this static CREATOR field by name to rebuild the object.
         */
        public static final Creator<AppUpdateInfo> CREATOR = new AppUpdateInfoCreator();
    }
}
