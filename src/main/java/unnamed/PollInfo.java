/*
 * Holds one poll with its answers, vote totals and the current user's vote state, as mapped from
 * JSON by Gson and passed between Android components as a Parcelable. writeToParcel writes the
 * answer count ahead of the answers, and the creator reads them back in that order, handing each
 * answer to PollAnswer's own parcel code. equals and hashCode cover all eight fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class PollInfo implements Parcelable {

    /**
     * Android finds this creator by the field name CREATOR, and it reads fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator CREATOR = new PollInfoCreator();

    @SerializedName("active_days")
    public final int pollActiveDays;

    /**
     * After a parcel round trip a null list comes back as an empty ArrayList, which areEqual does
     * not treat as equal to null.
     */
    @SerializedName("answers")
    public final List<PollAnswer> answers;

    @SerializedName("id")
    public final int id;

    @SerializedName("is_poll_active")
    public final boolean isPollActive;

    /**
     * This value has no null check, so it may be null, and it is written and read as a nullable
     * string.
     */
    @SerializedName("poll_remaining_time")
    public final String pollRemainingTime;

    @SerializedName("question")
    public final String question;

    @SerializedName("total_votes")
    public final int totalVotes;

    @SerializedName("user_has_voted")
    public final boolean hasUserVoted;

    public PollInfo(int pollActiveDays, List<PollAnswer> answers, int id, boolean isPollActive, String pollRemainingTime,
                    String question, int totalVotes, boolean hasUserVoted) {
        // Only question is checked here. A null answers list is accepted, and writeToParcel
        // writes it as an empty list.
        if (question == null) {
            Intrinsics.checkNotNullParameter(null, "question");
            throw null;
        }
        this.pollActiveDays = pollActiveDays;
        this.answers = answers;
        this.id = id;
        this.isPollActive = isPollActive;
        this.pollRemainingTime = pollRemainingTime;
        this.question = question;
        this.totalVotes = totalVotes;
        this.hasUserVoted = hasUserVoted;
    }

    /**
     * The order is active days, answer count, the answers, id, active flag, remaining time,
     * question, total votes and voted flag. A null parcel throws naming "parcel".
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (parcel != null) {
            parcel.writeInt(this.pollActiveDays);
            List<PollAnswer> list = this.answers;
            // The count goes first so the reader knows how many answers follow; a null list writes
            // 0 and loops over an empty list.
            parcel.writeInt(list != null ? list.size() : 0);
            for (PollAnswer answer : list != null ? list : new ArrayList<PollAnswer>()) {
                // Each answer writes itself with flags 0, and its layout must match what
                // PollAnswer.CREATOR reads.
                answer.writeToParcel(parcel, 0);
            }
            parcel.writeInt(this.id);
            parcel.writeInt(this.isPollActive ? 1 : 0);
            parcel.writeString(this.pollRemainingTime);
            parcel.writeString(this.question);
            parcel.writeInt(this.totalVotes);
            parcel.writeInt(this.hasUserVoted ? 1 : 0);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "parcel");
        throw null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The same instance returns true, and null or another class returns false. answers goes
     * through areEqual, so two lists match only with equal elements in the same order.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PollInfo) {
                PollInfo pollInfo = (PollInfo) obj;
                if (this.pollActiveDays == pollInfo.pollActiveDays && Intrinsics.areEqual(this.answers, pollInfo.answers) && this.id == pollInfo.id) {
                    if ((this.isPollActive == pollInfo.isPollActive) && Intrinsics.areEqual(this.pollRemainingTime, pollInfo.pollRemainingTime) && Intrinsics.areEqual(this.question, pollInfo.question)) {
                        if (this.totalVotes == pollInfo.totalVotes) {
                            if (this.hasUserVoted == pollInfo.hasUserVoted) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields with 31 in equals order, counting null as 0 and booleans as 1 or 0. For
     * example, days=2, answers null, id=5 and active true give ((2*31+0)*31+5)*31+1 = 59738 before
     * the remaining fields.
     */
    @Override
    public int hashCode() {
        int i = this.pollActiveDays * 31;
        List<PollAnswer> list = this.answers;
        int hashCode = (((i + (list != null ? list.hashCode() : 0)) * 31 + this.id) * 31) + (this.isPollActive ? 1 : 0);
        String remainingTime = this.pollRemainingTime;
        int hashCode2 = (hashCode * 31 + (remainingTime != null ? remainingTime.hashCode() : 0)) * 31;
        String questionText = this.question;
        int hashCode3 = ((hashCode2 + (questionText != null ? questionText.hashCode() : 0)) * 31 + this.totalVotes) * 31;
        return hashCode3 + (this.hasUserVoted ? 1 : 0);
    }

    public static final class PollInfoCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            if (parcel != null) {
                int readInt = parcel.readInt();
                int readInt2 = parcel.readInt();
                // Presizes the list to the count. A negative count makes this ArrayList
                // constructor throw IllegalArgumentException.
                ArrayList arrayList = new ArrayList(readInt2);
                // Counts down to zero, and each pass consumes one answer's worth of the parcel.
                while (readInt2 != 0) {
                    arrayList.add(PollAnswer.CREATOR.createFromParcel(parcel));
                    readInt2--;
                }
                // Java evaluates arguments left to right, so the remaining reads follow the write
                // order. A null question string makes the constructor throw.
                return new PollInfo(readInt, arrayList, parcel.readInt(), parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt() != 0);
            }
            Intrinsics.checkNotNullParameter(null, "in");
            throw null;
        }

        @Override
        public final Object[] newArray(int i) {
            // Returns an array of the requested size with every slot null.
            return new PollInfo[i];
        }
    }

    /**
     * The last field and the closing ")" go to StringUtils2.appendTail, and its result is
     * returned; answers prints through the list's own toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = StringUtils2.newBuilder("PollInfo(pollActiveDays=");
        sb.append(this.pollActiveDays);
        sb.append(", answers=");
        sb.append(this.answers);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", isPollActive=");
        sb.append(this.isPollActive);
        sb.append(", pollRemainingTime=");
        sb.append(this.pollRemainingTime);
        sb.append(", question=");
        sb.append(this.question);
        sb.append(", totalVotes=");
        sb.append(this.totalVotes);
        sb.append(", hasUserVoted=");
        return StringUtils2.appendTail(sb, this.hasUserVoted, ")");
    }
}
