/*
 * Query criteria for StoreApi.getPurchaseHistories, which converts an instance with toQueryParams
 * and then adds a token entry.
 */
package com.zenbevio.udp.udpsandbox.store.model;

import app.billing.common.http.HttpRequestBody;

public class OrderRequest extends HttpRequestBody {

    private String orderId;
    private String playerId;
    /**
     * A fresh request carries quantity 0, expiresAt 0 and sandbox false unless set; orderId and
     * currency start null.
     */
    private int quantity = 0;
    private long expiresAt = 0;
    private boolean sandbox = false;
    private String currency;

    /**
     * The player id is the only value required at construction; every other field keeps its
     * default until a setter runs.
     */
    public OrderRequest(String playerId){
        this.playerId = playerId;
    }

    //Getters
    public String getPlayerId() { return playerId; }

    public String getCurrency() {return currency; }

    public int getQuantity() {return quantity;}

    public long getExpiresAt() {return expiresAt;}

    public String getOrderId() {return orderId;}
    public boolean isSandbox(){return sandbox;}
    //Setters
    public void setPlayerId(String playerId) { this.playerId = playerId; }

    public void setCurrency(String currency) { this.currency = currency; }

    public void setSandbox(boolean b) {this.sandbox = b; }
    public void setQuantity(int quantity) {this.quantity = quantity; }

    public void setExpiresAt(long expires) {this.expiresAt = expires; }

    public void setOrderId(String orderId) {this.orderId = orderId; }
}
