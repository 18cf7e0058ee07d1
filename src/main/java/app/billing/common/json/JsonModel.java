package app.billing.common.json;

import org.json.JSONObject;

import app.billing.common.http.HttpRequestBody;

/**
 * JSON model: an HttpRequestBody that also answers toJson.
 */
public class JsonModel extends HttpRequestBody {
    /**
     * Each call builds a new JSONObject from the current fields.
     */
    public JSONObject toJson() {
        return toJsonObject();
    }
}
