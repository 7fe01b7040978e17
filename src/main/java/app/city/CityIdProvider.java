/*
 * Returns the CityManager singleton's current city id as the client tag, or an empty string when
 * no city is set.
 */
package app.city;

import app.info.ClientTagProvider;

import com.pelvitix.radio.data.CityModel;

public class CityIdProvider implements ClientTagProvider {

    @Override
    public String getClientTag () {
        CityManager cityManager = CityManager.getInstance();
        CityModel city = cityManager.currentCity;
        return city != null ? city.getId() : "";
    }
}
