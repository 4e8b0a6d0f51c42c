/*
 * Immutable set of the four characters used to format numbers: zero digit, positive sign, negative
 * sign and decimal separator. STANDARD uses '0', '+', '-' and '.'. convertDigits rewrites ASCII
 * digit text for a style with a different zero digit. Equality and hashing cover all four
 * characters.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class DecimalStyle {
   public static final DecimalStyle STANDARD = new DecimalStyle('0', '+', '-', '.');
   public final char zeroDigit;
   public final char positiveSign;
   public final char negativeSign;
   public final char decimalSeparator;

   static {
      new ConcurrentHashMap<>(16, 0.75f, 2);
   }

   public DecimalStyle(char zeroDigit, char positiveSign, char negativeSign, char decimalSeparator) {
      this.zeroDigit = zeroDigit;
      this.positiveSign = positiveSign;
      this.negativeSign = negativeSign;
      this.decimalSeparator = decimalSeparator;
   }

   // Shifts ASCII digits so that '0' maps to this style's zero digit
   public String convertDigits(String s) {
      char zero = this.zeroDigit;
      // A zero digit of '0' (code 48) needs no shift, so the input string is returned as it is.
      if(zero == 48) {
         return s;
      }

      int offset = zero - 48;
      char[] chars = s.toCharArray();
      for(int i = 0; i < chars.length; ++i) {
         // Every char gets the same offset. With a zero digit 10 code points above '0', '1' (49)
         // becomes 59, so the input is expected to contain only ASCII digits.
         chars[i] += offset;
      }

      return new String(chars);
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      }

      if(!(other instanceof DecimalStyle)) {
         return false;
      }

      DecimalStyle style = (DecimalStyle)other;
      return this.zeroDigit != style.zeroDigit || this.positiveSign != style.positiveSign || this.negativeSign != style.negativeSign || this.decimalSeparator != style.decimalSeparator ? false : true;
   }

   @Override
   public int hashCode() {
      // Sums the four chars, so equal styles always produce the same hash.
      return this.zeroDigit + this.positiveSign + this.negativeSign + this.decimalSeparator;
   }

   @Override
   public String toString() {
      // The characters are appended with no separators, so STANDARD prints as DecimalStyle[0+-.].
      return StringUtils2.newBuilder("DecimalStyle[").append(this.zeroDigit).append(this.positiveSign).append(this.negativeSign).append(this.decimalSeparator).append("]").toString();
   }
}
