/*
 * Holds the fields of a poll-creation request, which Gson serializes under the snake_case names
 * given in each SerializedName annotation.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import java.util.Arrays

data class CreatePollRequest constructor(
    @field:SerializedName("title") val title: String,
    @field:SerializedName("shared_with") val sharedWith: Int,
    @field:SerializedName("answers") val answersArray: Array<String>?,
    @field:SerializedName("active_days") val activeDays: Int
) {
    /**
     * Equality and hashCode use only title and the answer contents, so sharedWith and activeDays
     * are ignored; Arrays.equals compares element by element and treats two null arrays as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CreatePollRequest

        if (title != other.title) return false
        if (!Arrays.equals(answersArray, other.answersArray)) return false

        return true
    }

    override fun hashCode(): Int {
        return title.hashCode() * 31 + Arrays.hashCode(answersArray)
    }
}
