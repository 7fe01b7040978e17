package app.util;

import com.google.gson.Gson;

/**
 * Holds one shared Gson instance for all JSON conversion, instead of creating a new one on each
 * call.
 */
public class GsonUtils {
    public static final Gson gson;

    static {
        gson = new Gson();
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {

        return gson.fromJson(json, classOfT);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
