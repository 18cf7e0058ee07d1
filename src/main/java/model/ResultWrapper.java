/*
 * Pairs a boxed Integer code with an array of ProductInfo; both are stored and returned as given,
 * and the code reads null, not zero, when unset.
 */
package model;

import app.billing.common.json.JsonModel;

public class ResultWrapper extends JsonModel {
    private Integer code;
    private ProductInfo[] products;

    public ProductInfo[] getProducts() {
        return products;
    }

    public Integer getCode() {
        return code;
    }

    public void setProducts(ProductInfo[] products) {
        this.products = products;
    }

    public void setCode(Integer code) {
        this.code = code;
    }
}
