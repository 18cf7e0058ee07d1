/*
 * Bridges store callbacks that carry JSON strings to typed ones. Each StoreCallback method parses
 * its JSON into ProductDefinition objects and calls the matching ProductInfoListener overload,
 * which a subclass implements. The static parsers turn every JSONException into a
 * RuntimeException, so malformed input fails the callback instead of being skipped.
 */
package purchasing.store;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseHandler implements StoreCallback, ProductInfoListener {
    public static List<ProductDefinition> parseProductList(String json) {
        try
        {
            JSONArray list = new JSONArray(json);
            List<ProductDefinition> p = new ArrayList<ProductDefinition>();

            // Keeps the array order; an empty array "[]" gives an empty list.
            for (int i = 0; i < list.length(); i++) {
                p.add(parseProductDefinitionJson(list.getJSONObject(i)));
            }

            return p;
        }
        catch (JSONException exception)
        {
            throw new RuntimeException(exception);
        }
    }

    public static ProductDefinition parseProductDefinition(String json) {
        // A null string gives a null definition, and that null is still passed on to the typed
        // callback.
        if (json == null) {
            return null;
        }

        try
        {
            return parseProductDefinitionJson(new JSONObject(json));
        }
        catch (JSONException exception)
        {
            throw new RuntimeException(exception);
        }
    }

    private static ProductDefinition parseProductDefinitionJson(JSONObject json) {
        try
        {
            // Needs id, storeSpecificId and type. type must match a ProductType name exactly, such
            // as "Consumable"; otherwise valueOf throws IllegalArgumentException, which is not
            // caught here.
            return new ProductDefinition(
                    json.getString("id"),
                    json.getString("storeSpecificId"),
                    ProductType.valueOf(json.getString("type")));
        } catch (JSONException exception)
        {
            throw new RuntimeException(exception);
        }
    }

    @Override
    public void onProductsUnavailable(String error) {
        this.onProductsReceived(parseProductList(error));
    }

    @Override
    public void onPurchaseSucceeded(String productJson, String signature) {
        this.onPurchaseSucceeded(parseProductDefinition(productJson), signature);
    }

    @Override
    public void onPurchaseFailed(String productJson, String errorReason) {
        this.onPurchaseFailed(parseProductDefinition(productJson), errorReason);
    }
}
