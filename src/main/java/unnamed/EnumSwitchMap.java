/*
 * Fills a lookup table once, at class load, that turns MethodKind ordinals into the switch case
 * numbers 1 to 7, with ordinals 0 to 6 each getting one number.
 */
package unnamed;

public final class EnumSwitchMap {
    // Maps ordinals to the case labels of a switch.
    public static final int[] ordinalMappings;

    static {
        // Sized to the number of MethodKind values so every ordinal has a slot; any slot not
        // assigned keeps 0.
        ordinalMappings = new int[MessageBase.MethodKind.all().length];
        // Each store has its own try, so a NoSuchFieldError in one leaves the others in place; for
        // example, ordinal 3 maps to case 1.
        try {
            ordinalMappings[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMappings[4] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            ordinalMappings[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            ordinalMappings[5] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            ordinalMappings[6] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            ordinalMappings[0] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            ordinalMappings[1] = 7;
        } catch (NoSuchFieldError unused7) {
        }
    }
}
