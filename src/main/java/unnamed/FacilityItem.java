/*
 * A plain holder bound by FacilityAdapter. Each row shows the title and hands the item to
 * FacilityClickListener.
 */
package unnamed;

/** A facility category in the category list (FacilityCategoriesFragment): its pk and its title. */
public class FacilityItem {
    public int pk;
    public String title;

    public FacilityItem(int pk, String title) {
        this.pk = pk;
        this.title = title;
    }
}
