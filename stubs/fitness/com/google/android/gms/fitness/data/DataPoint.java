// Stand-in for Google Fit's DataPoint (play-services-fitness, not served here): one value.
package com.google.android.gms.fitness.data;

public final class DataPoint {
    private final Value value;

    DataPoint(int value) {
        this.value = new Value(value);
    }

    /**
     * The field is ignored; Fit returns that field's own value.
     */
    public Value getValue(Field field) {
        return value;
    }
}
