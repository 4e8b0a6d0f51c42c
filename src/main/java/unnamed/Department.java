/*
 * Gson fills name from the reply, and Parcelable lets a Department travel in an Intent or Bundle.
 * The parcel holds only name, written and read as a single string. CREATOR rebuilds each instance
 * through the Parcel constructor.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A department a user belongs to, as listed in a post author's user_info.
 */
public class Department implements Parcelable {

    @SerializedName("name")
    public String name;

    public Department(Parcel in) {
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Department> CREATOR = new Creator<Department>() {
        @Override
        public Department createFromParcel(Parcel in) {
            return new Department(in);
        }

        @Override
        public Department[] newArray(int size) {
            return new Department[size];
        }
    };
}
