/*
 * Keeps products and purchases in two maps keyed by product id. Lookups, existence checks and adds
 * all go by that id, and a later add with the same id replaces the earlier entry. The list getters
 * copy values into new lists, while the map getters give read-only views. snapshotProducts swaps
 * in a new map of normalized products, and toJson writes both maps into one JSON object.
 */
package app.billing;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product catalog model class
 */
public class ProductCatalog {

    /**
     * Package-private and mutable; snapshotProducts replaces the products reference itself, not
     * only its contents.
     */
    Map<String, Product> products;
    Map<String, Purchase> purchases;

    public ProductCatalog() {
        products = new HashMap<String, Product>();
        purchases = new HashMap<String, Purchase>();
    }

    public void addProduct(Product mProduct) {
        products.put(mProduct.getProductId(), mProduct);
    }

    public void addPurchase(Purchase mPurchase) {
        purchases.put(mPurchase.getProductId(), mPurchase);
    }

    // Replaces each product with its normalized form
    public ProductCatalog snapshotProducts() {
        Map<String, Product> snapshotProducts = new HashMap<String, Product>();
        for (Map.Entry<String, Product> p : this.products.entrySet()) {
            snapshotProducts.put(p.getKey(), p.getValue().normalizePrice());
        }
        // Because a new map is assigned, views handed out earlier by getProductMap keep showing
        // the products from before the snapshot.
        this.products = snapshotProducts;
        // Returns this so the call can be chained, as in snapshotProducts().toJson().
        return this;
    }

    public Product getProduct(String productId) {
        return products.get(productId);
    }

    /**
     * The order follows HashMap iteration and is unspecified. The list is a fresh copy, so
     * changing it leaves the catalog untouched.
     */
    public List<Product> getProductList() {
        List<Product> res = new LinkedList<Product>();
        for (Map.Entry<String, Product> p : products.entrySet()) {
            res.add(p.getValue());
        }
        return res;
    }

    public Map<String, Product> getProductMap() {
        return Collections.unmodifiableMap(products);
    }

    public Purchase getPurchase(String productId) {
        return purchases.get(productId);
    }

    public List<Purchase> getPurchaseList() {
        List<Purchase> res = new LinkedList<Purchase>();
        for (Map.Entry<String, Purchase> p : purchases.entrySet()) {
            res.add(p.getValue());
        }
        return res;
    }

    public Map<String, Purchase> getPurchaseMap() {
        return Collections.unmodifiableMap(purchases);
    }

    public boolean hasProduct(String productId) {
        return products.containsKey(productId);
    }

    public boolean hasPurchase(String productId) {
        return purchases.containsKey(productId);
    }

    /**
     * The local arrays shadow the fields, which is why the loops use this. to reach the maps. On a
     * JSONException the trace is printed and the partly built result is still returned, possibly
     * without one or both keys.
     */
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        JSONArray purchases = new JSONArray();
        JSONArray products = new JSONArray();
        try {
            for (Map.Entry<String, Product> p : this.products.entrySet()) {
                products.put(p.getValue().toJsonObject());
            }
            for (Map.Entry<String, Purchase> p : this.purchases.entrySet()) {
                purchases.put(p.getValue().toJsonObject());
            }
            result.put("purchases", purchases);
            result.put("products", products);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }
}
