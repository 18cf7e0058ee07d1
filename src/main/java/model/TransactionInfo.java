/*
 * Mutable record of one transaction: ids for the transaction and the order, receipt data, status,
 * currency and a creation time. The strings pass through their accessors unchanged, while the
 * creation time is a boxed Long, so an unset value can be told apart from zero.
 */
package model;

import app.billing.common.json.JsonModel;

public class TransactionInfo extends JsonModel {
    private String transactionId;
    private Long createdAt;
    private String orderId;
    private String receiptData;
    private String status;
    private String currency;

    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Null when createdAt was never set or absent from the parsed answer.
     */
    public Long getCreatedAt() {
        return createdAt;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getReceiptData() {
        return receiptData;
    }

    public String getStatus() {
        return status;
    }

    public String getCurrency() {
        return currency;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Takes a primitive long that is boxed on assignment, so once a time is set this setter cannot
     * put null back.
     */
    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReceiptData(String receiptData) {
        this.receiptData = receiptData;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
