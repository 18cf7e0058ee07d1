/*
 * Drives UdpStore's static API against the StoreHarness server. The tests cover initialization
 * with right and wrong credentials, listing products, buying by confirming and pressing, listing
 * held purchases, consuming one or many, cancelling, and the license check. Callbacks land in a
 * Calls recorder and are read back with await(n), and the payloads are JSON strings that the
 * helpers parse. Every test except the error-message one calls initialize first, because after a
 * failed initialize fetchProducts answers "Please initialize first".
 */
package app.billing;

import static app.billing.StoreHarness.APP_ID;
import static app.billing.StoreHarness.APP_SECRET;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.billing.StoreHarness.Call;
import app.billing.StoreHarness.Calls;
import app.billing.common.http.HttpRequestBody;
import com.zenbevio.udp.udpsandbox.UdpHelper;

@RunWith(RobolectricTestRunner.class)
public class UdpStoreTest {
    /**
     * Each test gets a new harness from start, and stop shuts down that harness's server
     * afterwards.
     */
    private StoreHarness store;

    @Before
    public void start() throws Exception {
        store = new StoreHarness();
    }

    @After
    public void stop() {
        store.server.stop();
    }

    /**
     * Lists products for the given ids and returns the parsed payload, failing unless the first
     * callback is onSuccess with SUCCESS. Called with no ids it passes an empty array, and
     * confirmPurchasesConsumesEachPurchase expects that call to still return both bought
     * purchases.
     */
    private JSONObject inventory(String... productIds) throws Exception {
        Calls calls = new Calls();
        UdpStore.fetchProducts(productIds, calls);
        Call call = calls.await(1);
        assertEquals("onSuccess", call.method);
        assertEquals(ResultCode.SUCCESS, call.code);
        return new JSONObject((String) call.payload);
    }

    /**
     * press(true) is called after confirmPurchase has started and before the result is awaited,
     * because the purchase waits on that press. The assertion message carries the received Call,
     * so a failed buy shows which callback arrived instead.
     */
    private JSONObject buy(String productId, String gameOrderId, String payload) throws Exception {
        Calls calls = new Calls();
        UdpStore.confirmPurchase(new Purchase.Builder(productId, gameOrderId).setDeveloperPayload(payload).build(), calls);
        store.press(true);
        Call call = calls.await(1);
        assertEquals("onCancelled " + call, ResultCode.SUCCESS, call.code);
        return new JSONObject((String) call.payload);
    }

    /**
     * getJSONArray throws JSONException when the inventory has no "purchases" key, so this helper
     * also checks that the key is present.
     */
    private static List<Purchase> purchases(JSONObject inventory) throws Exception {
        List<Purchase> purchases = new ArrayList<>();
        JSONArray list = inventory.getJSONArray("purchases");
        for (int i = 0; i < list.length(); i++) {
            purchases.add((Purchase) HttpRequestBody.fromJson(Purchase.class, list.getJSONObject(i)));
        }
        return purchases;
    }

    @Test
    public void wrongSecretFailsInitializeWithTheServersMessageAndStoreStaysUnavailable() throws Exception {
        Call init = store.initialize(APP_ID, "wrong");
        assertEquals(ResultCode.ERROR_UNKNOWN, init.code);
        assertEquals("Invalid client id or secret", init.message);

        // The failed initialize is not retried, so this listing runs against a store that never
        // logged in.
        Calls calls = new Calls();
        UdpStore.fetchProducts(new String[]{"gem100"}, calls);
        Call call = calls.await(1);
        assertEquals("onSuccess", call.method);
        assertEquals(ResultCode.ERROR_SERVICE_UNAVAILABLE, call.code);
        assertEquals("Please initialize first", call.message);
        // The requested ids come back inside the payload as the single text "[gem100]", not as a
        // JSON array.
        assertEquals("[gem100]", new JSONObject((String) call.payload).getString("productIds"));
    }

    @Test
    public void initializeLogsInRefreshesTheCatalogAndReportsInit() throws Exception {
        Call init = store.initialize(APP_ID, APP_SECRET);
        assertEquals("onResult", init.method);
        assertEquals(ResultCode.SUCCESS, init.code);
        assertEquals("", init.message);
        assertNotNull(init.payload);

        // the catalog refresh logs in as the app, the init report reaches the server
        StoreHarness.await(() -> store.server.received("/v1/oauth2/token").stream().anyMatch(b -> b.contains("playerId=" + APP_ID))
                && !store.server.received("/v1/login-attempts/init").isEmpty());
        // The first init report posted must carry the client id "UDP Sandbox".
        JSONObject report = new JSONObject(store.server.received("/v1/login-attempts/init").get(0));
        assertEquals("UDP Sandbox", report.getString("clientId"));
    }

    @Test
    public void anErrorWithNoTextGivesNoMessage() {
        assertNull(UdpHelper.getErrorMessage(new IllegalStateException()));
    }

    @Test
    public void fetchProductsListsTheCatalog() throws Exception {
        store.initialize(APP_ID, APP_SECRET);

        JSONObject inventory = inventory("gem100", "coins500");

        // Two ids were requested, so exactly two products must come back.
        JSONArray products = inventory.getJSONArray("products");
        assertEquals(2, products.length());
        // Each product is matched by its productId rather than its position, so the order the
        // catalog returns them in does not matter.
        for (int i = 0; i < 2; i++) {
            JSONObject product = products.getJSONObject(i);
            boolean gems = product.getString("productId").equals("gem100");
            assertEquals(gems ? "100 Gems" : "500 Coins", product.getString("title"));
            assertEquals(gems ? "1.99USD" : "4.99USD", product.getString("price"));
            assertEquals("USD", product.getString("currency"));
        }
        // Nothing has been bought yet, so the held-purchase list must be empty.
        assertEquals(0, inventory.getJSONArray("purchases").length());
    }

    @Test
    public void boughtPurchaseIsListedUntilItIsConsumed() throws Exception {
        store.initialize(APP_ID, APP_SECRET);

        JSONObject bought = buy("gem100", "order-1", "payload-1");
        assertEquals("gem100", bought.getString("productId"));
        assertEquals("order-1", bought.getString("gameOrderId"));
        assertEquals("payload-1", bought.getString("developerPayload"));

        // The purchase is listed under its product id "gem100" right after the buy.
        List<Purchase> held = purchases(inventory("gem100"));
        assertEquals(1, held.size());
        assertEquals("gem100", held.get(0).getProductId());

        // The consume is given the Purchase read back from the listing, not the one that was built
        // for the buy. The empty listing checked at the end is what shows the consume took effect.
        Calls consumed = new Calls();
        UdpStore.purchase(held.get(0), consumed);
        Call call = consumed.await(1);
        assertEquals("onFailure", call.method);
        assertEquals(ResultCode.SUCCESS, call.code);
        assertEquals("gem100", new JSONObject((String) call.payload).getString("productId"));

        assertTrue(purchases(inventory("gem100")).isEmpty());
    }

    @Test
    public void confirmPurchasesConsumesEachPurchase() throws Exception {
        store.initialize(APP_ID, APP_SECRET);
        buy("gem100", "order-1", "");
        buy("coins500", "order-2", "");
        // Both buys, "order-1" and "order-2", must show up together in one unfiltered listing.
        List<Purchase> held = purchases(inventory());
        assertEquals(2, held.size());

        Calls consumed = new Calls();
        // Both purchases go in one call, and one callback is expected per purchase, read as
        // await(1) and await(2).
        UdpStore.confirmPurchases(held, consumed);
        for (int n = 1; n <= 2; n++) {
            assertEquals("onFailure", consumed.await(n).method);
            assertEquals(ResultCode.SUCCESS, consumed.await(n).code);
        }
        assertTrue(purchases(inventory()).isEmpty());
    }

    @Test
    public void cancelledOrUnknownPurchaseFailsAsProductNotFound() throws Exception {
        store.initialize(APP_ID, APP_SECRET);

        Calls cancelled = new Calls();
        UdpStore.confirmPurchase(new Purchase.Builder("gem100", "order-1").build(), cancelled);
        // press(false) declines the confirmation, which must end in onCancelled with
        // ERROR_PRODUCT_NOT_FOUND rather than a separate cancel code.
        store.press(false);
        Call call = cancelled.await(1);
        assertEquals("onCancelled", call.method);
        assertEquals(ResultCode.ERROR_PRODUCT_NOT_FOUND, call.code);
        assertEquals("Purchase cancelled", call.message);

        Calls unknown = new Calls();
        // There is no press here, because a product missing from the catalog must be answered
        // without waiting for one. The payload still names the requested product.
        UdpStore.confirmPurchase(new Purchase.Builder("nothing", "order-2").build(), unknown);
        call = unknown.await(1);
        assertEquals("onCancelled", call.method);
        assertEquals(ResultCode.ERROR_PRODUCT_NOT_FOUND, call.code);
        assertEquals("nothing", new JSONObject((String) call.payload).getString("productId"));

        // Neither the cancelled purchase nor the unknown one may leave a held purchase behind.
        assertTrue(purchases(inventory()).isEmpty());
    }

    @Test
    public void licenseCheckTestModeAndChannelName() {
        store.initialize(APP_ID, APP_SECRET);

        Calls license = new Calls();
        UdpStore.checkLicense(license);
        Call call = license.await(1);
        assertEquals("onSuccess", call.method);
        // The license answer comes through onSuccess with LICENSE_CODE_4 and the message "store
        // doesn't support pay to download".
        assertEquals(Integer.valueOf(ResultListener.LICENSE_CODE_4), call.code);
        assertEquals("store doesn't support pay to download", call.message);

        // Test mode is switched on with a null listener. The channel name is then expected to be
        // "UdpSandbox", which differs from the "UDP Sandbox" client id sent in the init report.
        UdpStore.setTestMode(true, null);
        assertEquals("UdpSandbox", UdpStore.getChannelName());
    }
}
