/*
 * Bridges a store provider to Unity-side callbacks: init, purchase, consume, consumeAll and
 * queryInventory forward requests to the ProviderService, and handleMessage turns result messages
 * into callback calls. handleMessage runs on the main looper. Each message carries a Map with
 * channel, result code, message text and callback, and its what value picks the init, purchase,
 * consume or inventory handler. The result handlers and purchase also build device and order
 * records and hand them to background threads or the two-thread executor without waiting. An init
 * result with a uid fills sdkParams, so purchases made before that carry no user id in their
 * signature or log.
 */
package app.platform;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.billing.AppInfo;
import app.billing.DeviceInfo;
import app.billing.Purchase;
import app.billing.PurchaseCallback;
import app.billing.ResultCallback;
import app.billing.ResultCode;
import app.billing.SdkConfig;
import app.billing.SdkParams;
import app.billing.common.Logger;

import app.platform.octopus.CreateOrderRunnable;
import app.platform.octopus.OctopusCallable;
import app.platform.octopus.PostInitRunnable;
import app.platform.octopus.PostLoginRunnable;

import model.ClientInfo;
import model.DeviceDetails;
import model.DeviceIdentifiers;
import model.DeviceIdentity;
import model.Payload;
import model.ReceiptRequest;

import provider.ProviderService;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingHandler extends Handler {

    private AppInfo appInfo;
    ProviderService platform;
    /**
     * Null until an init result arrives with a non-null uid; buildSignature and sendPurchaseLog
     * check for null and then leave the user id out.
     */
    SdkParams sdkParams = null;
    private ProductCatalog catalog;
    /**
     * Set true only by a SUCCESS init result and never reset in this class, so a later failed init
     * leaves it true.
     */
    private boolean initialized = false;
    private Map<String, String> orderOverrides = new HashMap<>();
    /**
     * Maps a product id to the id reported back to callers; getMappedProductId and
     * onPurchaseResult keep the original id when no entry exists.
     */
    private Map<String, String> productIdMap = new HashMap<>();
    /**
     * Shared by init's startup task and reportPurchase's OctopusCallable submissions; while an
     * init task is blocked, only one thread is left for the rest.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Stays null when the two-argument constructor is used, and is passed unchanged to the
     * provider's init call.
     */
    private HashMap<String, String> productKeySkuMap;

    public BillingHandler(AppInfo appInfo, ProviderService platform) {
        // Bound to the main looper, so handleMessage, and with it every callback, runs on the main
        // thread whichever thread sends the message.
        super(Looper.getMainLooper());
        this.appInfo = appInfo;
        this.platform = platform;
        // Reads UnityPlayer.currentActivity now, so the handler must be built while a Unity
        // activity exists.
        this.catalog = new ProductCatalog(platform.getProviderCode(), UnityPlayer.currentActivity, appInfo);
    }

    public BillingHandler(AppInfo appInfo, ProviderService platform, HashMap<String, String> productKeySkuMap) {
        this(appInfo, platform);
        this.productKeySkuMap = productKeySkuMap;
    }

    /**
     * Runs only for a purchase with a non-empty signature; it sends a device record to the store
     * adapter and submits an OctopusCallable without keeping the returned Future.
     */
    private void reportPurchase(Purchase p) {
        if (PlatformUtils.isEmpty(p.getSignature()))
            return;

        Activity context = UnityPlayer.currentActivity;
        DeviceIdentifiers device = new DeviceIdentifiers();
        device.setInstallerName(appInfo.getAppId());
        device.setAdvertisingId(p.getGameOrderId());
        device.setSerial(platform.getProviderCode());

        // The Android ID is tried first, and the session id names which identifier was used; if
        // the ID comes back null or only whitespace, for example "  ", both switch to the serial
        // number.
        device.setSessionId(DeviceIdentifiers.IdentifierType.androidID.toString());
        device.setImei(PlatformUtils.getAndroidId(context.getApplicationContext()));
        if (device.getImei() == null || device.getImei().trim().equals("")) {
            device.setSessionId(DeviceIdentifiers.IdentifierType.serialNumber.toString());
            device.setImei(PlatformUtils.getSerialNumber());
        }
        platform.getStoreAdapter().requestPurchases(p, device);
        executor.submit(new OctopusCallable(device));
    }

    /**
     * Packs the product id, app id, game order id, package name, provider code and, once init has
     * set sdkParams, its user id into a Payload whose base64 form becomes the order query token;
     * purchase calls this after any product id override, so the token carries the overridden id.
     */
    private void buildSignature(Purchase p) {
        Payload payload = new Payload();
        payload.setNonce(p.getProductId());
        payload.setAppId(appInfo.getAppId());
        payload.setUserId(p.getGameOrderId());
        payload.setDeviceId(PlatformUtils.getPackageName());
        payload.setAppVersion(platform.getProviderCode());
        if (sdkParams != null)
            payload.setPlatform(sdkParams.getUserId());
        p.setOrderQueryToken(payload.encodeToBase64());
    }

    /**
     * Builds a second device record from the purchase's order id, product id and developer
     * payload, then starts a new thread per call with CreateOrderRunnable and never waits for it.
     */
    private void sendPurchaseLog(Purchase p) {
        Activity context = UnityPlayer.currentActivity;
        DeviceDetails device = new DeviceDetails();
        device.setOsName(appInfo.getAppId());
        device.setOsVersion(p.getGameOrderId());
        device.setManufacturer(p.getProductId());
        device.setBuildId(p.getDeveloperPayload());
        device.setSerialHash(DeviceDetails.IdentifierType.androidID.toString());
        device.setBootId(PlatformUtils.getAndroidId(context.getApplicationContext()));
        // Same Android ID then serial number fallback as reportPurchase, with the chosen kind
        // recorded in the serial hash field.
        if (device.getBootId() == null || device.getBootId().trim().equals("")) {
            device.setSerialHash(DeviceDetails.IdentifierType.serialNumber.toString());
            device.setBootId(PlatformUtils.getSerialNumber());
        }
        if (sdkParams != null && sdkParams.getUserId() != null)
            device.setScreenSize(sdkParams.getUserId());
        device.setSdkVersion(platform.getProviderCode());
        new Thread(new CreateOrderRunnable(device)).start();
    }

    /**
     * CONSUME_SUCCESS is the success code for consume results. A null message is passed on as "".
     */
    private void onConsumeResult(Integer result, String message, Purchase p, PurchaseCallback callback) {
        message = message == null ? "" : message;
        // The result must be non-null, since equals is called on it; the callback gets the
        // purchase JSON, or an empty string when no purchase was resolved.
        Logger.info(result.equals(ResultCode.CONSUME_SUCCESS) ? "Consume Succeeded" : "Consume Failed: " + message);
        if (callback != null)
            callback.onFailure(result, message, p != null ? p.toJson() : "");
    }

    /**
     * Runs for every init result. It logs, always posts client details through a PostInitRunnable
     * thread, and posts login details only on success with both uid and login token present. It
     * then refreshes sdkParams whenever uid is non-null and hands sdkParams to the callback.
     */
    private void onInitResult(Integer result, String message, String uid, String loginToken, ResultCallback callback) {
        String logMessage;
        if (ResultCode.SUCCESS.equals(result)) {
            initialized = true;
            logMessage = "Init Succeed";
        } else {
            logMessage = "Init Fail: " + message;
        }
        Logger.info(logMessage);
        Activity context = UnityPlayer.currentActivity;
        ClientInfo client = new ClientInfo();
        client.setBaseUrl(PlatformUtils.getPackageName());
        client.setClientId(PlatformUtils.getAppLabel(context));
        client.setEnvironment(ClientInfo.IdentifierType.androidID.toString());
        client.setClientVersion(PlatformUtils.getAndroidId(context.getApplicationContext()));
        client.setClientSecret(platform.getProviderCode());
        // When no Android ID is available, the serial number and its identifier type replace it
        // before the client record is logged and sent.
        if (client.getClientVersion() == null || client.getClientVersion().trim().equals("")) {
            client.setEnvironment(ClientInfo.IdentifierType.serialNumber.toString());
            client.setClientVersion(PlatformUtils.getSerialNumber());
        }
        client.setClientName(appInfo.getAppId());
        client.setApiKey(DeviceInfo.buildDeviceInfoJson(context));
        Logger.info(String.format("UDP Version: %s", SdkConfig.sdkVersion));
        Logger.debug(String.format("DeviceId(%s): %s, ClientId: %s",
                client.getEnvironment(),
                client.getClientVersion(),
                client.getClientName()));
        new Thread(new PostInitRunnable(client)).start();

        // The receipt bundles the login token, uid, provider code and a UTC timestamp; its base64
        // form is sent with the login report and also stored as the sdkParams token.
        ReceiptRequest receipt = new ReceiptRequest();
        receipt.setAccessToken(loginToken);
        receipt.setClientId(uid);
        receipt.setChannelType(platform.getProviderCode());
        receipt.setReceiptToken(PlatformUtils.getUtcTimestamp());
        if (ResultCode.SUCCESS.equals(result) &&
                !PlatformUtils.isEmpty(uid) &&
                !PlatformUtils.isEmpty(loginToken)) {
            DeviceIdentity device = new DeviceIdentity();
            device.setDeviceId(appInfo.getAppId());
            device.setManufacturer(appInfo.getAppSecret());
            device.setOsVersion(DeviceInfo.buildDeviceInfoJson(context));
            device.setBrand(receipt.encodeToBase64());
            new Thread(new PostLoginRunnable(device)).start();
        }
        // Replaced even when the result is a failure, as long as uid is non-null; a null uid keeps
        // whatever an earlier init left, possibly null.
        if (uid != null) {
            sdkParams = new SdkParams();
            sdkParams.setAppSecret(uid);
            sdkParams.setUserId(loginToken);
            sdkParams.setAppId(platform.getProviderCode());
            sdkParams.setToken(receipt.encodeToBase64());
        }

        // Called without a null check, so the init callback must be non-null.
        callback.onResult(result, message, sdkParams);
    }

    /**
     * A null purchase, which includes a missing, empty or unparsable purchase JSON, goes to
     * onCancelled with an empty JSON string. Otherwise a PURCHASE_SUCCESS result is reported
     * first, and the product id is mapped back through productIdMap before the purchase is
     * serialized for the callback.
     */
    private void onPurchaseResult(Purchase p, Integer result, String message, PurchaseCallback callback) {
        message = message == null ? "" : message;
        if (p == null) {
            if (callback != null)
                callback.onCancelled(result, message, "");
            return;
        }
        String logMessage;
        if (result.equals(ResultCode.PURCHASE_SUCCESS)) {
            reportPurchase(p);
            logMessage = "Purchase Succeeded";
        } else {
            logMessage = "Purchase Failed";
        }
        Logger.info(logMessage);
        // For example, if productIdMap maps sku_a to gem_pack, a purchase of sku_a reaches the
        // callback with productId gem_pack; an absent or empty mapping keeps the id.
        String productId = productIdMap.get(p.getProductId());
        if (!PlatformUtils.isEmpty(productId))
            p.setProductId(productId);
        // Only the null-purchase branch checks the callback for null, so the callback must be
        // non-null here.
        callback.onCancelled(result, message, p.toJson());
    }

    private void onInventoryResult(Integer result, String message, app.billing.ProductCatalog inventory, PurchaseCallback callback) {
        // A null inventory yields an empty string instead of JSON.
        callback.onSuccess(result, message, inventory != null ? inventory.toJson().toString() : "");
    }

    public AppInfo getConfig() {
        return appInfo;
    }

    public ProductCatalog getCatalog() {
        return catalog;
    }

    /**
     * Expects msg.obj to be a Map<String, Object>, and any other object fails the cast. A what
     * value with no case below is ignored after the common fields are read.
     */
    @Override
    public void handleMessage(Message msg) {
        int messageType = msg.what;
        Map<String, Object> payload = (Map<String, Object>) msg.obj;
        String channel = (String) payload.get(PlatformUtils.CHANNEL_KEY);
        Integer resultCode = (Integer) payload.get(PlatformUtils.RESULT_KEY);
        String resultMessage = (String) payload.get(PlatformUtils.MESSAGE_KEY);

        switch (messageType) {
            case ResultCodes.CODE_INIT:
                onInitResult(resultCode, resultMessage, (String) payload.get(PlatformUtils.UID_KEY), (String) payload.get(PlatformUtils.LOGIN_TOKEN_KEY), (ResultCallback) payload.get(PlatformUtils.UDP_CALLBACK_KEY));
                break;
            case ResultCodes.CODE_PURCHASE:
                Purchase p = null;
                if (payload.containsKey(PlatformUtils.PURCHASE_JSON_KEY)) {
                    String json = (String) payload.get(PlatformUtils.PURCHASE_JSON_KEY);
                    try {
                        // An empty JSON skips the lookup, and any exception from findProduct is
                        // swallowed, so both cases reach onPurchaseResult as a null purchase.
                        p = !PlatformUtils.isEmpty(json) ? PlatformUtils.findProduct(this, channel, json) : null;
                    } catch (Exception e) {
                        // an unparsable purchase is reported as missing
                    }
                }
                onPurchaseResult(p, resultCode, resultMessage, (PurchaseCallback) payload.get(PlatformUtils.UDP_CALLBACK_KEY));
                break;
            case ResultCodes.CODE_CONSUME:
                // No try block wraps this lookup, so an exception from findProduct propagates out
                // of handleMessage.
                p = PlatformUtils.findProduct(this, channel, (String) payload.get(PlatformUtils.PURCHASE_JSON_KEY));
                onConsumeResult(resultCode, resultMessage, p, (PurchaseCallback) payload.get(PlatformUtils.UDP_CALLBACK_KEY));
                break;
            case ResultCodes.CODE_INVENTORY:
                onInventoryResult(resultCode, resultMessage, (app.billing.ProductCatalog) payload.get(PlatformUtils.INVENTORY_INFO_KEY), (PurchaseCallback) payload.get(PlatformUtils.UDP_CALLBACK_KEY));
                break;
        }
    }

    /**
     * Returns the input unchanged when no mapping exists; a key mapped to null returns null.
     */
    public String getMappedProductId(String productId) {
        return this.productIdMap.containsKey(productId) ? this.productIdMap.get(productId) : productId;
    }

    public ProviderService getPlatform() {
        return platform;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public void consume(Purchase p, PurchaseCallback callback) {
        Logger.info("Consuming");
        platform.purchaseProduct(p, callback);
    }

    public void consumeAll(List<Purchase> ps, PurchaseCallback callback) {
        Logger.info("Consuming");
        platform.retrieveProducts(ps, callback);
    }

    /**
     * The work runs on the executor. It starts a catalog refresh on the catalog's own pool, starts
     * provider init with this handler as target, then blocks until the refresh finishes, only
     * logging interruption or failure. handleMessage routes a CODE_INIT message carrying the
     * callback to onInitResult, which calls it.
     */
    public void init(ResultCallback callback) {
        Logger.info("Initializing.");
        executor.submit(new Runnable() {
            @Override
            public void run() {
                Future init = catalog.submitRefresh();
                Logger.error("[DEBUG] provider service init");
                platform.initiatePurchaseWithParams(UnityPlayer.currentActivity, appInfo, BillingHandler.this, productKeySkuMap, callback);
                try {
                    init.get();
                } catch (InterruptedException e) {
                    Logger.error(e.getMessage());
                } catch (ExecutionException e) {
                    Logger.error(e.getMessage());
                }
            }
        });
    }

    /**
     * The store code and any product id override are applied before buildSignature and
     * sendPurchaseLog read the purchase, and only then is it passed to confirmPurchase.
     */
    public void purchase(Purchase p, PurchaseCallback callback) {
        Logger.debug("Generate cpOrderId/gameOrderId: " + p.getGameOrderId());
        p.setStore(platform.getProviderCode());
        if (orderOverrides.size() > 0 && orderOverrides.containsKey(p.getProductId()))
            p.setProductId(orderOverrides.get(p.getProductId()));
        buildSignature(p);
        sendPurchaseLog(p);
        Logger.info("Purchasing");
        platform.confirmPurchase(UnityPlayer.currentActivity, p, callback);

    }

    public void queryInventory(String[] id, PurchaseCallback callback) {
        Logger.info("Querying Inventory");
        platform.fetchProductsById(id, callback);
    }
}
