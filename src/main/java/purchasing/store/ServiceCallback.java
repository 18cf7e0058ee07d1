/*
 * String results for product queries, purchases and restores; a completed purchase carries its
 * signature and receipt.
 */
package purchasing.store;

public interface ServiceCallback {
    void onProductsError(String message);
    void onPurchaseCompleted(String productId, String signature, String appStoreReceipt);
    void onPurchaseError(String message);
    void onRestoreFailed(String message);
}
