// Stands in for the ImagePicker library (com.nguyenhoanglam.imagepicker, not served): where camera
// captures are saved.
package com.nguyenhoanglam.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A folder for camera captures: a name under the pictures folder, or a full path. */
public class SavePath implements Parcelable {
    public static final SavePath DEFAULT = new SavePath("Camera", false);

    public final String path;
    public final boolean isFullPath;

    public SavePath(String path, boolean isFullPath) {
        this.path = path;
        this.isFullPath = isFullPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(isFullPath ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SavePath> CREATOR = new Creator<SavePath>() {
        @Override
        public SavePath createFromParcel(Parcel in) {
            return new SavePath(in.readString(), in.readInt() == 1);
        }

        @Override
        public SavePath[] newArray(int size) {
            return new SavePath[size];
        }
    };
}
