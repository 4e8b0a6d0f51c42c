/*
 * A Provider that returns the object given at construction from every get call, returning null if
 * null was given.
 */
package unnamed;

import javax.inject.Provider;

public final class ConstantProvider implements Provider {

  public final Object value;

  public ConstantProvider(Object value) {
    this.value = value;
  }

  @Override public Object get() {
    return value;
  }
}
