/*
 * Immutable product details supplied by a store: price text, title, description, currency code and
 * numeric price. Only the price text is normalized; the other fields are stored as given and may
 * be null.
 */
package purchasing.store;

import java.math.BigDecimal;

public class ProductMetadata
{
    public final String localizedPriceString;
    public final String localizedTitle;
    public final String localizedDescription;
    public final String isoCurrencyCode;
    public final BigDecimal localizedPrice;

    public ProductMetadata(String localizedPriceString, String localizedTitle, String localizedDescription, String isoCurrencyCode, BigDecimal localizedPrice)
    {
        // A null price text becomes "", so this field is never null. For example, passing null
        // makes toString show an empty localizedPriceString.
        this.localizedPriceString = localizedPriceString == null ? "" : localizedPriceString;
        this.localizedTitle = localizedTitle;
        this.localizedDescription = localizedDescription;
        this.isoCurrencyCode = isoCurrencyCode;
        this.localizedPrice = localizedPrice;
    }

    @Override
    public String toString()
    {
        return "{ProductMetadata: localizedPriceString = " + this.localizedPriceString + ", localizedTitle = " + this.localizedTitle + ", localizedDescription = " + this.localizedDescription + ", isoCurrencyCode = " + this.isoCurrencyCode + ", localizedPrice = " + this.localizedPrice  + ", }";
    }
}
