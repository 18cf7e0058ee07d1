/*
 * Kinds of product; JSON "type" values map to these by exact name.
 */
package purchasing.store;

public enum ProductType
{
    Consumable,
    NonConsumable,
    Subscription
}
