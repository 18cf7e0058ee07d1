package purchasing.store;

import org.json.JSONObject;

/**
 * Formats a failure json.
 */
public class FailureJson {

    /**
     * Format a new failure json.
     *
     * @param productId id of the affected product
     * @param reason    enumeration of reasons if fits any of the pre-defined ones
     * @param message   failure message
     * @return serialized failure json
     */
    public static String toFailureJson(String productId, FailureReason reason, String message) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("productId", productId);
            // The enum goes in as an object, so it serializes by its name, e.g. "UserCancelled".
            jsonObject.put("reason", reason);
            jsonObject.put("message", message);
        } catch (Exception e) {
            // JSONException is checked; wrapping it lets callers skip handling it.
            throw new RuntimeException(e);
        }
        return jsonObject.toString();
    }
}
