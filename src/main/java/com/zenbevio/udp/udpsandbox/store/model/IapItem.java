/*
 * One in-app item, as listed in the ProductList that StoreApi.getIapItems returns. It holds
 * identifiers, display text, an image URL, an active flag and a nested localized text.
 */
package com.zenbevio.udp.udpsandbox.store.model;

import app.billing.common.http.HttpRequestBody;

public class IapItem extends HttpRequestBody {

    private String productId;
    private String sku;
    private String name;
    private String description;
    private String category;
    private String imageUrl;
    /**
     * A Boolean object rather than a primitive, so setActive can make it null; it starts as true.
     */
    private Boolean active = true;
    /**
     * Null until setLocalizedText is called, so a chained getLocalizedText().getText() needs a
     * null check first.
     */
    private LocalizedText localizedText;
    public IapItem(){

    }

    public void setLocalizedText(LocalizedText localizedText) {
        this.localizedText = localizedText;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() { return imageUrl; }

    public String getDescription() { return description; }

    public String getCategory() { return category; }

    public String getSku() { return sku; }

    public LocalizedText getLocalizedText() { return localizedText; }

    public String getProductId() { return productId; }

    public String getName() { return name; }

    public Boolean getActive() { return active; }

    public void setActive(Boolean active) { this.active = active; }

    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public void setDescription(String description) {this.description = description; }

    public void setCategory(String category) { this.category = category; }

    public void setSku(String sku) { this.sku = sku; }

    /**
     * Nested body type wrapping a single text string; because it is static, it can be created
     * without an IapItem.
     */
    public static class LocalizedText extends HttpRequestBody {

        private String text;

        public String getText() { return text; }

        public void setText(String text) { this.text = text; }

    }

}
