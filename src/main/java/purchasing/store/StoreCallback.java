/*
 * Store results as JSON strings; JsonResponseHandler parses each into a typed ProductInfoListener
 * call.
 */
package purchasing.store;

public interface StoreCallback {
    void onProductsUnavailable(String error);
    void onPurchaseSucceeded(String productJson, String signature);
    void onPurchaseFailed(String productJson, String error);
}
