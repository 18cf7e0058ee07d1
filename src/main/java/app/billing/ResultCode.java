package app.billing;

/**
 * SUCCESS and the success codes of each operation share the value 0, so callers cannot tell
 * them apart by code.
 */
public class ResultCode {
    public static final Integer SUCCESS = 0;
    public static final Integer PURCHASE_SUCCESS = SUCCESS;
    public static final Integer CONSUME_SUCCESS = SUCCESS;

    /**
     * The error codes are negative and are grouped by hundreds for each category.
     */
    public static final Integer ERROR_UNKNOWN = -100;
    public static final Integer ERROR_CANCELLED = -101;

    public static final Integer INVENTORY_SUCCESS = SUCCESS;
    public static final Integer ERROR_PRODUCT_NOT_FOUND = -300;
    public static final Integer ERROR_PAYMENT_INVALID = -301;
    public static final Integer ERROR_PAYMENT_PENDING = -302;

    public static final Integer ERROR_NETWORK = -600;

    public static final Integer ERROR_SERVICE_UNAVAILABLE = -700;

    public static final Integer ERROR_INTERNAL = -999;
}
