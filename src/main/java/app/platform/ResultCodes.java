/*
 * Message what codes; BillingHandler.handleMessage handles CODE_INIT, CODE_PURCHASE, CODE_CONSUME
 * and CODE_INVENTORY, with no case for the other three.
 */
package app.platform;

public class ResultCodes {
    public static final int CODE_INIT = 1000;
    public static final int CODE_PURCHASE = 3000;
    public static final int CODE_CONSUME = 6000;
    public static final int CODE_INVENTORY = 7000;
    public static final int CODE_SETUP = 9000;
    public static final int CODE_RETRY = 9001;
    public static final int CODE_CLOSE = 9002;
}
