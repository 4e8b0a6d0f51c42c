package unnamed;

import java.util.ArrayList;

public class StepHistory {
    /**
     * Each Step pairs a date_time string with an integer value.
     */
    @sh2("steps")
    public ArrayList<Step> steps;

    public class Step {
        @sh2("date_time")
        public String date_time;

        @sh2("value")
        public int value;
    }
}
