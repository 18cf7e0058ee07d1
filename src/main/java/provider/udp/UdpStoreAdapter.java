/*
 * Converts between the sandbox store's types and the shared billing models. Transactions become
 * billing Purchases whose signature holds the serialized transaction, and parsePurchase reads that
 * signature back, so a Purchase built here can become a Transaction again for consume calls.
 * UdpProviderService and UdpPurchaseListener share one lazily created instance.
 */
package provider.udp;

import app.billing.Purchase;
import app.billing.common.Logger;
import app.billing.common.json.JsonModel;
import model.DeviceIdentifiers;
import model.Payload;
import app.platform.BillingHandler;
import app.platform.PlatformUtils;
import provider.StoreAdapter;

import com.zenbevio.udp.udpsandbox.Product;
import com.zenbevio.udp.udpsandbox.Transaction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps the sandbox purchase type Transaction and product type Product to the shared billing models.
 */
public class UdpStoreAdapter implements StoreAdapter<Transaction, Product> {

    /**
     * Created on the first getInstance call and reused afterwards; the private constructor keeps
     * other code from making a second one.
     */
    private static UdpStoreAdapter instance;
    public static UdpStoreAdapter getInstance() {
        if (instance == null) {
            instance = new UdpStoreAdapter();
        }
        return instance;
    }

    private UdpStoreAdapter() {
        // singleton
    }

    @Override
    public void requestPurchases(Purchase purchase, DeviceIdentifiers deviceIdentifiers) {
    }

    @Override
    public Transaction parseStoreJson(String jsonString) {
        Transaction transaction = null;

        try {
            // Malformed JSON is logged and yields null rather than an exception, so parsePurchase
            // and the UdpProviderService paths that call it can receive null.
            transaction = (Transaction) JsonModel.fromJson(Transaction.class, new JSONObject(jsonString));
        } catch (JSONException e) {
            Logger.error("Error on parsing storeJsonString");
        }
        return transaction;
    }

    @Override
    public app.billing.Product createPurchaseRequest(BillingHandler billingHandler, Product product) {
        app.billing.Product productNew = new app.billing.Product();

        productNew.setTitle(product.getTitle());
        // The store's availability flag becomes the consumable flag; price comes from the
        // localized price string, and the micros amount is copied separately.
        productNew.setConsumable(product.getAvailable());
        productNew.setProductId(product.getId());
        productNew.setPrice(product.getLocalizedPrice());
        productNew.setDescription(product.getDescription());
        productNew.setCurrency(product.getCurrency());
        productNew.setPriceAmountMicros(product.getPriceMicros());
        productNew.setItemType(product.getType());

        return productNew;
    }

    @Override
    public String serializePurchase(Transaction purchaseData) {
        // The serialized purchase is whatever toString of Transaction returns; parseStoreJson reads it back
        // as JSON.
        return purchaseData.toString();
    }

    @Override
    public Purchase buildTransaction(BillingHandler billingHandler, Transaction transaction) {
        // The product id serves both as the first builder argument and as the payload nonce; the
        // order id serves as the second argument and as the user id.
        Purchase.Builder purchaseBuilder = new Purchase.Builder(
                transaction.getProductId(), transaction.getOrderId());
        Payload payload = new Payload();
        payload.setNonce(transaction.getProductId());
        // appVersion carries the provider code UDP and deviceId carries the app's package name;
        // platform and timestamp are not set here, so they stay null. billingHandler must be
        // non-null because its config supplies the app id.
        payload.setAppVersion(UdpProviderService.providerCode);
        payload.setDeviceId(PlatformUtils.getPackageName());
        payload.setAppId(billingHandler.getConfig().getAppId());
        payload.setUserId(transaction.getOrderId());

        purchaseBuilder
                .setOrderQueryToken(payload.encodeToBase64())
                .setStore(UdpProviderService.providerCode)
                .setDeveloperPayload(transaction.getName())
                .setSignature(serializePurchase(transaction));

        return purchaseBuilder.build();
    }

    @Override
    public Transaction parsePurchase(Purchase purchase) {
        // Expects the signature to hold the string serializePurchase produced; a Purchase from
        // elsewhere yields whatever parseStoreJson makes of its signature, possibly null.
        return parseStoreJson(purchase.getSignature());
    }

}
