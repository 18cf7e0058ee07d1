/*
 * Callback contract with three outcomes, each receiving a result code, a message and a payload
 * string.
 */
package app.billing;

public interface PurchaseCallback {
    void onSuccess(Integer resultCode, String message, String payload);
    void onFailure(Integer resultCode, String message, String payload);
    void onCancelled(Integer resultCode, String message, String payload);
}
