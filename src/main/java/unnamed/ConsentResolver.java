/*
 * Maps a tag to a consent status, and each status carries a fixed integer code.
 */
package unnamed;

public interface ConsentResolver {
   ConsentStatus resolve(String tag);

   public static enum ConsentStatus {
      NONE(0),
      SDK(1),
      GLOBAL(2),
      COMBINED(3);

      public final int code;

      private ConsentStatus(int code) {
         this.code = code;
      }
   }

}
