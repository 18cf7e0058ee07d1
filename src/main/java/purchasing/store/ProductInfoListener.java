/*
 * Typed product and purchase callbacks. JsonResponseHandler feeds the first three from parsed
 * JSON; onPurchaseAcknowledged has no StoreCallback counterpart.
 */
package purchasing.store;

import java.util.List;

public interface ProductInfoListener {
    void onProductsReceived(List<ProductDefinition> products);
    void onPurchaseSucceeded(ProductDefinition product, String receipt);
    void onPurchaseFailed(ProductDefinition product, String error);
    void onPurchaseAcknowledged(ProductDefinition product);
}
