/*
 * Immutable holder of three values set once in the constructor: a Throwable and two Objects.
 */
package unnamed;

public final class z54 {
   public final Throwable a;
   public final Object b;
   public final Object c;

   public z54(p54 p, Throwable a, Object b, Object c) {
      this.a = a;
      this.b = b;
      this.c = c;
   }
}
