/*
 * Implements ProviderService for the UDP sandbox store. It forwards each billing call to the
 * shared UDPPurchasing instance and converts between billing Purchase objects and sandbox
 * Transaction objects through the UdpStoreAdapter singleton. Every call that talks to the store
 * creates a fresh UdpPurchaseListener carrying the stored billingHandler and that call's callback,
 * and results come back through that listener rather than as return values. initiatePurchase
 * initializes the store and records the billingHandler, so it needs to run before the others for
 * their listeners to get a non-null handler.
 */
package provider.udp;

import android.app.Activity;
import android.os.Handler;

import app.billing.AppInfo;
import app.billing.Purchase;
import app.billing.PurchaseCallback;
import app.billing.ResultCallback;
import app.billing.ResultListener;
import app.billing.common.Logger;
import app.platform.BillingHandler;
import provider.ProviderService;
import provider.StoreAdapter;

import com.zenbevio.udp.udpsandbox.UDPPurchasing;
import com.zenbevio.udp.udpsandbox.Transaction;

import java.util.ArrayList;
import java.util.List;

public class UdpProviderService extends ProviderService {

    static final String providerCode = "UDP";
    private static final String storeName = "UdpSandbox";
    private UDPPurchasing udpPurchasing = UDPPurchasing.getInstance();
    private UdpStoreAdapter storeAdapter = UdpStoreAdapter.getInstance();
    /**
     * Null until initiatePurchase assigns it; each listener copies the value current at its
     * creation, so listeners made earlier keep the older or null handler.
     */
    private BillingHandler billingHandler;

    @Override
    public void retrieveProducts(List<Purchase> purchases, PurchaseCallback purchaseCallback) {
        List<Transaction> purchasesToRetrieve = new ArrayList<>();
        for (Purchase p : purchases) {
            // parsePurchase reads the Purchase's signature string as Transaction JSON; when that
            // parse fails, null is added to the list in its place.
            purchasesToRetrieve.add(storeAdapter.parsePurchase(p));
        }
        // One listener is created for the whole batch, so every callback the store makes on it
        // reports to the same purchaseCallback.
        udpPurchasing.consumePurchases(purchasesToRetrieve,
            new UdpPurchaseListener(billingHandler, purchaseCallback));
    }

    @Override
    public void purchaseProduct(Purchase purchase, PurchaseCallback purchaseCallback) {
        Transaction transaction = storeAdapter.parsePurchase(purchase);
        udpPurchasing.consumePurchase(transaction, new UdpPurchaseListener(billingHandler, purchaseCallback));
    }

    @Override
    public void setDebugLogging(boolean enabled) {
        Logger.setEnabled(enabled);
    }

    @Override
    public void logDebugMessage(boolean enabled, String tag) {
        Logger.configure(enabled, tag);
    }

    @Override
    public StoreAdapter getStoreAdapter() {
        return storeAdapter;
    }

    @Override
    public String getStoreName() {
        return storeName;
    }

    @Override
    public String getProviderCode() {
        return providerCode;
    }

    @Override
    public void handleActivityResult(Activity activity, int requestCode) {

    }

    @Override
    public void initiatePurchase(Activity activity, AppInfo appInfo, BillingHandler billingHandler, ResultCallback callback) {
        AppInfo udpAppInfo = new AppInfo();
        // Only the app id, secret and game version are copied into a fresh AppInfo, so other
        // values on the caller's AppInfo do not reach the store.
        udpAppInfo.setAppId(appInfo.getAppId());
        udpAppInfo.setAppSecret(appInfo.getAppSecret());
        udpAppInfo.setGameVersion(appInfo.getGameVersion());
        this.billingHandler = billingHandler;
        udpPurchasing.init(activity, udpAppInfo, new UdpPurchaseListener(billingHandler, callback));
    }

    @Override
    public void initialize(Activity currentActivity, Handler mainHandler, ResultListener listener) {

    }

    // UDP does not support subscription
    @Override
    public boolean isSubscriptionSupported() {return false;}


    @Override
    public void confirmPurchase(Activity activity, Purchase purchase, PurchaseCallback purchaseCallback) {
        udpPurchasing.startPurchase(purchase.getProductId(),
            purchase.getGameOrderId(), purchase.getDeveloperPayload(),
            new UdpPurchaseListener(billingHandler, purchaseCallback));
    }

    @Override
    public void fetchProductsById(String[] productIds, PurchaseCallback purchaseCallback) {
        // The listener's onProductsLoaded callback then chains into a purchase query, so a single fetch ends in
        // one inventory message.
        udpPurchasing.queryProducts(productIds, new UdpPurchaseListener(billingHandler, purchaseCallback));
    }

}
