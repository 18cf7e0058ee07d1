/*
 * Type that StoreApi.expressCharge casts the reply body to. It carries the charge, order and
 * transaction ids, two status strings, a redirect URL and the products.
 */
package com.zenbevio.udp.udpsandbox.store.model;

import app.billing.common.http.HttpRequestBody;

public class ExpressChargeResponse extends HttpRequestBody {

    /**
     * No field here has a default, so each stays null until its setter is called.
     */
    private String chargeId;
    private String orderId;
    private String transactionId;
    private String status;
    private String paymentStatus;
    private String redirectUrl;
    /**
     * Uses the same Product type as ExpressChargeRequest; getProducts returns this array itself,
     * not a copy.
     */
    private Product products[];

    public ExpressChargeResponse(){

    }

    public void setChargeId(String chargeId) { this.chargeId = chargeId; }

    public String getRedirectUrl() { return redirectUrl; }

    public String getStatus() { return status; }

    public String getPaymentStatus() { return paymentStatus; }

    public String getOrderId() { return orderId; }

    public Product[] getProducts() { return products; }

    public String getTransactionId() { return transactionId; }

    public String getChargeId() { return chargeId; }

    public void setRedirectUrl(String redirectUrl) { this.redirectUrl = redirectUrl; }

    public void setStatus(String status) { this.status = status; }

    public void setPaymentStatus(String paymentStatus) { this.paymentStatus = paymentStatus; }

    public void setOrderId(String orderId) { this.orderId = orderId; }

    public void setProducts(Product[] products) { this.products = products; }

    public void setTransactionId(String transactionId) { this.transactionId = transactionId; }
}
