/*
 * Static JSON helpers that share one Gson instance built lazily from GsonFireBuilder with version
 * 1.0, so Gson's @Since and @Until filtering compares against 1.0.
 */
package app.serialization;

import com.google.gson.Gson;

import io.gsonfire.GsonFireBuilder;

import org.json.JSONObject;

public class GsonHelper {

    private static Gson gson;

    public static String toJson(Object object) {
        return getGson().toJson(object);
    }

    public static Object fromJson(String json, Class clazz) {
        return getGson().fromJson(json, clazz);
    }

    public static Object fromJson(JSONObject json, Class clazz) {
        // Converts through the JSONObject's string form.
        return getGson().fromJson(json.toString(), clazz);
    }

    /**
     * Built on the first call and reused on every later one.
     */
    private static Gson getGson() {
        if (gson == null) {
            gson = new GsonFireBuilder().createGsonBuilder()
                    .setVersion(1.0)
                    .create();
        }
        return gson;
    }
}
