/*
 * Boolean flag whose raw value may arrive as a Boolean or a String. parseValue returns Booleans
 * unchanged and matches strings against the shared true and false patterns.
 */
package unnamed;

import android.util.Log;

public final class PhenotypeBooleanFlag extends BooleanFlag {
    public PhenotypeBooleanFlag(final FlagSource source, final String name, final Boolean defaultValue) {
        super(source, name, defaultValue, true, null);
    }
    
    @Override
    public final Object parseValue(final Object o) {
        if (o instanceof Boolean) {
            return o;
        }
        if (o instanceof String) {
            final String s = (String)o;
            if (FlagPatterns.TRUE_PATTERN.matcher(s).matches()) {
                return true;
            }
            if (FlagPatterns.FALSE_PATTERN.matcher(s).matches()) {
                return false;
            }
        }
        // Anything else, including null or an unmatched string, is logged as invalid and yields
        // null.
        final String flagName = super.getName();
        final String value = String.valueOf(o);
        // Builder capacity is the name length plus 28 for the fixed text plus the value length.
        Log.e("PhenotypeFlag", new StringBuilder(String.valueOf(flagName).length() + 28 + value.length()).append("Invalid boolean value for ").append(flagName).append(": ").append(value).toString());
        return null;
    }
}
