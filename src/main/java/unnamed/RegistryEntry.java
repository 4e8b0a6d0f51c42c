/*
 * Holds a start time, an attempt count and a result for a required owner registry.
 */
package unnamed;

public final class RegistryEntry {
    public final DescriptorRegistry owner;
    public long startTime;
    public int attempts;
    public Object result;
    public RegistryEntry(DescriptorRegistry owner) {
        if (owner == null) {
            // throw null raises a NullPointerException, so a null owner fails construction.
            throw null;
        }
        this.owner = owner;
    }
}
