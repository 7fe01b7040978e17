/*
 * On each connection event, writes the current city's name into the activity's location label and
 * then asks the activity to refresh. The city is read from the CityManager singleton at event
 * time, not from the event itself.
 */
package app.player.ui;

import android.widget.TextView;

import com.pelvitix.radio.data.CityModel;
import com.pelvitix.radio.fragments.InternetRadioActivity;

import app.city.CityManager;
import app.event.ConnectionEvent;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class LocationUpdater<T> implements Consumer<ConnectionEvent> {

    public final InternetRadioActivity activity;

    public LocationUpdater(InternetRadioActivity activity) {
        this.activity = activity;

    }

    @Override
    public void accept(ConnectionEvent connectionEvent) {
        TextView tv = InternetRadioActivity.bindingOf(activity).location;
        Intrinsics.checkExpressionValueIsNotNull(tv, "binding.location");
        CityManager cityManager = CityManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(cityManager, "LocationManager.getInstance()");
        CityModel cityModel = cityManager.currentCity;
        // A null currentCity makes this Kotlin check throw, so a city must be set before any event
        // arrives.
        Intrinsics.checkExpressionValueIsNotNull(cityModel, "LocationManager.getInstance().currentCity");
        tv.setText(cityModel.getName());
        // The refresh runs after the label is set, so the label already shows the city when
        // reloading starts.
        activity.requestRefresh();
    }
}
