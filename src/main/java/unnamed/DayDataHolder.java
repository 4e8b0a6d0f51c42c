/*
 * Abstract base that gives each subclass an id fixed at construction.
 */
package unnamed;

public abstract class DayDataHolder {

    public final String id;

    public DayDataHolder(String id) {
        this.id = id;

    }

    public String getId() {
        return id;
    }
}
