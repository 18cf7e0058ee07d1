/*
 * Saves purchases into PurchaseCache, reads them back and removes them. A purchase saved with save
 * is found under its gameOrderId, while saveWithKey stores one under an explicit key. Every field
 * set through the builder must survive the round trip, and loadAll must reflect each save and
 * removal.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.billing.Purchase;
import app.billing.UnityHostActivity;

@RunWith(RobolectricTestRunner.class)
public class PurchaseCacheTest {
    @Test
    public void savedPurchasesLoadBackUntilRemoved() {
        // The host activity is set up before PurchaseCache.getInstance is called, and the test
        // keeps that order.
        Robolectric.buildActivity(UnityHostActivity.class).setup();
        PurchaseCache cache = PurchaseCache.getInstance();
        Purchase bought = new Purchase.Builder("gem100", "order-1").setDeveloperPayload("payload")
                .setSignature("{\"receiptId\":\"r\"}").setOrderQueryToken("query").setStore("UDP").build();
        cache.save(bought);
        cache.saveWithKey("key", new Purchase.Builder("coins500", "order-2").build());

        Purchase loaded = cache.load("order-1");
        assertEquals("gem100", loaded.getProductId());
        assertEquals("order-1", loaded.getGameOrderId());
        assertEquals("payload", loaded.getDeveloperPayload());
        assertEquals("{\"receiptId\":\"r\"}", loaded.getSignature());
        assertEquals("query", loaded.getOrderQueryToken());
        assertEquals("UDP", loaded.getStore());
        // No item type was set on the builder, yet "inapp" is expected after loading.
        assertEquals("inapp", loaded.getItemType());
        assertEquals("coins500", cache.load("key").getProductId());
        // Two entries are expected: "order-1" from save and "key" from saveWithKey.
        assertEquals(2, cache.loadAll().size());
        assertNull(cache.load("unknown"));

        // remove is given the Purchase itself and removeKey is given the key. After both, nothing
        // is left.
        cache.remove(bought);
        assertNull(cache.load("order-1"));
        cache.removeKey("key");
        assertTrue(cache.loadAll().isEmpty());
    }
}
