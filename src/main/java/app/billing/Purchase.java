/*
 * Represents one purchase as a record built through the nested Builder, which takes the product id
 * and game order id up front and collects optional fields with chained setters before build copies
 * them into a new Purchase. Setters on Purchase itself allow later changes. toJson serializes the
 * record including store and order query token, never the signature, and drops fields that are
 * null.
 */
package app.billing;

import app.billing.common.ItemType;
import app.billing.common.Logger;
import app.billing.common.http.HttpRequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase extends HttpRequestBody {
    private String developerPayload;
    private String gameOrderId;
    /**
     * Defaults to inapp so a purchase built without setItemType still serializes an item type.
     */
    private String itemType = ItemType.inapp.name();
    private String productId;
    private String signature;
    private String orderQueryToken;


    private String store;

    /**
     * Leaves every field but itemType null; only the Builder path sets product and order ids at
     * construction.
     */
    @Deprecated
    public Purchase() {
    }

    /**
     * Copies each builder field at build time, so later builder calls do not affect this instance.
     */
    public Purchase(Builder builder) {
        this.productId = builder.productId;
        this.gameOrderId = builder.gameOrderId;
        this.developerPayload = builder.developerPayload;
        this.itemType = builder.itemType;
        this.signature = builder.signature;
        this.orderQueryToken = builder.orderQueryToken;
        this.store = builder.store;
    }

    public Purchase setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    //=================================================================================
    // Serialization
    //=================================================================================


    public String toJson() {
        JSONObject values = new JSONObject();
        // A JSONException partway through is logged and the fields put so far are still returned,
        // so the result is always a JSON object string, possibly incomplete.
        try {
            values.put("itemType", itemType);
            values.put("productId", productId);
            values.put("gameOrderId", gameOrderId);
            values.put("orderQueryToken", orderQueryToken);
            values.put("developerPayload", developerPayload);
            values.put("store", store);
        } catch (JSONException e) {
            Logger.error("Assemble purchaseInfo JSON error: " + e.getMessage());
        }
        return values.toString();
    }

    //=================================================================================
    // Getters
    //=================================================================================

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public String getItemType() {
        return itemType;
    }

    public String getOrderQueryToken() {
        return orderQueryToken;
    }

    public String getProductId() {
        return productId;
    }

    public String getStore() {
        return store;
    }

    public String getSignature() {
        return this.signature;
    }

    //=================================================================================
    // Setters
    //=================================================================================

    public Purchase setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
        return this;
    }

    public Purchase setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
        return this;
    }

    public Purchase setItemType(String itemType) throws IllegalArgumentException {
        // Unlike Builder.setItemType, this normalizes the value: "IAP" and "SUBS" are stored as
        // "inapp" and "subs".
        this.itemType = ItemType.parse(itemType);
        return this;
    }

    public Purchase setOrderQueryToken(String orderQueryToken) {
        this.orderQueryToken = orderQueryToken;
        return this;
    }

    public Purchase setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public Purchase setStore(String store) {
        this.store = store;
        return this;
    }


    //=================================================================================
    // Builder
    //=================================================================================

    public static class Builder {
        /**
         * Mirrors the Purchase fields; itemType starts as inapp, everything else null until set.
         */
        private String developerPayload;
        private String gameOrderId;
        private String itemType = ItemType.inapp.name();
        private String orderQueryToken;
        private String productId;
        private String signature;

        private String store;

        /**
         * Argument order is product id first, then game order id.
         */
        public Builder(String productId, String gameOrderId) {
            this.gameOrderId = gameOrderId;
            this.productId = productId;
        }

        /**
         * Each call returns a fresh Purchase, so one builder can produce several with the same
         * values.
         */
        public Purchase build() {
            return new Purchase(this);
        }

        public Builder setDeveloperPayload(String developerPayload) {
            this.developerPayload = developerPayload;
            return this;
        }

        public Builder setItemType(String itemType) {
            // Checks case-insensitively against inapp and subs, rejecting IAP, and throws
            // IllegalArgumentException before any assignment; a null value fails with
            // NullPointerException at equalsIgnoreCase.
            final boolean isValidType =
                    itemType.equalsIgnoreCase(ItemType.inapp.name())
                            || itemType.equalsIgnoreCase(ItemType.subs.name());
            if (!isValidType) {
                throw new IllegalArgumentException("ItemType must be either inapp or subs");
            }
            // The input keeps its original case, so "SUBS" stays "SUBS" and reaches toJson
            // unchanged.
            this.itemType = itemType;
            return this;
        }

        public Builder setOrderQueryToken(String orderQueryToken) {
            this.orderQueryToken = orderQueryToken;
            return this;
        }

        public Builder setStore(String store) {
            this.store = store;
            return this;
        }


        public Builder setSignature(String signature) {
            this.signature = signature;
            return this;
        }
    } // End Builder
}
