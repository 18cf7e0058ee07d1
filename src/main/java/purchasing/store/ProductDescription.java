/*
 * Immutable description of one product as a store reports it: store-specific id, metadata, receipt
 * and transaction id. toString prints every field, the receipt included, in braces for logging.
 * The metadata appears through ProductMetadata.toString.
 */
package purchasing.store;

public class ProductDescription
{
    public final String storeSpecificId;
    public final ProductMetadata metadata;
    public final String receipt;
    public final String transactionId;

    public ProductDescription(String storeSpecificId, ProductMetadata metadata, String receipt, String transactionId)
    {
        this.storeSpecificId = storeSpecificId;
        this.metadata = metadata;
        this.receipt = receipt;
        this.transactionId = transactionId;
    }

    @Override
    public String toString()
    {
        return "{ProductDescription: storeSpecificId = " + this.storeSpecificId + ", metadata = " + this.metadata + ", receipt = " + this.receipt + ", transactionId = " + this.transactionId + ", }";
    }
}
