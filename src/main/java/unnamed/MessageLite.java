/*
 * Describes a serializable message: its unknown fields, its encoded size, access to builders, and
 * writing itself to a zzhf output.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzhf;

import java.io.IOException;

public interface MessageLite extends KeyProvider {
    AppSettings getUnknownFields();

    int getSerializedSize();

    MessageBuilder newBuilderForType();

    void writeTo(zzhf output) throws IOException;

    MessageBuilder toBuilder();
}
