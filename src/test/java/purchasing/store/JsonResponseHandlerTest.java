/*
 * Tests the JSON side of the purchasing store. JsonResponseHandler's String overloads parse
 * product JSON into ProductDefinition before calling the typed callbacks. An unknown type or
 * missing fields raise exceptions. FailureJson builds a failure object, HandlerScheduler runs
 * tasks on the main looper after a delay, and SafeJsonObject turns JSONException into an unchecked
 * exception.
 */
package purchasing.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonResponseHandlerTest {
    /** The store's caller: records what the typed callbacks get. */
    static class Recorder extends JsonResponseHandler {
        final List<String> calls = new ArrayList<>();

        /**
         * A null definition prints as "null", and any other prints as id/storeSpecificId/type, so
         * one string shows all three parsed fields.
         */
        private static String describe(ProductDefinition p) {
            return p == null ? "null" : p.id + "/" + p.storeSpecificId + "/" + p.type;
        }

        /**
         * Records one entry per received product.
         */
        public void onProductsReceived(List<ProductDefinition> products) {
            for (ProductDefinition p : products) {
                calls.add("received " + describe(p));
            }
        }

        public void onPurchaseSucceeded(ProductDefinition product, String receipt) {
            calls.add("succeeded " + describe(product) + " " + receipt);
        }

        public void onPurchaseFailed(ProductDefinition product, String error) {
            calls.add("failed " + describe(product) + " " + error);
        }

        /**
         * Acknowledgements are ignored, because no test here checks them.
         */
        public void onPurchaseAcknowledged(ProductDefinition product) {
        }
    }

    private static final String GEMS = "{\"id\":\"gems\",\"storeSpecificId\":\"gem100\",\"type\":\"Consumable\"}";

    @Test
    public void storeStringsBecomeProductDefinitions() {
        Recorder recorder = new Recorder();

        // onProductsUnavailable is given a JSON array string, and the test expects both products
        // to reach onProductsReceived in order.
        recorder.onProductsUnavailable("[" + GEMS + ",{\"id\":\"vip\",\"storeSpecificId\":\"vip\",\"type\":\"Subscription\"}]");
        recorder.onPurchaseSucceeded(GEMS, "receipt");
        // The cast picks the String overload, since a bare null would fit more than one overload.
        // A null product string must come through as a null definition.
        recorder.onPurchaseFailed((String) null, "error");

        assertEquals(List.of("received gems/gem100/Consumable", "received vip/vip/Subscription",
                "succeeded gems/gem100/Consumable receipt", "failed null error"), recorder.calls);
    }

    @Test
    public void unknownTypeOrBrokenJsonThrows() {
        try {
            // A type that is not a known product type, here "Gift", must throw
            // IllegalArgumentException.
            new Recorder().onPurchaseSucceeded("{\"id\":\"a\",\"storeSpecificId\":\"a\",\"type\":\"Gift\"}", "r");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // A definition without storeSpecificId or type must throw a RuntimeException whose
            // cause is the JSONException.
            new Recorder().onPurchaseFailed("{\"id\":\"a\"}", "e");
            fail();
        } catch (RuntimeException expected) {
            assertTrue(expected.getCause() instanceof JSONException);
        }
    }

    @Test
    public void failureJsonNamesProductReasonAndMessage() {
        // The expected text fixes the key order as productId, reason, message.
        assertEquals("{\"productId\":\"gem100\",\"reason\":\"UserCancelled\",\"message\":\"closed\"}",
                FailureJson.toFailureJson("gem100", FailureReason.UserCancelled, "closed"));
    }

    @Test
    public void handlerSchedulerRunsTheTaskOnTheMainLooperAfterItsDelay() {
        boolean[] ran = new boolean[1];
        // The one-element array lets the lambda record a result. It is set only if the task runs
        // on the main looper.
        new HandlerScheduler().schedule(() -> ran[0] = Looper.myLooper() == Looper.getMainLooper(), 500);

        // 499 ms is one short of the 500 ms delay, so nothing may have run. One more millisecond
        // reaches 500 and the task runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertFalse(ran[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(ran[0]);
    }

    @Test
    public void safeJsonObjectWrapsJsonException() {
        try {
            // org.json rejects NaN with a JSONException, which SafeJsonObject must rethrow as a
            // RuntimeException with that cause.
            new SafeJsonObject().put("price", Double.NaN);
            fail();
        } catch (RuntimeException expected) {
            assertTrue(expected.getCause() instanceof JSONException);
        }
        // Putting null leaves no value under the key, so opt returns null instead of throwing.
        assertNull(new SafeJsonObject().put("k", (Object) null).opt("k"));
    }
}
