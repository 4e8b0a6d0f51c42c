/*
 * Describes a loaded binary image by base address, size, name and optional uuid, and can stand as
 * an event signal frame. equals and hashCode both use all four fields, with uuid allowed to be
 * null, so instances with equal values behave as one key in hash sets and maps.
 */
package unnamed;

import unnamed.SessionReport.Session.Event.EventSignal.EventSignalDetails.EventSignalFrame;

public final class BinaryImageInfo extends EventSignalFrame {
    public final long baseAddress;
    public final long size;
    public final String imageName;
    public final String uuid;

    public BinaryImageInfo(long baseAddress, long size, String imageName, String uuid) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.imageName = imageName;
        this.uuid = uuid;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BinaryImageInfo) {
            EventSignalFrame frame = (EventSignalFrame) o;
            BinaryImageInfo other = (BinaryImageInfo) frame;
            // imageName is dereferenced here, so it is expected to be non-null; only uuid is
            // compared null-tolerantly.
            if (baseAddress == other.baseAddress && size == other.size && imageName.equals(other.imageName)) {
                if (uuid == null ? other.uuid == null : uuid.equals(other.uuid)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        long base = baseAddress;
        long imageSize = size;
        // Each long is folded into an int by xoring its high and low halves, so baseAddress
        // 0x100000002 folds to 1 ^ 2 = 3. The seed 0xf4243 equals the multiplier 1000003.
        int h = ((((int) (base ^ base >>> 32) ^ 0xf4243) * 1000003 ^ (int) (imageSize ^ imageSize >>> 32)) * 1000003
                ^ imageName.hashCode()) * 1000003;
        // A null uuid contributes 0, which keeps hashCode consistent with the null-equals-null
        // rule in equals.
        return (uuid == null ? 0 : uuid.hashCode()) ^ h;
    }

    @Override
    public String toString() {
        return StringUtils2.appendTail(StringUtils2.newBuilder("BinaryImage{baseAddress=").append(baseAddress)
                .append(", size=").append(size).append(", name=").append(imageName)
                .append(", uuid="), uuid, "}");
    }
}
