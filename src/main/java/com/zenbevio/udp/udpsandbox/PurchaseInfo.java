/*
 * Holds the title, description, price text and SKU of a purchase for UdpService.confirmPurchase;
 * being Serializable, it can be put into an Intent extra or a Bundle.
 */
package com.zenbevio.udp.udpsandbox;

import java.io.Serializable;

public class PurchaseInfo implements Serializable {

    private String title;
    private String description;
    private String priceText;
    private String sku;

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPriceText() {
        return priceText;
    }

	public void setSku(String sku) {
		this.sku = sku;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	public void setDescription(String description) {
		this.description = description;
	}

	public void setPriceText(String priceText) {
		this.priceText = priceText;
	}
}
