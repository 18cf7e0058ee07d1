package purchasing.store;

/**
 * String-based store events; JsonResponseHandler turns the product strings into ProductDefinition
 * objects.
 */
public interface StoreCallback {
    void onProductsUnavailable(String error);
    void onPurchaseSucceeded(String productId, String signature);
    void onPurchaseFailed(String productId, String error);
}
