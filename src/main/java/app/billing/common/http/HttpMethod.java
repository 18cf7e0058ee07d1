package app.billing.common.http;

/**
 * The HTTP methods the clients send.
 */
public enum HttpMethod {
    /**
     * These are the only two methods; execute passes name() to setRequestMethod.
     */
    GET,
    POST
}
