/*
 * A Gson TypeToken subclass that captures LocationGroup as the target type for fromJson.
 */
package app.search.presenter;

import com.google.gson.reflect.TypeToken;
import com.pelvitix.radio.search.data.LocationGroup;

public class LocationGroupType extends TypeToken<LocationGroup> {
}
