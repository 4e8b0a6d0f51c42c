/*
 * Poll answer as mapped from JSON by Gson and passed between Android components as a Parcelable.
 * writeToParcel and PollAnswerCreator.createFromParcel use one fixed field order (id, question,
 * answerText, votes, hasVoted, percentage, isWinner), so any change must be made to both. Equality
 * and hashing cover all seven fields, and the constructor requires a non-null answerText.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public final class PollAnswer implements Parcelable {

    @SerializedName("id")
    public final int id;

    @SerializedName("question")
    public final int question;

    @SerializedName("answer_text")
    public final String answerText;

    @SerializedName("votes")
    public final int votes;

    @SerializedName("has_voted")
    public final boolean hasVoted;

    @SerializedName("percentage")
    public final int percentage;

    /**
     * A nullable Boolean, so absent, true and false are three distinct states both in JSON and in
     * the parcel.
     */
    @SerializedName("is_winner")
    public final Boolean isWinner;

    public static final Parcelable.Creator CREATOR = new PollAnswerCreator();

    public static final class PollAnswerCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Boolean isWinner;
            if (parcel != null) {
                int id = parcel.readInt();
                int question = parcel.readInt();
                String answerText = parcel.readString();
                int votes = parcel.readInt();
                // Booleans travel as ints, with non-zero meaning true.
                boolean hasVoted = parcel.readInt() != 0;
                int percentage = parcel.readInt();
                // A zero marker means isWinner was null and no value slot follows, so nothing more
                // is read.
                if (parcel.readInt() != 0) {
                    isWinner = parcel.readInt() != 0;
                } else {
                    isWinner = null;
                }
                return new PollAnswer(id, question, answerText, votes, hasVoted, percentage, isWinner);
            }
            Intrinsics.checkNotNullParameter(null, "in");
            throw null;
        }

        @Override
        public final Object[] newArray(int size) {
            return new PollAnswer[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null answerText throws, naming the parameter, before any field is set; this also fires
     * when a parcel yields a null string.
     */
    public PollAnswer(int id, int question, String answerText, int votes, boolean hasVoted, int percentage, Boolean isWinner) {
        if (answerText != null) {
            this.id = id;
            this.question = question;
            this.answerText = answerText;
            this.votes = votes;
            this.hasVoted = hasVoted;
            this.percentage = percentage;
            this.isWinner = isWinner;
            return;
        }
        Intrinsics.checkNotNullParameter(null, "answerText");
        throw null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PollAnswer) {
                PollAnswer answers = (PollAnswer) obj;
                // All seven fields must match; isWinner compares null-safely, so null equals only
                // null.
                if (!(this.id == answers.id && this.question == answers.question && Intrinsics.areEqual(this.answerText, answers.answerText) && this.votes == answers.votes && this.hasVoted == answers.hasVoted && this.percentage == answers.percentage && Intrinsics.areEqual(this.isWinner, answers.isWinner))) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same h*31 + field scheme: id 1 and question 2 give (1*31+2)*31 = 1023 before
        // answerText is added.
        int idHash = ((this.id * 31) + this.question) * 31;
        String answerText = this.answerText;
        int hash1 = (((idHash + (answerText != null ? answerText.hashCode() : 0)) * 31) + this.votes) * 31;
        // hasVoted folds in as 1 or 0. isWinner uses Boolean.hashCode (1231 for true, 1237 for
        // false) and 0 for null, so all three states hash apart.
        int hash2 = (((hash1 + (this.hasVoted ? 1 : 0)) * 31) + this.percentage) * 31;
        Boolean isWinner = this.isWinner;
        return hash2 + (isWinner != null ? isWinner.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The label is Answers(...), listing all seven fields in declaration order.
        StringBuilder builder = StringUtils2.newBuilder("Answers(id=");
        builder.append(this.id);
        builder.append(", question=");
        builder.append(this.question);
        builder.append(", answerText=");
        builder.append(this.answerText);
        builder.append(", votes=");
        builder.append(this.votes);
        builder.append(", hasVoted=");
        builder.append(this.hasVoted);
        builder.append(", percentage=");
        builder.append(this.percentage);
        builder.append(", isWinner=");
        builder.append(this.isWinner);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel != null) {
            parcel.writeInt(this.id);
            parcel.writeInt(this.question);
            parcel.writeString(this.answerText);
            parcel.writeInt(this.votes);
            parcel.writeInt(this.hasVoted ? 1 : 0);
            parcel.writeInt(this.percentage);
            Boolean isWinner = this.isWinner;
            int winnerFlag = 0;
            // a present value is written as a marker followed by the value itself
            if (isWinner != null) {
                parcel.writeInt(1);
                if (isWinner.booleanValue()) {
                    winnerFlag = 1;
                }
            }
            // winnerFlag holds the value for a present Boolean. For null, this single 0 is the
            // whole entry and serves as the absent marker, so TRUE writes 1,1, FALSE writes 1,0
            // and null writes just 0.
            parcel.writeInt(winnerFlag);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "parcel");
        throw null;
    }
}
