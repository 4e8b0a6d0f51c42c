package unnamed;

/**
 * A multi-item receipt's form as its document sheet sees it: where further documents are picked
 * from.
 */
public interface ReceiptActionListener {
    /** Picks pictures from the gallery as documents. */
    void openImagePicker();

    /** Picks PDF, Word or spreadsheet files from the file manager as documents. */
    void openFilePicker();
}
