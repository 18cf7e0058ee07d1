package app.billing;

/**
 * Callback for initialize operation
 */
public interface ResultCallback {
    /**
     * code may be null since it is boxed; extras carries data from init.
     */
    void onResult(Integer code, String message, SdkParams extras);
}
