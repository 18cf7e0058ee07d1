/*
 * Type that StoreApi.getPurchaseHistories casts its reply to: an array of Purchase entries and a
 * count. Each Purchase records ids for the purchase, order and product, along with a state, a
 * name, a description, a currency and a consumable flag. It holds the price both as a double and
 * as display text.
 */
package com.zenbevio.udp.udpsandbox.store.model;

import app.billing.common.http.HttpRequestBody;

public class PurchaseHistory extends HttpRequestBody {
    private Purchase[] purchases;
    /**
     * Set independently of purchases; nothing here keeps it equal to purchases.length.
     */
    private int count;

    public Purchase[] getPurchases() { return purchases; }

    public int getCount() { return count; }

    public void setPurchases(Purchase[] purchases) { this.purchases = purchases; }

    public void setCount(int count) { this.count = count; }

    /**
     * A static nested type, so entries can exist without an outer PurchaseHistory.
     */
    public static class Purchase extends HttpRequestBody {
        private String id;
        private String orderId;
        private String productId;
        private String state;
        /**
         * The price is held twice, as a double for arithmetic that starts at 0.0 and as
         * priceString for display; setting one leaves the other unchanged.
         */
        private double price;
        private String priceString;
        private String name;
        private String description;
        private String currency;
        /**
         * A primitive boolean, so an entry whose flag is never set reads as not consumable.
         */
        private boolean consumable;

        public double getPrice() { return price; }

        public String getCurrency() { return currency; }

        public String getDescription() { return description; }

        public String getName() { return name; }

        public String getPriceString() { return priceString; }

        public String getState() { return state; }

        public String getProductId() { return productId; }

        public String getOrderId() { return orderId; }

        public String getId() { return id; }

        public boolean isConsumable() { return consumable; }

        public void setDescription(String description) { this.description = description; }

        public void setName(String name) { this.name = name; }

        public void setPriceString(String priceString) { this.priceString = priceString; }

        public void setState(String state) { this.state = state; }

        public void setProductId(String productId) { this.productId = productId; }

        public void setOrderId(String orderId) { this.orderId = orderId; }

        public void setId(String id) { this.id = id; }

        public void setPrice(double price) { this.price = price; }

        public void setCurrency(String currency) { this.currency = currency; }

        public void setConsumable(boolean consumable) { this.consumable = consumable; }
    }

}
