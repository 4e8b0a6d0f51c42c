/*
 * Immutable value; the constructor sets every field once. Its parameter order puts name before pk
 * and latitude before longitude, and the two trailing doubles are easy to swap when calling it.
 */
package unnamed;

/**
 * One outlet of a reward, as the reward detail lists it under "locations".
 */
public final class RewardLocation {
    public final String name;
    public final int pk;
    public final String address;
    public final String email;
    public final String phone;
    public final double latitude;
    public final double longitude;

    public RewardLocation(String name, int pk, String address, String email, String phone, double latitude, double longitude) {
        this.name = name;
        this.pk = pk;
        this.address = address;
        this.email = email;
        this.phone = phone;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
