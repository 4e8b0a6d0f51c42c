/*
 * Declares a self-typed, comparable message field description: number, wire and Java types,
 * repetition, packing and merging.
 */
package unnamed;

public interface FieldDescriptor<T extends FieldDescriptor<T>> extends Comparable<T>
{
    int getNumber();

    WireFieldType getLiteType();

    FieldType getLiteJavaType();

    boolean isRepeated();

    boolean isPacked();

    CopyableOptions mergeInto(final CopyableOptions p0, final MessageLite p1);

    Message mergeMessage(final Message p0, final Message p1);
}
