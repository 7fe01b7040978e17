package app.city;

/**
 * Serialized with Gson by CityManager.fetchLocalInfo: the geocoded address the location is looked
 * up by.
 */
public class LocalInfoRequest {
    public final String country;
    public final String region;
    public final String city;
    public final String street;
    public final String lat;
    public final String lng;

    public LocalInfoRequest (String country, String region, String city, String street, String lat, String lng) {
        this.country = country;
        this.region = region;
        this.city = city;
        this.street = street;
        this.lat = lat;
        this.lng = lng;
    }
}
