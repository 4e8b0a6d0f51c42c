/*
 * Lets the upload screen and the document sheet read the chosen plan and start pickers without
 * depending on the claim page's class.
 */
package unnamed;

/**
 * A benefit claim page as the upload screen and the document sheet see it: the chosen benefit plan
 * (as text, "-1" while none is chosen), and where the page takes further documents from.
 */
public interface ReceiptDataSource {
    String getBenefitCategoryIndex();

    /** Picks pictures from the gallery as documents. */
    void onPickImages();

    /** Picks PDF or Word files from the file manager as documents. */
    void onPickDocuments();
}
