package provider.udp;

import app.billing.Product;
import app.billing.Purchase;
import app.billing.common.Logger;
import app.billing.common.json.JsonModel;
import model.DeviceIdentifiers;
import model.Payload;
import app.platform.BillingHandler;
import app.platform.PlatformUtils;
import provider.StoreAdapter;

import com.zenbevio.udp.udpsandbox.f;
import com.zenbevio.udp.udpsandbox.g;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps the sandbox purchase type g and product type f to the shared billing models.
 */
public class UdpStoreAdapter implements StoreAdapter<g, f> {

    private static UdpStoreAdapter instance;
    /**
     * Lazy singleton without synchronization; calls from two threads at once can create two
     * instances.
     */
    public static UdpStoreAdapter getInstance() {
        if (instance == null) {
            instance = new UdpStoreAdapter();
        }
        return instance;
    }

    private UdpStoreAdapter() {
        // singleton
    }

    /**
     * No-op for this store.
     */
    @Override
    public void requestPurchases(Purchase purchase, DeviceIdentifiers deviceIdentifierListener) {
    }

    /**
     * Returns null when the JSON does not parse, so callers must handle null.
     */
    @Override
    public g parseStoreJson(String jsonString) {
        g purchaseResponse = null;

        try {
            purchaseResponse = (g) JsonModel.fromJson(g.class, new JSONObject(jsonString));
        } catch (JSONException e) {
            Logger.error("Error on parsing storeJsonString");
        }
        return purchaseResponse;
    }

    @Override
    public Product createPurchaseRequest(BillingHandler clientConfig, f product) {
        Product productNew = new Product();

        productNew.setTitle(product.g());
        productNew.setConsumable(product.i());
        productNew.setProductId(product.f());
        productNew.setPrice(product.d());
        productNew.setDescription(product.b());
        productNew.setCurrency(product.a());
        productNew.setPriceAmountMicros(product.e());
        productNew.setItemType(product.h());

        return productNew;
    }

    @Override
    public String serializePurchase(g purchaseData) {
        // The serialized purchase is whatever toString of g returns; parseStoreJson reads it back
        // as JSON.
        return purchaseData.toString();
    }

    @Override
    public Purchase buildTransaction(BillingHandler clientConfig, g receipts) {
        // The t() value serves both as the first builder argument and as the payload nonce; n()
        // serves as the second argument and as the user id.
        Purchase.Builder transactionBuilder = new Purchase.Builder(
                receipts.t(), receipts.n());
        Payload payload = new Payload();
        payload.setNonce(receipts.t());
        // The provider code goes into the appVersion field, and the package name goes into
        // deviceId.
        payload.setAppVersion(UdpProviderService.providerCode);
        payload.setDeviceId(PlatformUtils.getPackageName());
        payload.setAppId(clientConfig.getConfig().getAppId());
        payload.setUserId(receipts.n());

        transactionBuilder
                .setOrderQueryToken(payload.encodeToBase64())
                .setStore(UdpProviderService.providerCode)
                .setDeveloperPayload(receipts.p())
                .setSignature(serializePurchase(receipts));

        return transactionBuilder.build();
    }

    @Override
    public g parsePurchase(Purchase purchase) {
        // Only works for purchases built by buildTransaction, where the signature field holds the
        // store JSON; otherwise the result is null.
        return parseStoreJson(purchase.getSignature());
    }

}
