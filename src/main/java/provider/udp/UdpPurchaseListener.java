/*
 * Receives callbacks from the UDP sandbox store and turns each into a billing message through
 * PlatformUtils, tagged with provider code UDP and sent with the listener's billingHandler. Init
 * results go out as login messages to initCallback; the rest go out as inventory, purchase or
 * payment messages to the PurchaseCallback. Product loading takes two steps: onProductsLoaded
 * builds a catalog and asks the store to restore purchases on this same listener, then
 * onPurchasesLoaded adds the purchases and sends one inventory message.
 */
package provider.udp;

import android.app.Activity;
import android.widget.Toast;

import app.billing.ProductCatalog;
import app.billing.PurchaseCallback;
import app.billing.ResultCallback;
import app.billing.ResultCode;
import app.billing.common.Logger;
import app.platform.BillingHandler;
import app.platform.PlatformUtils;

import com.zenbevio.udp.udpsandbox.UDPPurchasing;
import com.zenbevio.udp.udpsandbox.Product;
import com.zenbevio.udp.udpsandbox.Transaction;
import com.zenbevio.udp.udpsandbox.UdpCallback;

import java.util.List;

public class UdpPurchaseListener implements UdpCallback {
    private static String providerCode = "UDP";
    BillingHandler billingHandler;
    UDPPurchasing udpPurchasing = UDPPurchasing.getInstance();
    UdpStoreAdapter storeAdapter = UdpStoreAdapter.getInstance();
    ProductCatalog inventory;
    /**
     * Null on listeners built with the ResultCallback constructor, so the non-init callbacks of
     * such a listener send messages with a null callback.
     */
    private PurchaseCallback callback;

    /**
     * Only the init callbacks onTokenReceived and onError use this field; the PurchaseCallback constructor leaves it
     * null.
     */
    private ResultCallback initCallback;

    public UdpPurchaseListener(BillingHandler billingHandler, ResultCallback initCallback) {
        this.billingHandler = billingHandler;
        this.initCallback = initCallback;
    }

    public UdpPurchaseListener(BillingHandler billingHandler, PurchaseCallback callback) {
        this.billingHandler = billingHandler;
        this.callback = callback;
    }

    /**
     * Posts the toast through runOnUiThread because Android shows toasts from the main thread.
     * PlatformUtils.getCurrentActivity must return an activity here, and the runnable looks it up
     * again when it runs, so the toast goes to whichever activity is current at that moment.
     */
    private void showToast(String message) {
        Activity activity = PlatformUtils.getCurrentActivity();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity a = PlatformUtils.getCurrentActivity();
                Toast.makeText(a, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onTokenReceived(String token) {
        Logger.info("[UDP] onInitSucceeded");
        showToast("UDP initialization succeed");
        // The token goes where onError passes an empty string, and the slot where onError puts
        // errorMessage is empty here; the code is SUCCESS.
        PlatformUtils.sendLoginMessage(billingHandler, providerCode, ResultCode.SUCCESS, "", token, "", initCallback);
    }

    @Override
    public void onError(String errorMessage) {
        Logger.info("[UDP] Initialization failed: " + errorMessage);
        showToast("UDP initialization failed: " + errorMessage);
        PlatformUtils.sendLoginMessage(billingHandler, providerCode, ResultCode.ERROR_UNKNOWN, errorMessage, "", "", initCallback);
    }

    @Override
    public void onInfo(String errorMessage) {
        Logger.info("[UDP] onGetProductsFailed");
        // Reports a product query failure with a null catalog and ERROR_SERVICE_UNAVAILABLE; no
        // restorePurchases call is made from this path.
        PlatformUtils.sendInventoryMessage(billingHandler, providerCode,
            ResultCode.ERROR_SERVICE_UNAVAILABLE, null, errorMessage, callback);
    }

    @Override
    public void onProductsLoaded(List<Product> udpProducts) {
        Logger.info("[UDP] onGetProductsSucceeded");

        // The catalog is rebuilt on every product fetch and is only completed later when onPurchasesLoaded
        // receives the purchases.
        inventory = new ProductCatalog();
        for (Product p : udpProducts) {
            // Each sandbox Product becomes a billing Product through the adapter; an empty list
            // leaves an empty catalog that is still reported once purchases load.
            inventory.addProduct(storeAdapter.createPurchaseRequest(billingHandler, p));
        }

        // The inventory message is deferred until onPurchasesLoaded runs, so products and purchases are reported
        // together.
        udpPurchasing.restorePurchases(this);
    }

    @Override
    public void onPurchaseResult(String errorMessage, Transaction purchaseData) {
        Logger.info("[UDP] onPurchaseFailed");
        showToast("Purchase failed: " + errorMessage);
        // Always sends ERROR_PRODUCT_NOT_FOUND, whatever errorMessage says; purchaseData must be
        // non-null because serializePurchase calls its toString.
        PlatformUtils.sendPurchaseMessage(billingHandler, providerCode,
            ResultCode.ERROR_PRODUCT_NOT_FOUND, storeAdapter.serializePurchase(purchaseData), errorMessage, callback);
    }

    @Override
    public void onPurchaseUpdated(String errorMessage, Transaction purchaseData) {
        Logger.info("[UDP] onConsumeFailed");
        showToast("Failed to consume purchase: " + errorMessage);
        // A consume failure goes out as a payment message rather than a purchase message, always
        // with ERROR_NETWORK plus the serialized transaction and the store's message.
        PlatformUtils.sendPaymentMessage(billingHandler, providerCode,
                ResultCode.ERROR_NETWORK, storeAdapter.serializePurchase(purchaseData), errorMessage, callback);
    }

    @Override
    public void onPurchasesLoaded(List<Transaction> purchaseData) {
        Logger.info("[UDP] onGetPurchaseSucceeded");
        for (Transaction p : purchaseData) {
            // inventory is set only in onProductsLoaded, which must run first on the same
            // listener or this throws.
            inventory.addPurchase(storeAdapter.buildTransaction(billingHandler, p));
        }

        // Sent once all purchases are added, with an empty message; an empty purchase list still
        // sends the catalog built in onProductsLoaded.
        PlatformUtils.sendInventoryMessage(
            billingHandler, providerCode, ResultCode.INVENTORY_SUCCESS, inventory, "", callback);
    }

    @Override
    public void onMessage(String errorMessage) {
        // This failure goes out as a purchase message, while the onInfo failure goes out as an
        // inventory message.
        Logger.info("[UDP] onGetPurchaseFailed");
        PlatformUtils.sendPurchaseMessage(
            billingHandler, providerCode, ResultCode.ERROR_SERVICE_UNAVAILABLE, null, errorMessage, callback);
    }

    @Override
    public void onPurchaseSuccess(Transaction purchaseData) {
        Logger.info("[UDP] onPurchaseSucceeded");
        showToast("Purchase succeed, you cleared the basic Sandbox testing requirements, " +
                "this is enough to release your first revision");

        PlatformUtils.sendPurchaseMessage(billingHandler, providerCode,
            ResultCode.PURCHASE_SUCCESS, storeAdapter.serializePurchase(purchaseData), "", callback);
    }

    @Override
    public void onPurchaseRestored(Transaction purchaseData) {
        Logger.info("[UDP] onConsumeSucceeded");
        showToast("Purchase successfully consumed");
        // Mirrors onPurchaseUpdated as a payment message, here with CONSUME_SUCCESS and an empty
        // error message.
        PlatformUtils.sendPaymentMessage(billingHandler, providerCode,
            ResultCode.CONSUME_SUCCESS, storeAdapter.serializePurchase(purchaseData), "", callback);
    }
}
