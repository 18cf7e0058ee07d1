/*
 * Purchase record built by UdpHelper.toPurchases and toTransaction and handed to the UdpCallback
 * purchase methods. It extends JsonModel. Both builders set email, name and orderId to an empty
 * string rather than leaving them null.
 */
package com.zenbevio.udp.udpsandbox;

import app.billing.common.json.JsonModel;

public class Transaction extends JsonModel {
    private String receiptId;
    private String currency;
    private String state;
    private String productId;
    private String userId;
    private String name;
    private String email;
    /**
     * A primitive double, so it reads 0.0 when never set.
     */
    private double amount;

    public String getReceiptId() {
        return receiptId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getState() {
        return state;
    }

    public String getProductId() {
        return productId;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public double getAmount() {
        return amount;
    }


    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }


    public void setState(String state) {
        this.state = state;
    }

    /**
     * Declared among the setters but used like any other field; set to an empty string by both
     * UdpHelper builders.
     */
    private String orderId;
    /**
     * Built by the UdpHelper builders as two values joined with no separator, for example 1.99 and
     * "USD" give "1.99USD".
     */
    private String priceLabel;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }


    public String getOrderId() {
        return orderId;
    }

    public String getPriceLabel() {
        return priceLabel;
    }
}
