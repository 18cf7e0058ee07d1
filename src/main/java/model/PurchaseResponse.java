/*
 * Models a purchase reply as nested holders. The top level has a token, a signature, a success
 * flag, a result and a productInfo. The result is a ReceiptWrapper holding a Receipt, which has an
 * id and a ProductList whose entries are ProductEntry items with a sku and a name; productInfo is
 * a Reason carrying only a message. All nested types are static classes, so each can be created on
 * its own without a PurchaseResponse instance.
 */
package model;

import app.billing.common.json.JsonModel;

public class PurchaseResponse extends JsonModel {
    private String token;
    private String signature;

    private ReceiptWrapper result;
    private Reason productInfo;
    /**
     * Primitive boolean, so it reads false when never set, while every object field here reads
     * null.
     */
    private boolean success;

    public static class Reason extends JsonModel {
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public static class ProductList extends JsonModel {
        /**
         * Stored and returned as the same array reference; the setter makes no copy.
         */
        private PurchaseResponse.ProductEntry[] entries;

        public PurchaseResponse.ProductEntry[] getEntries() {
            return entries;
        }

        public void setEntries(PurchaseResponse.ProductEntry[] entries) {
            this.entries = entries;
        }
    }

    public static class ProductEntry extends JsonModel {
        private String sku;
        private String name;

        public String getName() {
            return name;
        }

        public String getSku() {
            return sku;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }
    }

    public static class Receipt extends JsonModel {
        private PurchaseResponse.ProductList items;
        private String id;

        public PurchaseResponse.ProductList getItems() {
            return items;
        }

        public String getId() {
            return id;
        }

        public void setItems(PurchaseResponse.ProductList items) {
            this.items = items;
        }

        public void setId(String id) {
            this.id = id;
        }
    }


    public static class ReceiptWrapper extends JsonModel {
        private PurchaseResponse.Receipt receipt;

        public PurchaseResponse.Receipt getReceipt() {
            return receipt;
        }

        public void setReceipt(PurchaseResponse.Receipt receipt) {
            this.receipt = receipt;
        }
    }

    public String getToken() {
        return token;
    }

    /**
     * Products are reached through getResult().getReceipt().getItems().getEntries(); any level
     * that was never set returns null, so each step needs a null check.
     */
    public PurchaseResponse.ReceiptWrapper getResult() {
        return result;
    }

    public Reason getProductInfo() {
        return productInfo;
    }

    public String getSignature() {
        return signature;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setResult(PurchaseResponse.ReceiptWrapper result) {
        this.result = result;
    }

    public void setProductInfo(Reason productInfo) {
        this.productInfo = productInfo;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
