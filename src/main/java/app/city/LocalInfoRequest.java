package app.city;

/**
 * Serialized with Gson by CityManager.fetchLocalInfo; it declares no fields of its own.
 */
public class LocalInfoRequest {

    public LocalInfoRequest (String registrationId, String country, String locationParam, String topWebEntity, String deepLink, String firstSearchString) {
    }
}
