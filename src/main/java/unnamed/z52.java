/*
 * Callback that calls g92.r with the given f92, the a field of the stored e72 and two null
 * arguments.
 */
package unnamed;

public class z52 implements x52.g {
   public final e72 a;

   @Override
   public void a(f92 f) throws Exception {
      g92.r(f, this.a.a, null, null);
   }

   public z52(x52 x, e72 e) {
      this.a = e;
   }
}
