/*
 * Body that StoreApi.consumePurchase posts as JSON, naming a product and its purchase token.
 */
package com.zenbevio.udp.udpsandbox.store.model;

import app.billing.common.http.HttpRequestBody;

public class PurchaseRequest extends HttpRequestBody {

    private String purchaseToken;
    private String productId;

    /**
     * The argument order is productId then purchaseToken, the reverse of the field declarations.
     * Because both are strings, swapping them still compiles.
     */
    public PurchaseRequest(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() { return purchaseToken; }

    public String getProductId() { return productId; }

    public void setPurchaseToken(String token) { this.purchaseToken = token; }

    public void setProductId(String id) { this.productId = id; }
}
