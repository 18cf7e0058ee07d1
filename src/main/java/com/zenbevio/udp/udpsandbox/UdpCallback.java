/*
 * Listener passed to each UdpService call to receive its outcome. onPurchaseUpdated and
 * onPurchaseResult carry an error message next to the transaction, while onInfo, onMessage and
 * onError carry text alone.
 */
package com.zenbevio.udp.udpsandbox;

import java.util.List;

public interface UdpCallback {
    void onTokenReceived(String token);
    void onPurchasesLoaded(List<Transaction> transactions);
    void onProductsLoaded(List<Product> products);
    void onPurchaseUpdated(String errorMessage, Transaction transaction);
    void onPurchaseSuccess(Transaction transaction);
    void onPurchaseRestored(Transaction transaction);
    void onPurchaseResult(String errorMessage, Transaction transaction);
    void onInfo(String errorMessage);
    void onMessage(String message);
    void onError(String error);
}
