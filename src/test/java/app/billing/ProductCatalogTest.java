/*
 * Checks that snapshotProducts rewrites each product's price text as amount plus currency with
 * micros consistent with it, and that toJson lists the products and the purchases.
 */
package app.billing;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductCatalogTest {
    @Test
    public void snapshotNormalizesPricesForTheSandboxChannel() throws Exception {
        Robolectric.buildActivity(UnityHostActivity.class).setup();
        ProductCatalog catalog = new ProductCatalog();
        // The labelled text price is expected to lose its label and yield micros: 4.99 units
        // becomes 4990000.
        catalog.addProduct(new Product().setProductId("labelled").setPrice("US$4.99").setCurrency("USD"));
        // Only micros are given here: 2500000 is expected back as the text 2.5 with the currency
        // appended.
        catalog.addProduct(new Product().setProductId("micros").setPriceAmountMicros(2500000).setCurrency("EUR"));
        catalog.addProduct(new Product().setProductId("free").setPrice("free").setPriceAmountMicros(7).setCurrency("USD"));
        catalog.addPurchase(new Purchase.Builder("labelled", "order-1").build());

        catalog.snapshotProducts();

        assertEquals("4.99USD", catalog.getProduct("labelled").getPrice());
        assertEquals(4990000, catalog.getProduct("labelled").getPriceAmountMicros());
        assertEquals("2.5EUR", catalog.getProduct("micros").getPrice());
        // no digits: the text is dropped and the micros cleared
        assertEquals("0USD", catalog.getProduct("free").getPrice());
        assertEquals(0, catalog.getProduct("free").getPriceAmountMicros());
        JSONObject json = catalog.toJson();
        assertEquals(3, json.getJSONArray("products").length());
        // The order id passed to Purchase.Builder is expected under the key gameOrderId.
        assertEquals("order-1", json.getJSONArray("purchases").getJSONObject(0).getString("gameOrderId"));
    }
}
