/*
 * Reasons store initialization fails, reported through TransactionListener.onInitializationError.
 */
package purchasing.store;

public enum InitializationError
{
    PurchasingUnavailable,
    NoProductsAvailable,
    AppNotKnown
}
