/*
 * Reasons a purchase fails; FailureJson.toFailureJson puts the chosen constant under the "reason"
 * key.
 */
package purchasing.store;

/**
 * Purchase failure reasons
 */
public enum FailureReason {
    BillingUnavailable,
    ExistingPurchasePending,
    ItemUnavailable,
    SignatureInvalid,
    UserCancelled,
    PaymentDeclined,
    DuplicateTransaction,
    Unknown
}
