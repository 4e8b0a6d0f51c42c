/*
 * Wrapper around another l54 whose every method returns or does exactly what the delegate's
 * matching method does.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class z44 extends l54 {
   public l54 e;

   public z44(l54 e) {
      // The null check runs only here. Because e is public and non-final, any later assignment to
      // e must also be non-null.
      if (e == null) {
         throw new IllegalArgumentException("delegate == null");
      } else {
         this.e = e;
      }
   }

   /**
    * a(), b(), d() and g() return whatever the delegate returns, not this wrapper.
    */
   @Override
   public l54 a() {
      return this.e.a();
   }

   @Override
   public l54 b() {
      return this.e.b();
   }

   @Override
   public long c() {
      return this.e.c();
   }

   @Override
   public l54 d(long l) {
      return this.e.d(l);
   }

   @Override
   public boolean e() {
      return this.e.e();
   }

   @Override
   public void f() throws IOException {
      this.e.f();
   }

   @Override
   public l54 g(long l, TimeUnit unit) {
      return this.e.g(l, unit);
   }
}
