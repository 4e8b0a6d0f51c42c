/*
 * Exposes one boolean flag, created once in the static initializer with key
 * measurement.sdk.collection.validate_param_names_alphabetical and default true. isEnabled reads
 * its current value through get.
 */
package unnamed;

public final class ParamNameValidationFlag implements FlagProvider {

  public static final BooleanFlag<Boolean> validateParamNamesAlphabetical;

  @Override
  public final boolean isEnabled() {
    return (Boolean) validateParamNamesAlphabetical.get();
  }

  static {
    BooleanFlag<Boolean> v = BooleanFlag.create(
            new FlagSource(
                    PackageNameSource.forPackage("com.google.android.gms.measurement")
            ), "measurement.sdk.collection.validate_param_names_alphabetical",
            true
    );
    validateParamNamesAlphabetical = v;
  }
}
