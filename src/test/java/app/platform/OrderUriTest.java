/*
 * Round-trips an order id and a payload through OrderUri.buildUri and its getters. A payload
 * containing a space and "&" must come back unchanged, and a null payload must read back as null.
 * A URI of another scheme gives null for both values, even though it has cpOrderId and payload
 * keys.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderUriTest {
    @Test
    public void builtUriGivesBackOrderIdAndPayload() {
        String uri = OrderUri.buildUri("gem100 & more", "order-1");

        assertEquals("order-1", OrderUri.getOrderId(uri));
        assertEquals("gem100 & more", OrderUri.getPayload(uri));
        assertNull(OrderUri.getPayload(OrderUri.buildUri(null, "order-1")));
    }

    @Test
    public void uriOfAnotherSchemeGivesNull() {
        String uri = "https://unity3d.com?cpOrderId=order-1&payload=p";

        assertNull(OrderUri.getOrderId(uri));
        assertNull(OrderUri.getPayload(uri));
    }
}
