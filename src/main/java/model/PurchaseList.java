/*
 * Holds an array of PurchaseResponse; the setter stores, and the getter returns, that same array
 * reference.
 */
package model;

import app.billing.common.json.JsonModel;

public class PurchaseList extends JsonModel {
    private PurchaseResponse[] purchases;

    public PurchaseResponse[] getPurchases() {
        return purchases;
    }

    public void setPurchases(PurchaseResponse[] purchases) {
        this.purchases = purchases;
    }
}
