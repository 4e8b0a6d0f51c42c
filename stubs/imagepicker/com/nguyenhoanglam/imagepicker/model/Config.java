// Stands in for the ImagePicker library (com.nguyenhoanglam.imagepicker, not served): the picker's
// settings, handed to its screens as the "ImagePickerConfig" extra.
package com.nguyenhoanglam.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** What the picker shows and allows: colours, titles, modes, the limit and earlier picks. */
public class Config implements Parcelable {
    public static final String EXTRA_CONFIG = "ImagePickerConfig";
    public static final String EXTRA_IMAGES = "ImagePickerImages";

    public String toolbarColor;
    public String statusBarColor;
    public String toolbarTextColor;
    public String toolbarIconColor;
    public String progressBarColor;
    public String backgroundColor;
    public boolean returnAfterCapture;
    public boolean multipleMode;
    public boolean folderMode;
    public boolean showCamera;
    public int maxSize = Integer.MAX_VALUE;
    public String doneTitle;
    public String folderTitle;
    public String imageTitle;
    public String limitMessage;
    public SavePath pickerMode = SavePath.DEFAULT;
    public boolean restoreSelection;
    public ArrayList<Image> selectedImages = new ArrayList<>();

    public Config() {
    }

    protected Config(Parcel in) {
        toolbarColor = in.readString();
        statusBarColor = in.readString();
        toolbarTextColor = in.readString();
        toolbarIconColor = in.readString();
        progressBarColor = in.readString();
        backgroundColor = in.readString();
        returnAfterCapture = in.readInt() == 1;
        multipleMode = in.readInt() == 1;
        folderMode = in.readInt() == 1;
        showCamera = in.readInt() == 1;
        maxSize = in.readInt();
        doneTitle = in.readString();
        folderTitle = in.readString();
        imageTitle = in.readString();
        limitMessage = in.readString();
        pickerMode = in.readParcelable(SavePath.class.getClassLoader());
        restoreSelection = in.readInt() == 1;
        selectedImages = in.createTypedArrayList(Image.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toolbarColor);
        dest.writeString(statusBarColor);
        dest.writeString(toolbarTextColor);
        dest.writeString(toolbarIconColor);
        dest.writeString(progressBarColor);
        dest.writeString(backgroundColor);
        dest.writeInt(returnAfterCapture ? 1 : 0);
        dest.writeInt(multipleMode ? 1 : 0);
        dest.writeInt(folderMode ? 1 : 0);
        dest.writeInt(showCamera ? 1 : 0);
        dest.writeInt(maxSize);
        dest.writeString(doneTitle);
        dest.writeString(folderTitle);
        dest.writeString(imageTitle);
        dest.writeString(limitMessage);
        dest.writeParcelable(pickerMode, flags);
        dest.writeInt(restoreSelection ? 1 : 0);
        dest.writeTypedList(selectedImages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel in) {
            return new Config(in);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };
}
