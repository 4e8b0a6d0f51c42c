/*
 * Gson writes each field under the JSON key named in its annotation when this body is serialized.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of an appreciation: the chosen strength, points, subject and message, sent to every user
 * in user.
 */
public class EndorseStrengthRequest {

    @SerializedName("user")
    public List<Integer> user;

    /**
     * strength is boxed, so it can stay null, and Gson leaves null fields out by default. points
     * is a primitive, so it is always sent, as 0 if never set.
     */
    @SerializedName("strength")
    public Integer strength;

    @SerializedName("points")
    public int points;

    @SerializedName("subject")
    public String subject;

    @SerializedName("message")
    public String message;

    /**
     * Whether the receivers' departments are told about the appreciation too.
     */
    @SerializedName("notify_dept")
    public boolean notifyDept;
}
