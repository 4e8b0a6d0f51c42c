/*
 * A plain holder filled once through its constructor. points and date stay as the strings received
 * and are shown as given, not computed. Nothing is checked, so any field except transactionId may
 * be null.
 */
package unnamed;

/**
 * One row of the points history (HistoryFragment, HistoryAdapter).
 */
public class HistoryItem {
    public int transactionId;
    public String categoryName;
    public String title;
    public String points;
    public String date;
    public String iconUrl;
    public String receiptNo;

    public HistoryItem(int transactionId, String categoryName, String title, String points, String date, String iconUrl,
                       String receiptNo) {
        this.transactionId = transactionId;
        this.categoryName = categoryName;
        this.title = title;
        this.points = points;
        this.date = date;
        this.iconUrl = iconUrl;
        this.receiptNo = receiptNo;
    }
}
