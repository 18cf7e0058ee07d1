/*
 * One product line used in express-charge requests and responses. It holds identifiers, a type and
 * subtype, display text, a quantity, a price kept as text, a currency, a thumbnail, a URL and an
 * enabled flag.
 */
package com.zenbevio.udp.udpsandbox.store.model;

import app.billing.common.http.HttpRequestBody;

public class Product extends HttpRequestBody {

    private String sku;
    private String id;
    private String type;
    private String subtype;
    private String title;
    private String description;
    private String name;
    /**
     * Starts at 1, so a product added without setQuantity counts as a single unit; setQuantity
     * accepts any int, including zero or negatives.
     */
    private int quantity = 1;
    /**
     * Kept as a string, so no rounding or numeric parsing happens here; a price of "0.99" stays
     * exactly that text.
     */
    private String price;
    private String thumbnail;
    private String currency;
    private String url;
    /**
     * A primitive boolean, so a product whose flag is never set reads as disabled.
     */
    private boolean enabled;

    public void setSku(String sku) { this.sku = sku; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public void setTitle(String title) { this.title = title; }

    public void setDescription(String description) {this.description = description; }

    public void setName(String name) {this.name = name; }

    public void setId(String id) { this.id = id; }

    public void setType(String type) { this.type = type; }

    public void setSubtype(String subtype) { this.subtype = subtype; }

    public void setPrice(String price) { this.price = price; }

    public void setQuantity(int quantity) { this.quantity = quantity; }

    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }

    public void setCurrency(String currency) { this.currency = currency; }

    public void setUrl(String url) { this.url = url; }

    /**
     * Only quantity begins with a non-default value; every string is null and enabled is false.
     */
    public Product(){

    }

    public String getSku() { return sku; }

    public String getTitle() {return title;}

    public String getDescription() { return description; }

    public String getName() { return name; }

    public String getId() { return id; }

    public String getType() { return type; }

    public String getSubtype() { return subtype; }

    public String getPrice() { return price; }

    public int getQuantity() { return quantity; }

    public String getThumbnail() { return thumbnail; }

    public String getCurrency() { return currency; }

    public String getUrl() { return url; }

    public boolean isEnabled() { return enabled; }

}
