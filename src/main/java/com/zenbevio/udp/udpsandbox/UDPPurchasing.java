/*
 * Drives the sandbox store for the UDP provider. login obtains an access token and a player id,
 * which later tasks send with their store calls; the other methods list products, load purchase
 * history, and charge and consume purchases. Everything is queued on one single-thread executor,
 * so tasks run one at a time in submission order, and a task queued after login sees the token
 * that login stored. A purchase goes through startPurchase, then the confirm screen on the main
 * thread, then confirmPurchase or cancelPurchase, which read the pending transaction and callback
 * saved between those steps.
 */
package com.zenbevio.udp.udpsandbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zenbevio.udp.udpsandbox.store.StoreApi;
import com.zenbevio.udp.udpsandbox.store.model.AuthRequest;
import com.zenbevio.udp.udpsandbox.store.model.ExpressChargeRequest;
import com.zenbevio.udp.udpsandbox.store.model.OAuthToken;
import com.zenbevio.udp.udpsandbox.store.model.OrderRequest;
import com.zenbevio.udp.udpsandbox.store.model.PurchaseRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.billing.AppInfo;
import app.billing.common.Units;

/**
 * The sandbox store the UDP provider drives. Network work runs on its own thread, never on the
 * caller's, and every result goes to the UdpCallback it was given.
 */
public class UDPPurchasing implements UdpService {
    private static UDPPurchasing instance;

    /**
     * Callbacks are invoked from this worker thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Activity activity;
    private AppInfo appInfo;
    private String accessToken;
    private String playerId;
    /**
     * These carry a purchase across the confirm screen. startPurchase and the Context form of
     * confirmPurchase set them; the no-argument confirmPurchase and cancelPurchase read them.
     */
    private Transaction pendingTransaction;
    private UdpCallback pendingCallback;

    /**
     * Lazy singleton, like StoreApi.
     */
    public static UDPPurchasing getInstance() {
        if (instance == null) {
            instance = new UDPPurchasing();
        }
        return instance;
    }

    /**
     * Clears any earlier session, then logs in with the app id as the user id. The outcome reaches
     * callback through login.
     */
    public void init(Activity activity, AppInfo appInfo, UdpCallback callback) {
        this.activity = activity;
        this.appInfo = appInfo;
        initialize();
        login(appInfo.getAppId(), UdpHelper.CLIENT_CREDENTIALS_PLAYER_TYPE, UdpHelper.PLAYER_OFFLINE_SCOPE, callback);
    }

    @Override
    public void initialize() {
        accessToken = null;
        playerId = null;
        pendingTransaction = null;
        pendingCallback = null;
    }

    @Override
    public void login(String userId, String playerType, String playerOfflineScope, UdpCallback callback) {
        // The request is built inside the task, so appInfo must be set before the task runs, as
        // init does.
        executor.execute(() -> {
            AuthRequest request = new AuthRequest();
            request.setEmail(userId);
            request.setClientId(appInfo.getAppId());
            request.setClientSecret(appInfo.getAppSecret());
            request.setSingleEmailPlayerType(playerType);
            try {
                OAuthToken token = StoreApi.getInstance().requestToken(request);
                accessToken = token.getAccessToken();
                playerId = token.getPlayerId();
            } catch (RuntimeException e) {
                callback.onError(UdpHelper.getErrorMessage(e));
                return;
            }
            callback.onTokenReceived(accessToken);
        });
    }

    private Map<String, String> tokenParams() {
        Map<String, String> params = new HashMap<>();
        // The token is read when a task calls this, so null is sent if no login has succeeded yet.
        params.put("token", accessToken);
        return params;
    }

    /** The store's products, from its items of the game's slug (the AppInfo's gameVersion). */
    private List<Product> storeProducts() {
        return UdpHelper.toProducts(StoreApi.getInstance().getIapItems(appInfo.getGameVersion(), tokenParams()));
    }

    private Product findProduct(String productId) {
        // Returns the first product whose id equals productId. It returns null when nothing
        // matches, including when the list is empty.
        for (Product product : storeProducts()) {
            if (product.getId().equals(productId)) {
                return product;
            }
        }
        return null;
    }

    @Override
    public void queryProducts(String[] productIds, UdpCallback callback) {
        executor.execute(() -> {
            List<Product> products = new ArrayList<>();
            try {
                // A null or empty productIds keeps every product. Otherwise, requested ids the
                // store lacks are simply absent from the result, with no error.
                List<String> wanted = productIds == null ? Collections.emptyList() : Arrays.asList(productIds);
                for (Product product : storeProducts()) {
                    if (wanted.isEmpty() || wanted.contains(product.getId())) {
                        products.add(product);
                    }
                }
            } catch (RuntimeException e) {
                callback.onInfo(UdpHelper.getErrorMessage(e));
                return;
            }
            callback.onProductsLoaded(products);
        });
    }

    @Override
    public void restorePurchases(UdpCallback callback) {
        executor.execute(() -> {
            List<Transaction> purchases;
            try {
                // Uses the player id stored by login and passes the access token directly rather
                // than through tokenParams.
                purchases = UdpHelper.toPurchases(
                        StoreApi.getInstance().getPurchaseHistories(new OrderRequest(playerId), accessToken));
            } catch (RuntimeException e) {
                callback.onMessage(UdpHelper.getErrorMessage(e));
                return;
            }
            callback.onPurchasesLoaded(purchases);
        });
    }

    /**
     * Keeps the purchase pending and opens the confirm screen for the product; an unknown product
     * fails at once.
     */
    public void startPurchase(String productId, String gameOrderId, String developerPayload, UdpCallback callback) {
        executor.execute(() -> {
            Transaction transaction = new Transaction();
            transaction.setProductId(productId);
            transaction.setOrderId(gameOrderId);
            transaction.setName(developerPayload);
            // The transaction is stored before the lookup, so cancelPurchase and confirmPurchase
            // refer to it even while the lookup runs. The developer payload travels in the name
            // field.
            pendingTransaction = transaction;
            Product product;
            try {
                product = findProduct(productId);
            } catch (RuntimeException e) {
                callback.onPurchaseResult(UdpHelper.getErrorMessage(e), transaction);
                return;
            }
            if (product == null) {
                callback.onPurchaseResult("Product not found: " + productId, transaction);
                return;
            }
            PurchaseInfo info = new PurchaseInfo();
            info.setSku(productId);
            info.setTitle(product.getTitle());
            info.setDescription(product.getDescription());
            info.setPriceText(product.getLocalizedPrice());
            // This runs on the worker thread; the Context form of confirmPurchase moves the screen
            // start to the main looper.
            confirmPurchase(activity, info, callback);
        });
    }

    @Override
    public void confirmPurchase(Context context, PurchaseInfo purchaseInfo, UdpCallback callback) {
        // The callback is saved before the screen opens, so the screen's buttons can reach it.
        pendingCallback = callback;
        // startActivity is posted to the main thread because startPurchase calls this from the
        // worker thread.
        new Handler(Looper.getMainLooper()).post(
                () -> context.startActivity(new Intent(context, PurchaseActivity.class)));
    }

    /** The confirm screen's Confirm: charges the pending purchase. */
    public void confirmPurchase() {
        purchase(pendingTransaction, pendingCallback);
    }

    /** The confirm screen's Cancel. */
    public void cancelPurchase() {
        // Both values are copied before queuing, so the task reports the purchase that was pending
        // at the press, even if a new startPurchase replaces the fields first.
        UdpCallback callback = pendingCallback;
        Transaction transaction = pendingTransaction;
        executor.execute(() -> callback.onPurchaseResult("Purchase cancelled", transaction));
    }

    @Override
    public void purchase(Transaction transaction, UdpCallback callback) {
        executor.execute(() -> {
            Transaction charged;
            try {
                Product item = findProduct(transaction.getProductId());
                // The product is looked up again at charge time, so a product removed since
                // startPurchase fails here with the same message.
                if (item == null) {
                    callback.onPurchaseResult("Product not found: " + transaction.getProductId(), transaction);
                    return;
                }
                com.zenbevio.udp.udpsandbox.store.model.Product line = new com.zenbevio.udp.udpsandbox.store.model.Product();
                line.setSku(transaction.getProductId());
                line.setName(transaction.getProductId());
                // The double cast keeps the fraction that integer division of the micros would
                // drop; the result is sent as text.
                line.setPrice(String.valueOf((double) item.getPriceMicros() / Units.microsPerUnit));
                line.setCurrency(item.getCurrency());
                ExpressChargeRequest request = new ExpressChargeRequest();
                request.setOrderId(transaction.getOrderId());
                request.setCurrency(item.getCurrency());
                request.setProducts(new com.zenbevio.udp.udpsandbox.store.model.Product[]{line});
                charged = UdpHelper.toTransaction(StoreApi.getInstance().expressCharge(request, tokenParams()));
            } catch (RuntimeException e) {
                callback.onPurchaseResult(UdpHelper.getErrorMessage(e), transaction);
                return;
            }
            // The charge result is given the game's order id and the payload kept in name, so the
            // game can match it to its own request.
            charged.setOrderId(transaction.getOrderId());
            charged.setName(transaction.getName());
            callback.onPurchaseSuccess(charged);
        });
    }

    public void consumePurchase(Transaction transaction, UdpCallback callback) {
        executor.execute(() -> {
            try {
                StoreApi.getInstance().consumePurchase(
                        new PurchaseRequest(transaction.getProductId(), transaction.getReceiptId()), tokenParams());
            } catch (RuntimeException e) {
                // A failed consume reports the error text through onPurchaseUpdated; success
                // reports the transaction through onPurchaseRestored.
                callback.onPurchaseUpdated(UdpHelper.getErrorMessage(e), transaction);
                return;
            }
            callback.onPurchaseRestored(transaction);
        });
    }

    public void consumePurchases(List<Transaction> transactions, UdpCallback callback) {
        // Queues one task per transaction, run in list order, and each task fires the callback
        // once. An empty list produces no callback.
        for (Transaction transaction : transactions) {
            consumePurchase(transaction, callback);
        }
    }
}
