/*
 * Sets up what the billing tests need around UdpStore: a local dashboard server started with a
 * fixed app id, secret and catalog file, the host activity, recorders for callbacks, and helpers
 * that wait for results and press the purchase screen's buttons. Store work runs off the test
 * thread and screens start through the main looper. So every wait goes through await, which runs
 * queued main-looper tasks while polling a condition.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zenbevio.udp.udpsandbox.PurchaseActivity;
import com.zenbevio.udp.udpsandbox.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import dashboard.DashboardServer;

/**
 * What the game does around UdpStore in the tests and the example: the server stand-in, the host
 * activity, the callbacks, and the player's press on the purchase screen.
 */
public class StoreHarness {
    public static final String APP_ID = "sandbox-app";
    public static final String APP_SECRET = "sandbox-secret";

    public final DashboardServer server;
    public final Activity activity;

    public StoreHarness() throws IOException {
        server = DashboardServer.start(APP_ID, APP_SECRET, new File("stubs/dashboard/catalog.json"));
        // BaseHttpClient redirects requests whose URL begins with SdkConfig.dashboardUrl to this
        // server. The property is set before the activity is built, so the redirect applies from
        // the start.
        System.setProperty("dashboardUrl", server.getUrl());
        activity = Robolectric.buildActivity(UnityHostActivity.class).setup().get();
    }

    /** Idles the main looper until done holds; fails after 20 seconds. */
    public static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Runs tasks already posted to the main looper, such as the purchase screen start, on
            // this thread.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep lets worker threads make progress between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** One callback: which method, the code, the message and the payload. */
    public static class Call {
        public final String method;
        public final Integer code;
        public final String message;
        public final Object payload;

        Call(String method, Integer code, String message, Object payload) {
            this.method = method;
            this.code = code;
            this.message = message;
            this.payload = payload;
        }

        @Override
        public String toString() {
            return method + "(" + code + ", \"" + message + "\", " + payload + ")";
        }
    }

    /** Records every callback it gets. */
    public static class Calls implements PurchaseCallback, ResultCallback, ResultListener {
        public final List<Call> calls = new ArrayList<>();

        private void add(String method, Integer code, String message, Object payload) {
            // Callbacks arrive on worker threads while the test thread reads the list, so both
            // sides lock it.
            synchronized (calls) {
                calls.add(new Call(method, code, message, payload));
            }
        }

        /** Waits for the n-th callback (1-based) and returns it. */
        public Call await(int n) {
            StoreHarness.await(() -> {
                synchronized (calls) {
                    return calls.size() >= n;
                }
            });
            return calls.get(n - 1);
        }

        public void onSuccess(Integer code, String message, String payload) { add("onSuccess", code, message, payload); }
        public void onFailure(Integer code, String message, String payload) { add("onFailure", code, message, payload); }
        public void onCancelled(Integer code, String message, String payload) { add("onCancelled", code, message, payload); }
        public void onResult(Integer code, String message, SdkParams extras) { add("onResult", code, message, extras); }
        /**
         * The int forms record no payload. Both overloads of onSuccess and onFailure record the
         * same method name, so a Call does not show which interface was used.
         */
        public void onSuccess(int code, String message) { add("onSuccess", code, message, null); }
        public void onFailure(int code, String message) { add("onFailure", code, message, null); }
        public void onPending(int code, String message) { add("onPending", code, message, null); }
    }

    public static AppInfo appInfo(String appId, String appSecret) {
        AppInfo appInfo = new AppInfo();
        appInfo.setAppId(appId);
        appInfo.setAppSecret(appSecret);
        // A fixed game version; UDPPurchasing uses it as the slug when listing store items.
        appInfo.setGameVersion("sandbox-game");
        return appInfo;
    }

    /** UdpStore.initialize as the game calls it; returns the init result. */
    public Call initialize(String appId, String appSecret) {
        Calls result = new Calls();
        UdpStore.initialize(activity, appInfo(appId, appSecret), result);
        // Only the first callback is awaited and returned.
        return result.await(1);
    }

    /** Waits for the purchase screen to open and presses Confirm or Cancel on it. */
    public void press(boolean confirm) {
        // peekNextStartedActivity waits without consuming; getNextStartedActivity then takes the
        // intent, so a later press waits for a newer screen.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), intent.getComponent().getClassName());
        PurchaseActivity screen = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
        // performClick returns true only when the button has a click listener, so this also checks
        // that the screen wired the button.
        assertTrue(screen.findViewById(confirm ? R.IdRes.btnConfirm : R.IdRes.btnCancel).performClick());
    }
}
