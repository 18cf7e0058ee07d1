/*
 * Store operations of the sandbox. Each one except initialize reports its outcome through the
 * UdpCallback it is given, and confirmPurchase also takes a Context and the PurchaseInfo to show.
 */
package com.zenbevio.udp.udpsandbox;

import android.content.Context;

public interface UdpService {
    void initialize();
    void login(String userId, String playerType, String playerOfflineScope, UdpCallback callback);
    void queryProducts(String[] productIds, UdpCallback callback);
    void purchase(Transaction transaction, UdpCallback callback);
    void confirmPurchase(Context context, PurchaseInfo purchaseInfo, UdpCallback callback);
    void restorePurchases(UdpCallback callback);
}
