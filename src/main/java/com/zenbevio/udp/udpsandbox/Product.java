/*
 * Plain data holder for one store item, filled by UdpHelper.toProduct from an IapItem and
 * delivered through UdpCallback.onProductsLoaded, with no checks on any value.
 */
package com.zenbevio.udp.udpsandbox;

public class Product {
	private String currency;
	private String description;
	private String title;
	/**
	 * Null unless a currency was found, in which case it is the unscaled price followed by the
	 * currency code.
	 */
	private String localizedPrice;
	/**
	 * The price scaled by Units.microsPerUnit; it stays 0 when no price is found in the item
	 * description.
	 */
	private long priceMicros;
	private String id;
	private String type;
	private String period;
	/**
	 * Boxed, so it reads null until setAvailable is called.
	 */
	private Boolean available;

	public String getCurrency() {
		return currency;
	}

	public String getDescription() {
		return description;
	}

	public String getTitle() {
		return title;
	}

	public String getLocalizedPrice() {
		return localizedPrice;
	}

	public long getPriceMicros() {
		return priceMicros;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getPeriod() {
		return period;
	}

	public Boolean getAvailable() {
		return available;
	}

	public void setAvailable(Boolean available) {
		this.available = available;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setLocalizedPrice(String localizedPrice) {
		this.localizedPrice = localizedPrice;
	}

	public void setPriceMicros(long priceMicros) {
		this.priceMicros = priceMicros;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setPeriod(String period) {
		this.period = period;
	}
}
