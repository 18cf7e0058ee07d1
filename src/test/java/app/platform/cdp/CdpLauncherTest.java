/*
 * Tests CdpLauncher.start against a DashboardServer whose URL is passed through the dashboardUrl
 * system property. With the server up, the posted event must carry the app id and app key from the
 * config. With the server stopped, each retry delay must produce one exception log before a final
 * failure log. The logs are read through Robolectric's ShadowLog.
 */
package app.platform.cdp;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.billing.StoreHarness;
import app.platform.PlatformUtils;
import dashboard.DashboardServer;

@RunWith(RobolectricTestRunner.class)
public class CdpLauncherTest {
    /**
     * A fixed config that supplies only an app key and an app id, which the first test expects to
     * find in the posted event.
     */
    private static final CdpConfig CONFIG = new CdpConfig() {
        public String getAppKey() {
            return "key-1";
        }

        public String getAppId() {
            return "app-1";
        }
    };

    /**
     * Keeps only the messages logged under the tag "UnityDistPlatform" that contain "[CDP]".
     */
    private static List<String> cdpLogs() {
        return ShadowLog.getLogsForTag("UnityDistPlatform").stream()
                .map(log -> log.msg).filter(msg -> msg.contains("[CDP]")).collect(Collectors.toList());
    }

    @Test
    public void eventWithTheConfigsAppIdAndKeyReachesTheDashboard() throws Exception {
        DashboardServer server = DashboardServer.start("app-1", "secret", new File("stubs/dashboard/catalog.json"));
        System.setProperty("dashboardUrl", server.getUrl());
        try {
            CdpLauncher.start(CONFIG);
            // The server is stopped in finally only after an event body has arrived, so the
            // assertions below read a body that is already recorded.
            StoreHarness.await(() -> !server.received("/udp/api/cdp/event").isEmpty());
        } finally {
            server.stop();
        }
        JSONObject event = new JSONObject(server.received("/udp/api/cdp/event").get(0));
        assertEquals("app-1", event.getString("appId"));
        assertEquals("key-1", event.getString("appKey"));
    }

    @Test
    public void withTheDashboardDownEachDelayGetsAnAttemptThenItGivesUp() throws Exception {
        DashboardServer server = DashboardServer.start("app-1", "secret", new File("stubs/dashboard/catalog.json"));
        System.setProperty("dashboardUrl", server.getUrl());
        // The server is stopped before start is called, so every attempt to send fails.
        server.stop();
        // Three zero-second delays give three attempts that do not wait. That means three
        // "[CDP]Exception" lines plus one "[UDP] [CDP]Failed." line, which is four CDP logs in
        // total.
        PlatformUtils.RETRY_DELAYS_SECONDS = new int[]{0, 0, 0};

        CdpLauncher.start(CONFIG);

        StoreHarness.await(() -> cdpLogs().contains("[UDP] [CDP]Failed."));
        assertEquals(4, cdpLogs().size());
        assertEquals(3, cdpLogs().stream().filter(msg -> msg.contains("[CDP]Exception")).count());
    }
}
