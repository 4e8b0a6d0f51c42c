// Stands in for the ImagePicker library (com.nguyenhoanglam.imagepicker, not served): a picked image.
package com.nguyenhoanglam.imagepicker.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/** A picked image: its media-store id, file name, path on the device and a Uri for that path. */
public class Image implements Parcelable {
    public long id;
    public String name;
    public String path;
    public Uri uri;

    public Image(long id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.uri = Uri.fromFile(new File(path));
    }

    protected Image(Parcel in) {
        this(in.readLong(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
