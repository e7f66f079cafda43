/*
 * Parcelable.Creator for AppUpdateInfo. createFromParcel and newArray delegate to parse and
 * createArray. parse calls the Parcel constructor, which reads fields in the order writeToParcel
 * wrote them.
 */
package com.valtemex.utils;

import android.os.Parcel;
import android.os.Parcelable;

final class AppUpdateInfoCreator implements Parcelable.Creator<AppUpdaterUtils.AppUpdateInfo> {
    @Override
    public AppUpdaterUtils.AppUpdateInfo createFromParcel(Parcel source) {
        return parse(source);
    }

    @Override
    public AppUpdaterUtils.AppUpdateInfo[] newArray(int size) {
        return createArray(size);
    }

    public AppUpdaterUtils.AppUpdateInfo parse(Parcel in) {
        return new AppUpdaterUtils.AppUpdateInfo(in);
    }

    public AppUpdaterUtils.AppUpdateInfo[] createArray(int size) {
        return new AppUpdaterUtils.AppUpdateInfo[size];
    }
}
