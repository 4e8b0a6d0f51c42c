/*
 * A plain mutable data holder whose four public fields are all set by one constructor. Nothing
 * here checks them; TrackerAdapter's binding applies the rules for url, iconRes and logo.
 */
package unnamed;

/**
 * One step-tracking source in a tracker list. url doubles as its state: "false" means the source
 * is connected, anything else is the page that links it. iconRes is a bundled icon (0 for none);
 * logo is an image URL used when there is no bundled icon.
 */
public class TrackerItem {

    public String name;
    public String url;
    public int iconRes;
    public String logo;

    public TrackerItem(String name, String url, int iconRes, String logo) {
        this.name = name;
        this.url = url;
        this.iconRes = iconRes;
        this.logo = logo;
    }
}
