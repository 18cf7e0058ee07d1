/*
 * Runs the whole sandbox flow as a single test and only prints each callback, asserting nothing.
 * It returns early when initialize does not report SUCCESS, or when the second listing holds no
 * purchase. In both cases the finally block still stops the harness's server.
 */
package example;

import static app.billing.StoreHarness.APP_ID;
import static app.billing.StoreHarness.APP_SECRET;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.billing.Purchase;
import app.billing.ResultCode;
import app.billing.SdkParams;
import app.billing.StoreHarness;
import app.billing.StoreHarness.Call;
import app.billing.StoreHarness.Calls;
import app.billing.UdpStore;
import app.billing.common.http.HttpRequestBody;

/**
 * The game's part, run by `mvn test -Dtest=SandboxExample`: initialize, list, buy (pressing
 * Confirm), list again and consume, printing every callback. Set example.appId, example.appSecret
 * and example.productId to try other values.
 */
@RunWith(RobolectricTestRunner.class)
public class SandboxExample {
    /**
     * Prints the step name next to the Call and returns the same Call, so a step can be printed
     * and used in one expression.
     */
    private static Call print(String step, Call call) {
        System.out.println(step + ": " + call);
        return call;
    }

    @Test
    public void run() throws Exception {
        // Each value falls back to the harness credentials or "gem100" when its system property is
        // not set.
        String appId = System.getProperty("example.appId", APP_ID);
        String appSecret = System.getProperty("example.appSecret", APP_SECRET);
        String productId = System.getProperty("example.productId", "gem100");
        StoreHarness store = new StoreHarness();
        System.out.println("dashboard stand-in at " + store.server.getUrl());
        try {
            Call init = print("initialize", store.initialize(appId, appSecret));
            // The initialize callback's payload is read as SdkParams, and its fields are printed
            // whatever the result code is.
            SdkParams params = (SdkParams) init.payload;
            System.out.println("  SdkParams: appId=" + params.getAppId() + ", appSecret=" + params.getAppSecret()
                    + ", userId=" + params.getUserId() + ", token=" + params.getToken());
            if (!ResultCode.SUCCESS.equals(init.code)) {
                return;
            }

            Calls fetched = new Calls();
            UdpStore.fetchProducts(new String[]{productId}, fetched);
            print("fetchProducts", fetched.await(1));

            Calls bought = new Calls();
            // The order id comes from the current time in milliseconds, so repeated runs do not
            // reuse an order id.
            UdpStore.confirmPurchase(new Purchase.Builder(productId, "order-" + System.currentTimeMillis())
                    .setDeveloperPayload("example").build(), bought);
            // Presses before awaiting, as the purchase waits on the press.
            store.press(true);
            print("confirmPurchase", bought.await(1));

            Calls refetched = new Calls();
            UdpStore.fetchProducts(new String[]{productId}, refetched);
            Call inventory = print("fetchProducts", refetched.await(1));

            // optJSONArray gives null when "purchases" is missing, which is why both null and
            // empty are checked.
            JSONArray purchases = new JSONObject((String) inventory.payload).optJSONArray("purchases");
            if (purchases == null || purchases.length() == 0) {
                System.out.println("purchase: nothing to consume");
                return;
            }
            Calls consumed = new Calls();
            // Only the first listed purchase is consumed, after being turned back into a Purchase
            // from its JSON.
            UdpStore.purchase((Purchase) HttpRequestBody.fromJson(Purchase.class, purchases.getJSONObject(0)), consumed);
            print("purchase", consumed.await(1));
        } finally {
            store.server.stop();
        }
    }
}
