/*
 * Type that StoreApi.getIapItems casts its reply to: an array of IapItem plus a count, each stored
 * and returned as given.
 */
package com.zenbevio.udp.udpsandbox.store.model;

import app.billing.common.http.HttpRequestBody;

public class ProductList extends HttpRequestBody {
    private IapItem[] items;
    /**
     * Set separately from items; nothing here keeps it equal to items.length.
     */
    private int count;


    public ProductList(){

    }

    public IapItem[] getItems() { return items; }

    public int getCount() { return count; }

    public void setItems(IapItem[] items) { this.items = items; }

    public void setCount(int count) { this.count = count; }
}
