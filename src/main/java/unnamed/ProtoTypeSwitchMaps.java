/*
 * Static tables that map each WireFieldType and WireJavaType constant, through a fixed slot index,
 * to a case number from 1 upward. Both arrays are filled once when the class initializes. A slot
 * that is never assigned keeps 0, which is not among the assigned case numbers.
 */
package unnamed;

// Lookup tables from enum ordinals to switch case numbers.
public final class ProtoTypeSwitchMaps {
    /**
     * Sized by the number of constants; slots 0 to 17 are all assigned below, and an out-of-range
     * slot would throw ArrayIndexOutOfBoundsException, which these catches do not handle.
     */
    public static final int[] $SwitchMap$unnamed$WireFieldType = new int[WireFieldType.values().length];
    public static final int[] $SwitchMap$unnamed$WireJavaType;

    static {
        try {
            // Reading the constant inside try means a constant absent at run time throws
            // NoSuchFieldError. The error is caught, so that slot stays 0 and the rest of the
            // table still fills.
            WireFieldType type = WireFieldType.DOUBLE;
            $SwitchMap$unnamed$WireFieldType[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            WireFieldType type = WireFieldType.FLOAT;
            $SwitchMap$unnamed$WireFieldType[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            WireFieldType type = WireFieldType.INT64;
            $SwitchMap$unnamed$WireFieldType[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            WireFieldType type = WireFieldType.UINT64;
            $SwitchMap$unnamed$WireFieldType[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            WireFieldType type = WireFieldType.INT32;
            $SwitchMap$unnamed$WireFieldType[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            WireFieldType type = WireFieldType.FIXED64;
            $SwitchMap$unnamed$WireFieldType[5] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            WireFieldType type = WireFieldType.FIXED32;
            $SwitchMap$unnamed$WireFieldType[6] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            WireFieldType type = WireFieldType.BOOL;
            $SwitchMap$unnamed$WireFieldType[7] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            WireFieldType type = WireFieldType.GROUP;
            // Case numbers follow the order of assignment, not the slot: GROUP's slot 9 gets 9,
            // while STRING, assigned later, puts 11 in slot 8.
            $SwitchMap$unnamed$WireFieldType[9] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            WireFieldType type = WireFieldType.MESSAGE;
            $SwitchMap$unnamed$WireFieldType[10] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            WireFieldType type = WireFieldType.STRING;
            $SwitchMap$unnamed$WireFieldType[8] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            WireFieldType type = WireFieldType.BYTES;
            $SwitchMap$unnamed$WireFieldType[11] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            WireFieldType type = WireFieldType.UINT32;
            $SwitchMap$unnamed$WireFieldType[12] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            WireFieldType type = WireFieldType.SFIXED32;
            // Slot 13 is passed over here and filled last by ENUM with 18, so SFIXED32 in slot 14
            // gets 14.
            $SwitchMap$unnamed$WireFieldType[14] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            WireFieldType type = WireFieldType.SFIXED64;
            $SwitchMap$unnamed$WireFieldType[15] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            WireFieldType type = WireFieldType.SINT32;
            $SwitchMap$unnamed$WireFieldType[16] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            WireFieldType type = WireFieldType.SINT64;
            $SwitchMap$unnamed$WireFieldType[17] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            WireFieldType type = WireFieldType.ENUM;
            $SwitchMap$unnamed$WireFieldType[13] = 18;
        } catch (NoSuchFieldError e) {
        }

        // Here slots 0 to 8 get case numbers 1 to 9 in order, so each case number is the slot plus
        // one.
        $SwitchMap$unnamed$WireJavaType = new int[WireJavaType.values().length];
        try {
            // The same guard as above applies: a missing constant leaves its slot at 0.
            WireJavaType type = WireJavaType.INT;
            $SwitchMap$unnamed$WireJavaType[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            WireJavaType type = WireJavaType.LONG;
            $SwitchMap$unnamed$WireJavaType[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            WireJavaType type = WireJavaType.FLOAT;
            $SwitchMap$unnamed$WireJavaType[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            WireJavaType type = WireJavaType.DOUBLE;
            $SwitchMap$unnamed$WireJavaType[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            WireJavaType type = WireJavaType.BOOLEAN;
            $SwitchMap$unnamed$WireJavaType[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            WireJavaType type = WireJavaType.STRING;
            $SwitchMap$unnamed$WireJavaType[5] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            WireJavaType type = WireJavaType.BYTE_STRING;
            $SwitchMap$unnamed$WireJavaType[6] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            WireJavaType type = WireJavaType.ENUM;
            $SwitchMap$unnamed$WireJavaType[7] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            // MESSAGE fills slot 8 with 9; any slot past 8 stays 0.
            WireJavaType type = WireJavaType.MESSAGE;
            $SwitchMap$unnamed$WireJavaType[8] = 9;
        } catch (NoSuchFieldError e) {
        }
    }
}
