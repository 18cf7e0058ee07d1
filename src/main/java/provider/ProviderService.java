package provider;

import android.app.Activity;
import android.os.Handler;

import app.billing.AppInfo;
import app.billing.Purchase;
import app.billing.PurchaseCallback;
import app.billing.ResultCallback;
import app.billing.ResultListener;
import app.billing.common.Logger;
import app.platform.BillingHandler;

import java.util.HashMap;
import java.util.List;

/**
 * Billing provider service.
 * Used to initialize SDK and provide Billing API
 */
public abstract class ProviderService {

    /**
     * Set up the store with the app info
     *
     * @param activity       Current activity
     * @param appInfo        App/game info
     * @param billingHandler Billing handler that receives the results
     * @param callback       Result listener
     */
    public abstract void initiatePurchase(Activity activity, AppInfo appInfo, BillingHandler billingHandler, ResultCallback callback);

    /**
     * Same as initiatePurchase; the extra params are ignored by default
     *
     * @param activity       Current activity
     * @param appInfo        App/game info
     * @param billingHandler Billing handler that receives the results
     * @param params         extra params
     * @param callback       Result listener
     */
    public void initiatePurchaseWithParams(Activity activity, AppInfo appInfo, BillingHandler billingHandler, HashMap<String, String> params, ResultCallback callback) {
        // Providers that need the extra params must override this method; the default drops them.
        initiatePurchase(activity, appInfo, billingHandler, callback);
    }

    /**
     * The purchase argument carries the store purchase data that the adapter parses.
     */
    public abstract void purchaseProduct(Purchase purchase, PurchaseCallback purchaseCallback);

    /**
     * Confirms a completed purchase; the result goes to the callback.
     */
    public abstract void confirmPurchase(Activity activity, Purchase purchase, PurchaseCallback purchaseCallback);

    /**
     * @param currentActivity Current activity instance
     * @param mainHandler     Main handler
     * @param listener        Result listener
     */
    public abstract void initialize(Activity currentActivity, Handler mainHandler, ResultListener listener);

    /**
     * Passes activity results to the provider.
     *
     * @param activity      Current activity
     * @param requestCode   code of the request
     */
    public abstract void handleActivityResult(Activity activity, int requestCode);

    /**
     * Process a list of purchases
     *
     * @param purchases        Purchases to process
     * @param purchaseCallback Result listener
     */
    public abstract void retrieveProducts(List<Purchase> purchases, PurchaseCallback purchaseCallback);

    /**
     * Fetch product catalog by list of ID
     *
     * @param productIds           product ids
     * @param purchaseCallback     Result listener
     */
    public abstract void fetchProductsById(String[] productIds, PurchaseCallback purchaseCallback);

    /**
     * Enable/disable debug logging
     *
     * @param enabled True to enable logging debug messages, false to disable logging
     */
    public void setDebugLogging(boolean enabled) {
        // Global logger switch, so it affects every provider in the process.
        Logger.setEnabled(enabled);
    }

    /**
     * @param enabled True to enable logging debug messages, false to disable logging
     * @param tag     Logcat tag
     */
    public void logDebugMessage(boolean enabled, String tag) {
        // Forwards the flag and tag to the shared logger configuration.
        Logger.configure(enabled, tag);
    }

    /**
     * @return Store adapter specific for the provider
     */
    public abstract StoreAdapter getStoreAdapter();

    /**
     * @return name of the store
     */
    public abstract String getStoreName();

    /**
     * @return Provider code
     */
    public abstract String getProviderCode();

    /**
     * @return support subscription
     */
    public boolean isSubscriptionSupported() { return true; }

    /**
     * @return product IDs
     */
    public List<String> getProductIds() { return null; }
}
