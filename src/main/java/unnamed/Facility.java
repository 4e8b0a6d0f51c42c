/*
 * A facility with its locations. FacilityAdapter joins the locations' addresses into one text and
 * opens the check-in detail by pk, and FacilitySearchListener matches facilities by name.
 */
package unnamed;

import java.util.List;

/** A facility people check in at (CheckInList), with the locations it has. */
public class Facility {
    public String name;
    public String category;
    public String description;
    public String website;
    public String tnCLink;
    public String imageThumb;
    public String imageDisplay;
    /**
     * Passed as the int extra "pk" when a facility row opens FacilityCheckinDetailView.
     */
    public int pk;
    /**
     * FacilityAdapter iterates this list to build the address text. An empty list produces an
     * empty address line.
     */
    public List<Location> locations;

    public Facility(String name, String category, String description, String website, String tnCLink,
                    String imageThumb, String imageDisplay, int pk, List<Location> locations) {
        this.name = name;
        this.category = category;
        this.description = description;
        this.website = website;
        this.tnCLink = tnCLink;
        this.imageThumb = imageThumb;
        this.imageDisplay = imageDisplay;
        this.pk = pk;
        this.locations = locations;
    }

    /** One place of a facility; the coordinate is [lat, lng]. */
    public static class Location {
        public int pk;
        public String name;
        public String address;
        public List<Double> coordinate;

        public Location(int pk, String name, String address, List<Double> coordinate) {
            this.pk = pk;
            this.name = name;
            this.address = address;
            this.coordinate = coordinate;
        }
    }
}
