/*
 * Deferred lookup: each call to a() passes the content resolver of holder.a and the stored key to
 * o41.a and returns the result.
 */
package unnamed;

public final class z41 implements y41 {
   public final a51 a;
   public final String b;

   @Override
   public final Object a() {
      a51 holder = this.a;
      String key = this.b;
      return o41.a(holder.a.getContentResolver(), key);
   }

   public z41(a51 a, String b) {
      this.a = a;
      this.b = b;
   }
}
