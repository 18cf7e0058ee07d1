package provider;

import app.billing.Product;
import app.billing.Purchase;
import model.DeviceIdentifiers;
import app.platform.BillingHandler;

/**
 * Converts between the shared billing types and one store's own purchase and product types.
 */
public interface StoreAdapter<PurchaseT, ProductT> {
    /**
     * @param purchase Original purchase object
     * @param deviceIdentifiers Device identifiers
     */
    void requestPurchases(Purchase purchase, DeviceIdentifiers deviceIdentifiers);

    /**
     * Parse JSON representation of a purchase
     *
     * @return parsed object
     */
    PurchaseT parseStoreJson(String json);

    /**
     * @param product Store product
     * @return Billing product built from the store product
     */
    Product createPurchaseRequest(BillingHandler billingHandler, ProductT product);

    /**
     * Marshal parsed purchase to the JSON string
     *
     * @param purchase Purchase info
     * @return JSON string
     */
    String serializePurchase(PurchaseT purchase);

    /**
     * Build resulting purchase from the store purchase
     *
     * @param purchase Purchase object
     * @return Purchase with values filled
     */
    Purchase buildTransaction(BillingHandler billingHandler, PurchaseT purchase);

    /**
     *  Parse from jsons String to store specific data
     * @param purchase Original purchase object
     * @return parsed object
     */
    PurchaseT parsePurchase(Purchase purchase);
}
