/*
 * Gson type token carrying the LocalInfoRequest type for reflection.
 */
package app.city;

import com.google.gson.reflect.TypeToken;

public final class LocalInfoRequestType extends TypeToken<LocalInfoRequest> {
}
