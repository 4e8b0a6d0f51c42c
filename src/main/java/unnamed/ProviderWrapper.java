/*
 * Supplier that returns the one instance, possibly null, that it was built with; equality and hash
 * depend only on that instance.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ProviderWrapper<T> implements Supplier<T>, Serializable {
   @NullableDecl
   public final T instance;

   @Override
   public final T get() {
      return this.instance;
   }

   @Override
   public final boolean equals(@NullableDecl Object obj) {
      if (obj instanceof ProviderWrapper) {
         ProviderWrapper that = (ProviderWrapper) obj;
         return CommonHelpers.equal(this.instance, that.instance);
      }
      return false;
   }

   @Override
   public final int hashCode() {
      // Hash of a one-element array: 31 plus the instance's hash, or 31 for null.
      return Arrays.hashCode(new Object[]{this.instance});
   }

   @Override
   public final String toString() {
      String text = String.valueOf(this.instance);
      // 22 sizes the buffer: 21 characters for the prefix plus the closing parenthesis.
      return Utils3.concat(text.length() + 22, "Suppliers.ofInstance(", text, ")");
   }

   public ProviderWrapper(@NullableDecl T instance) {
      this.instance = instance;
   }
}
