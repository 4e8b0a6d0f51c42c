/*
 * Declares what each flexi-benefit claim page must expose for the upload. It pairs the typed text
 * with the chosen plan's limit (getAmount) and the attached image as a path and as a URI.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * One claim page of the flexi-benefit upload screen: the upload reads each page's entries through
 * these getters before it sends anything.
 */
public abstract class BaseReceiptFragment2 extends Fragment {
    public abstract String getCategoryId();

    public abstract String getTypeId();

    public abstract String getDescription();

    public abstract String getReceiptNumber();

    public abstract String getDateText();

    public abstract String getAmountText();

    /** The chosen plan's amount, the most a claim may ask for. */
    public abstract double getAmount();

    public abstract String getRemarks();

    public abstract String getImagePath();

    public abstract String getImageUri();
}
