package app.billing;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.billing.common.Logger;
import app.platform.BillingHandler;
import app.platform.PlatformUtils;
import provider.ProviderFactory;
import provider.ProviderService;

/**
 * Static facade for the store operations of the UDP SDK
 */
public class UdpStore {
    /**
     * Static facade; every store call needs initialize to have set billingHandler and provider.
     */
    private static BillingHandler billingHandler;

    // ChannelProviderService instance
    // region
    private static ProviderService provider;
    private static String channelName;
    //endregion

    /**
     * Facade implementation for purchase operation in Native layer
     *
     * @param product  purchase product info
     * @param callback result callback for purchase operation
     */
    public static void purchase(final Purchase product, PurchaseCallback callback) {
        // Arguments are passed crosswise, so the callback is checked as the business object and
        // the product second.
        String msg = validateAndCheckStore(callback, "PurchaseCallback", product, "PurchaseInfo");
        if (msg != null) {
            Logger.error(msg);
            // Validation failures of any kind are reported as ERROR_NETWORK here.
            callback.onFailure(ResultCode.ERROR_NETWORK, msg, product.toJson());
            return;
        }
        // The purchase call goes to consume on the billing handler.
        billingHandler.consume(product, callback);
    }

    /**
     * Facade implementation for confirm purchases operation in Native layer
     *
     * @param purchases purchase product list info
     * @param callback  result callback for purchases operation
     */
    public static void confirmPurchases(List<Purchase> purchases, PurchaseCallback callback) {
        String msg = validateAndCheckStore(purchases, "PurchaseInfos", callback, "PurchaseCallback");
        if (msg != null) {
            Logger.error(msg);
            // No callback is fired on validation failure, so callers get nothing back.
            return;
        }
        billingHandler.consumeAll(purchases, callback);
    }

    /**
     * Facade implementation for confirm purchase operation in Native layer
     *
     * @param product  purchase product info
     * @param callback result callback for purchases operation
     */
    public static void confirmPurchase(final Purchase product, PurchaseCallback callback) {
        String msg = validateAndCheckStore(callback, "PurchaseCallback", product, "PurchaseInfo");
        if (msg != null) {
            Logger.error(msg);
            // On failure this goes to onCancelled with ERROR_PRODUCT_NOT_FOUND, whatever the
            // cause.
            callback.onCancelled(ResultCode.ERROR_PRODUCT_NOT_FOUND, msg, product.toJson());
            return;
        }
        // The billing call goes to the main thread; failures above are reported on the calling
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // Ensure purchase execution on main thread
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The confirm call goes to purchase on the billing handler.
                billingHandler.purchase(product, callback);
            }
        });
    }


    /**
     * Facade implementation fetch product operation in Native layer
     *
     * @param productIds the store product id array
     * @param callback   result callback for refresh store info operation
     */
    public static void fetchProducts(String[] productIds, PurchaseCallback callback) {
        String msg = validateAndCheckStore(callback, "PurchaseCallback", null, null);
        if (msg != null) {
            Logger.error(msg);
            // The failure payload echoes the requested ids, e.g. "[a, b]" from Arrays.toString.
            JSONObject data = new JSONObject();
            try {
                data.put("productIds", Arrays.toString(productIds));
            } catch (JSONException e) {
                Logger.error("Assemble product ids JSON error: " + e.getMessage());
            }
            // Unavailability is sent through onSuccess with an error code, so callers must check
            // the code.
            callback.onSuccess(ResultCode.ERROR_SERVICE_UNAVAILABLE, msg, data.toString());
            return;
        }
        billingHandler.queryInventory(productIds, callback);
    }

    private static ProviderService getOrCreateProvider(String channelName) {
        // Lazy; after the first call a different channel name is ignored.
        if (provider == null) {
            provider = createProvider(channelName);
        }
        return provider;
    }

    private static ProviderService createProvider(String channelName) {
        // An empty name only logs; the factory still gets it.
        if (PlatformUtils.isEmpty(channelName)) {
            Logger.error("Cannot select provider");
        }
        return ProviderFactory.loadProviderService(channelName);
    }

    /**
     * Enables or disables logging for the SDK and the channel provider
     *
     * @param enabled whether logging is enabled
     * @param tag     optional tag for the provider's debug messages
     */
    public static void setTestMode(boolean enabled, String tag) {
        // The message is dropped, so provider must already be set or the lines below throw
        // NullPointerException.
        validateAndCheckStore(provider, "ChannelProviderService", null, null);
        // Set default log level
        Logger.setEnabled(enabled);

        // Without a tag, only provider debug logging is toggled; with a tag, the provider logs
        // with that tag.
        if (PlatformUtils.isEmpty(tag)) {
            provider.setDebugLogging(enabled);
        } else {
            provider.logDebugMessage(enabled, tag);
        }
    }

    // Helpers
    //region

    private static String validateArguments(Object bizObj, String bizObjName, Object objUser, String objUserName) {
        // Initialization is checked first, so that message wins over argument errors.
        if (billingHandler == null || !billingHandler.isInitialized()) {
            return "Please initialize first";
        }
        // A null name skips that check, letting callers validate one object or none.
        if (bizObj == null && bizObjName != null) {
            return bizObjName + " cannot be null";
        }
        if (objUser == null && objUserName != null) {
            return objUserName + " cannot be null";
        }
        if (provider == null) {
            return "Channel provider cannot be null";
        }
        return null;
    }

    public static String getChannelName() {
        String name = channelName;
        // The channel name is cached on first read, but the provider is reloaded from the factory
        // on every call.
        if (name == null) {
            try {
                channelName = PlatformUtils.getMetaDataValue(UnityPlayer.currentActivity, "CHANNEL_NAME");
                ProviderService providerService = ProviderFactory.loadProviderService(channelName);
                return providerService.getStoreName();
            } catch (Exception e) {
                // Any failure, including a missing activity, falls back to the name "UDP".
                return "UDP";
            }
        }
        return ProviderFactory.loadProviderService(name).getStoreName();
    }

    /**
     * Validates the arguments; when validation fails on an Aptoide store,
     * the provider is handed the current activity
     */
    private static String validateAndCheckStore(Object bizObj, String bizObjName, Object objUser, String objUserName) {
        // Returns null when valid, else an error message.
        String msg = validateArguments(bizObj, bizObjName, objUser, objUserName);
        if (msg != null) {
            String store;
            try {
                store = PlatformUtils.getMetaDataValue(UnityPlayer.currentActivity, "CHANNEL_NAME");
            } catch (PackageManager.NameNotFoundException e) {
                msg = "Cannot get store name";
                Logger.error("Cannot get store name for UDP");
                return msg;
            }
            // Locale.ENGLISH keeps uppercasing stable in locales such as Turkish.
            String storeName = store.toUpperCase(Locale.ENGLISH);
            if (storeName.equals("APTOIDE")) {
                // The message is still returned after handleActivityResult, so the operation fails.
                getOrCreateProvider(storeName).handleActivityResult(UnityPlayer.currentActivity, 0);
            }
        }
        return msg;
    }

    /**
     * Init UDP wrapper with app info and sync callback.
     *
     * @param activity     an activity
     * @param appInfo      application info model class
     * @param initCallback Sync init callback
     */
    public static void initialize(final Activity activity, final AppInfo appInfo, final ResultCallback initCallback) {
        // Null arguments only log; no callback fires.
        if (appInfo == null) {
            Logger.error("AppInfo cannot be null");
            return;
        }
        if (initCallback == null) {
            Logger.error("InitCallback cannot be null");
            return;
        }
        String store;
        try {
            store = PlatformUtils.getMetaDataValue(activity, "CHANNEL_NAME");
            // Replaces any earlier provider on each initialize.
            provider = createProvider(store);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("Cannot get store name for UDP to initialize");
            return;
        }
        if (provider == null) {
            Logger.error("Cannot choose provider service");
            return;
        }

        // For stores other than UdpSandbox and UDP, a non-empty publicKey metadata value overrides
        // the one in AppInfo.
        if (!getChannelName().equalsIgnoreCase("UdpSandbox") && !getChannelName().equalsIgnoreCase("UDP")) {
            try {
                String publicKey = PlatformUtils.getMetaDataValue(activity, "publicKey");
                if (!PlatformUtils.isEmpty(publicKey)) {
                    appInfo.setPublicKey(publicKey);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger.error("Cannot get RSA public key for " + store + " to initialize");
                return;
            }
        }

        HashMap<String, String> productKeySkuMap = new HashMap<String, String>();

        // Each product key must exist in the metadata; one missing key aborts initialization.
        if (provider.getProductIds() != null && provider.getProductIds().size() != 0) {
            // Read each product key's value from the metadata
            for (String key : provider.getProductIds()) {
                try {
                    String value = PlatformUtils.getMetaDataValue(activity, key);
                    // Values are trimmed; a key present with a null value would throw here.
                    productKeySkuMap.put(key, value.trim());
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.error(String.format("Cannot get %s for %s to initialize", key, store));
                    return;
                }
            }
        }

        // Log prefix and billing handler are set before init runs, so later calls see
        // billingHandler, though isInitialized may still be false.
        Logger.setPrefix(provider.getProviderCode());
        billingHandler = new BillingHandler(appInfo, provider, productKeySkuMap);
        Handler handler = new Handler(Looper.getMainLooper());
        // Initialize on the main thread
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Init runs on the main thread and reports through initCallback.
                billingHandler.init(initCallback);
            }
        });
    }

    /**
     * Checks the license through the store SDK, if the store supports pay to download.
     *
     * @param callback sync callback
     */
    public static void checkLicense(final ResultListener callback) {
        String errorMsg;
        // Uses Unity's current activity, not one passed in.
        final Activity activity = UnityPlayer.currentActivity;
        String store;
        if (provider == null) {
            try {
                store = PlatformUtils.getMetaDataValue(activity, "CHANNEL_NAME");
                provider = createProvider(store);
            } catch (PackageManager.NameNotFoundException e) {
                errorMsg = "Cannot get store name for UDP to initialize";
                Logger.error(errorMsg);
                callback.onFailure(ResultListener.LICENSE_CODE_6, errorMsg);
                return;
            }
        }
        if (provider == null) {
            errorMsg = "Cannot choose provider service";
            Logger.error(errorMsg);
            callback.onFailure(ResultListener.LICENSE_CODE_6, errorMsg);
            return;
        }
        // Handler
        Handler handler = new Handler(new Handler.Callback() {
            @SuppressWarnings("unchecked")
            @Override
            public boolean handleMessage(Message msg) {
                int requestCode = msg.what;
                // The provider must send a map with "MESSAGE" as String and "RESULT" as Integer; a
                // null result throws on unboxing.
                Map<String, Object> values = (Map<String, Object>) msg.obj;
                String message = (String) values.get("MESSAGE");
                int resultCode = (Integer) values.get("RESULT");
                switch (requestCode) {
                    // 9000, 9001 and 9002 map to success, pending and failure; other codes are
                    // ignored.
                    case 9000:
                        callback.onSuccess(resultCode, message);
                        break;
                    case 9001:
                        callback.onPending(resultCode, message);
                        break;
                    case 9002:
                        callback.onFailure(resultCode, message);
                        break;
                    default:
                }
                return false;
            }
        });
        try {
            // Execute
            switch (provider.getProviderCode()) {
                case "CLOUDMOOLAH":
                case "QOOAPP":
                    provider.initialize(activity, handler, callback);
                    break;
                default:
                    callback.onSuccess(ResultListener.LICENSE_CODE_4, "store doesn't support pay to download");
            }
        } catch (Exception e) {
            Logger.error("license check service not implemented by store sdk " + e.getMessage());
            callback.onSuccess(ResultListener.LICENSE_CODE_4, "store doesn't support pay to download");
        }
    }

    // endregion
}
