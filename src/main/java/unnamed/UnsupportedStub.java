/*
 * Implements InfoProvider with every method throwing NoSuchMethodError, so any call fails at once.
 */
package unnamed;

public final class UnsupportedStub implements InfoProvider {

   @Override
   public final boolean isEmpty() {
      throw new NoSuchMethodError();
   }

   @Override
   public final ProviderStatus getStatus() {
      throw new NoSuchMethodError();
   }

   @Override
   public final int size() {
      throw new NoSuchMethodError();
   }
}
