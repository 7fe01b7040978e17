/*
 * Carries the generic type ArrayList<Audio.RadioCodeRatesBean> so Gson can build the list with
 * typed elements.
 */
package app.rates;

import com.google.gson.reflect.TypeToken;
import com.pelvitix.radio.data.Audio;

import java.util.ArrayList;

public final class RadioCodeRatesTypeToken extends TypeToken<ArrayList<Audio.RadioCodeRatesBean>> {}
