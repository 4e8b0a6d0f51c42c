/*
 * Gson target for a JSON object whose steps array holds date_time strings paired with integer
 * values.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StepHistory {
    @SerializedName("steps")
    public ArrayList<Step> steps;

    public class Step {
        @SerializedName("date_time")
        public String date_time;

        @SerializedName("value")
        public int value;
    }
}
