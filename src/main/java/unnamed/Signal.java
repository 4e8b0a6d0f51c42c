/*
 * Value type for a signal identified by name, code and address; equality, hash and text are all
 * built from those three fields.
 */
package unnamed;

public final class Signal extends SessionReport.Session.Event.EventSignal.EventSignalDetails.EventSignalCode {
   public final String name;
   public final String code;
   public final long address;

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else {
         if (o instanceof Signal) {
            Signal other = (Signal) o;
            // name and code must not be null, or equals and hashCode throw NullPointerException.
            return this.name.equals(other.name) && this.code.equals(other.code) && this.address == other.address;
         }

         return false;
      }
   }

   @Override
   public int hashCode() {
      // Each step multiplies by 1000003 and XORs in the next field's hash, so the order of the
      // fields changes the result.
      int h = 1;
      h *= 1000003;
      h ^= this.name.hashCode();
      h *= 1000003;
      h ^= this.code.hashCode();
      h *= 1000003;
      long address = this.address;
      // The long is folded to 32 bits by XORing its high half into its low half; for example,
      // address 0x100000002 contributes 3.
      return h ^ (int) (address ^ address >>> 32);
   }

   @Override
   public String toString() {
      return Utils3.builderOf("Signal{name=").append(this.name).append(", code=").append(this.code).append(", address=").append(this.address).append("}").toString();
   }

   public Signal(String name, String code, long address, SignalMarker marker) {
      this.name = name;
      this.code = code;
      this.address = address;
   }
}
