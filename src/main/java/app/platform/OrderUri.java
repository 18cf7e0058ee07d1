package app.platform;

import android.net.Uri;

/**
 * Builds and parses the URI strings that carry an order id and its payload.
 */

public class OrderUri {
    private static final String SCHEME = "unity";
    private static final String AUTHORITY = "unity3d.com";
    private static final String PAYLOAD_PARAM = "payload";
    private static final String ORDER_ID_PARAM = "cpOrderId";

    /**
     * Builds a URI holding the cpOrderId and, when given, the payload.
     *
     * @return String of the URI
     */
    public static String buildUri(String productIds, String gameOrderId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(OrderUri.SCHEME)
                .authority(OrderUri.AUTHORITY)
                .appendQueryParameter(OrderUri.ORDER_ID_PARAM, gameOrderId);
        if (productIds != null)
            builder.appendQueryParameter(OrderUri.PAYLOAD_PARAM, productIds);
        return builder.toString();
    }

    /**
     * Retrieves the cpOrderId from a given URI.
     *
     * @param uriString A URI to retrieve the cpOrderId from
     * @return String of the cpOrderId
     */
    public static String getOrderId(String uriString) {
        Uri uri = Uri.parse(uriString);
        // Throws on a URI with no scheme. Returns null for other schemes or a missing parameter.
        if (uri.getScheme().equalsIgnoreCase(OrderUri.SCHEME))
            return uri.getQueryParameter(OrderUri.ORDER_ID_PARAM);
        return null;
    }

    /**
     * Retrieves the payload from a given URI.
     *
     * @param uriString A URI to retrieve the payload from
     * @return String of the payload
     */
    public static String getPayload(String uriString) {
        Uri uri = Uri.parse(uriString);
        if (uri.getScheme().equalsIgnoreCase(OrderUri.SCHEME))
            return uri.getQueryParameter(OrderUri.PAYLOAD_PARAM);
        return null;
    }
}
