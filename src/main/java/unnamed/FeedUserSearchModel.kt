/*
 * Holds a searched user's id, names, profile URL and a pair of index values, and flattens them to
 * a Parcel field by field. CREATOR rebuilds the object in exactly the order writeToParcel writes
 * it. Through DeleteOptions it offers its pk as the type, its full name as the title, and labels
 * chosen by display mode.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class FeedUserSearchModel (
    val pk : Int,
    val firstName: String,
    val lastName: String,
    val profileUrl : String,
    val startIndex: Int = -1,
    val endIndex : Int = -1
) : Parcelable, DeleteOptions {
    /**
     * Reads the fields in the same order writeToParcel writes them. A null string comes back as an
     * empty string.
     */
    class UserSearchModelCreator : Parcelable.Creator<FeedUserSearchModel> {
        override fun createFromParcel(parcel: Parcel): FeedUserSearchModel {
            return FeedUserSearchModel(pk = parcel.readInt(), firstName = parcel.readString() ?: "", lastName = parcel.readString() ?: "", profileUrl = parcel.readString() ?: "", startIndex = parcel.readInt(), endIndex = parcel.readInt())
        }

        override fun newArray(size: Int): Array<FeedUserSearchModel?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * A blank or whitespace-only last name gives the first name alone, e.g. "Ana" and "  " give
     * "Ana", while "Ana" and "Lee" give "Ana Lee".
     */
    val fullName: String
        get() = if (lastName.trim() == "") firstName else """$firstName $lastName"""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pk)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(profileUrl)
        parcel.writeInt(startIndex)
        parcel.writeInt(endIndex)
    }

    fun getDisplayName(): String? {
        return fullName
    }

    /**
     * The user's pk is reused as the DeleteOptions type value.
     */
    override fun getType(): Int = pk

    override fun getTitle(): String? = getDisplayName()

    override fun getLabel(mode: DeleteOptions.DisplayMode): String {
        return when(mode) {
            DeleteOptions.DisplayMode.FULL -> fullName
            // PARTIAL returns the first space-separated word only when there are at least two. For
            // example, "Ana Lee" gives "Ana" and "Ana" gives "".
            DeleteOptions.DisplayMode.PARTIAL -> {
                val names = fullName.split(" ")
                if (names.size > 1) {
                    names[0]
                } else {
                    ""
                }
            }
            DeleteOptions.DisplayMode.NONE -> ""
        }
    }

    override fun getDeleteType(): DeleteOptions.DeleteType {
        return DeleteOptions.DeleteType.FULL_DELETE
    }
    companion object {
        @JvmField
        val CREATOR = UserSearchModelCreator()
    }
}
