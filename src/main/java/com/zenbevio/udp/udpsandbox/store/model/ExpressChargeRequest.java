/*
 * Order body that StoreApi.expressCharge posts as JSON. It carries an order id, a description and
 * a product array, plus locale, currency, country and sandbox settings.
 */
package com.zenbevio.udp.udpsandbox.store.model;

import app.billing.common.http.HttpRequestBody;

public class ExpressChargeRequest extends HttpRequestBody {

    private String orderId;
    /**
     * Defaults apply unless a setter replaces them: en-US, USD, US, and sandbox on.
     */
    private String locale = "en-US";
    private String currency = "USD";
    private String country = "US";
    private String description;
    /**
     * Null until setProducts is called. The setter stores the caller's array itself, so later
     * changes to that array show up in this request, and getProducts hands back the same array.
     */
    private Product products[];
    private boolean sandbox = true;

    public ExpressChargeRequest(){

    }

    public void setSandbox(boolean sandbox) { this.sandbox = sandbox; }
    public void setCountry(String country) { this.country = country; }

    public String getCountry() { return country; }

    public String getOrderId() { return orderId; }

    public String getCurrency() { return currency; }

    public String getDescription() { return description; }

    public String getLocale() { return locale; }

    public Product[] getProducts() { return products; }

    public boolean isSandbox() { return sandbox; }

    public void setOrderId(String orderId) { this.orderId = orderId; }

    public void setCurrency(String currency) { this.currency = currency; }

    public void setDescription(String desc) { this.description = desc; }

    public void setLocale(String locale) { this.locale = locale; }

    public void setProducts(Product[] products) { this.products = products; }

}
