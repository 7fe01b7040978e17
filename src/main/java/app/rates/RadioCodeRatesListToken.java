/*
 * Subclassing TypeToken fixes ArrayList<Audio.RadioCodeRatesBean> as a runtime type Gson can
 * deserialize into.
 */
package app.rates;

import com.google.gson.reflect.TypeToken;
import com.pelvitix.radio.data.Audio;

import java.util.ArrayList;

public final class RadioCodeRatesListToken extends TypeToken<ArrayList<Audio.RadioCodeRatesBean>> {}
