package purchasing.store;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper to sanitize values from checked exceptions:
 * JSONObject.put methods rethrow JSONExceptions - we just wrap them in RuntimeExceptions.
 */
public class SafeJsonObject extends JSONObject {
    /**
     * Put double value.
     * @param key string key
     * @param value double
     */
    @Override
    public JSONObject put(String key, double value) {
        try {
            return super.put(key, value);
        } catch (JSONException e) {
            // Put only throws here for invalid input, such as a NaN or infinite double or a null
            // key.
            throw new RuntimeException(e);
        }
    }

    /**
     * Put object value.
     * @param key string key
     * @param value object
     */
    @Override
    public JSONObject put(String key, Object value) {
        try {
            return super.put(key, value);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Put boolean value.
     * @param key string key
     * @param value boolean
     */
    @Override
    public JSONObject put(String key, boolean value) {
        try {
            return super.put(key, value);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
