/*
 * Reads the current city from the CityManager singleton on every call, with no caching here.
 */
package app.home.city;

import com.pelvitix.radio.data.CityModel;

import app.city.CityManager;

/**
 * 当前城市提供者
 */
public class CityProvider {
    public CityModel getCity(){
        return CityManager.getInstance().currentCity;
    }
}
