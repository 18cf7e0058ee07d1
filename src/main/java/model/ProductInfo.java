/*
 * Holds one product's store details: type, id, currency, localized title and description, a price
 * string, an availability flag, opaque store data and the raw product JSON. Every accessor returns
 * its field unchanged except getDescription, which reads its value out of productJson rather than
 * from a field.
 */
package model;

import app.billing.common.json.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product info container
 *
 */
public class ProductInfo extends JsonModel {
    private String productType;
    private String productId;
    private String currency;
    private String localizedDescription;
    private String localizedTitle;
    private String priceString;
    /**
     * Boxed Boolean, so isAvailable returns null when the flag was never set, and unboxing that
     * null into a boolean throws NullPointerException.
     */
    private Boolean available;
    private String storeData;
    private String productJson;

    public String getLocalizedDescription() {
        return localizedDescription;
    }

    /**
     * Parses productJson afresh on every call and reads its description key with optString, which
     * returns an empty string when the key is absent. A JSONException from malformed text is
     * swallowed, leaving null. E.g. {"description":"Gold"} gives Gold, {} gives an empty string,
     * and abc gives null.
     */
    public String getDescription() {
        String description = null;
        try {
            JSONObject jsonProduct = new JSONObject(productJson);
            description =  jsonProduct.optString("description");
        } catch (JSONException e) { }

        return description;
    }

    public String getStoreData() {
        return storeData;
    }

    public String getLocalizedTitle() {
        return localizedTitle;
    }

    public String getPriceString() {
        return priceString;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductJson() {
        return productJson;
    }

    public String getProductId() {
        return productId;
    }

    public String getCurrency() {
        return currency;
    }

    public Boolean isAvailable() {
        return available;
    }

    public void setLocalizedDescription(String localizedDescription) {
        this.localizedDescription = localizedDescription;
    }

    public void setLocalizedTitle(String localizedTitle) {
        this.localizedTitle = localizedTitle;
    }

    public void setPriceString(String priceString) {
        this.priceString = priceString;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public void setStoreData(String storeData) {
        this.storeData = storeData;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProductJson(String productJson) {
        this.productJson = productJson;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
