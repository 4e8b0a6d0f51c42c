/*
 * Exposes one boolean flag, read from a flag store for the measurement package with a default of
 * false, and always reports itself supported.
 */
package unnamed;

public final class MeasurementServiceFlags implements FlagSource {
    public static final BooleanFlag<Boolean> useAppInfoFlag = BooleanFlag.create(new FlagStore(PackageNameSource.forPackage("com.google.android.gms.measurement")), "measurement.service.use_appinfo_modified", false);

    @Override
    public final boolean isUseAppInfoModified() {
        return useAppInfoFlag.get().booleanValue();
    }

    @Override
    public final boolean isSupported() {
        return true;
    }
}
