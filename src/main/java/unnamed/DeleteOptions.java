/*
 * Extends ParcelableItem with a label for each display mode and a delete type, either full or
 * partial by name.
 */
package unnamed;

public interface DeleteOptions extends ParcelableItem {

    enum DisplayMode {
        FULL,
        PARTIAL,
        NONE
    }

    enum DeleteType {
        FULL_DELETE,
        PARTIAL_NAME_DELETE
    }

    String getLabel(DisplayMode mode);

    DeleteType getDeleteType();
}
