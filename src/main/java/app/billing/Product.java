/*
 * Models a store product as a mutable record, either parsed from a JSON string or assembled with
 * chained setters that each return the same instance. normalizePrice reconciles the display price
 * string with priceAmountMicros, deriving whichever is missing through parsePriceMicros. toJson
 * writes the fields back out but leaves out priceAmountMicros and extras, so a product rebuilt
 * from that output has zero micros until normalizePrice or a setter fills them.
 */
package app.billing;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.billing.common.ItemType;
import app.billing.common.Logger;
import app.billing.common.Units;
import app.billing.common.http.HttpRequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class Product extends HttpRequestBody {
    /**
     * Matches an unsigned decimal with up to ten fractional digits; find() takes the first such
     * run, so "US$0.99" yields "0.99".
     */
    private static final String PRICE_PATTERN = "([0-9]\\d*(\\.\\d{1,10})?)|(0(\\.\\d{1,10})?)";
    private Boolean consumable;
    private String currency;
    private String description;
    private Map<String, String> extras;
    private String itemType;
    private String price;
    private long priceAmountMicros;
    private String productId;
    private String title;

    /**
     * Item type defaults to inapp; every other field, consumable included, stays null.
     */
    public Product() {
        this.setItemType(ItemType.inapp.name());
    }

    public Product(String productJson) throws JSONException {
        // Malformed JSON throws here, but the opt readers never fail on a missing key: strings
        // become empty, consumable false and micros 0, and itemType skips the ItemType.parse check
        // that setItemType applies.
        JSONObject values = new JSONObject(productJson);
        this.itemType = values.optString("itemType");
        this.productId = values.optString("productId");
        this.consumable = values.optBoolean("consumable");
        this.price = values.optString("price");
        this.priceAmountMicros = values.optLong("priceAmountMicros");
        this.currency = values.optString("currency");
        this.title = values.optString("title");
        this.description = values.optString("description");
    }

    // Convert a price string (e.g. 2.99) to micros.
    private long parsePriceMicros(String price) {
        // Unparseable input is logged and treated as 0.0, so the result is 0 rather than an
        // exception; "2.99" gives 2.99 * 1,000,000 = 2990000 after the cast.
        double priceValue = 0.0;
        try {
            priceValue = Double.parseDouble(price);
        } catch (NumberFormatException e) {
            Logger.error("Price parsing error: " + e.getMessage());
        }
        return (long) (priceValue * Units.microsPerUnit);
    }

    public Product setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public Product setExtras(Map<String, String> extras) {
        this.extras = extras;
        return this;
    }

    public Product setDescription(String description) {
        this.description = description;
        return this;
    }

    public Product setItemType(String itemType) throws IllegalArgumentException {
        // Accepts inapp or subs in any case and maps IAP to inapp; anything else throws
        // IllegalArgumentException before the old value is replaced.
        this.itemType = ItemType.parse(itemType);
        return this;
    }

    public Product setPrice(String price) {
        this.price = price;
        return this;
    }

    public Product setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
        return this;
    }

    public Product setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public Product setTitle(String title) {
        this.title = title;
        return this;
    }

    public Product normalizePrice() {
        // The Samsung path never alters a non-empty price string, while the other path always
        // rebuilds it from the matched number.
        if(UdpStore.getChannelName().equalsIgnoreCase("SamsungGalaxyStore")) {
            // Returns early only when both are present; a micros value of 0 counts as missing.
            if (this.price != null && !this.price.equals("") && this.priceAmountMicros != 0) {
                //Both price and priceAmountMicros are already set
                return this;
            } else if (this.price != null && !this.price.equals("")){
                // Grouping commas are removed first, so "1,299.00 KRW" becomes "1299.00 KRW" and
                // yields 1299000000 micros, while the price string stays as given.
                String cleanedPrice = this.price.replace(",","");
                //We have price but not priceAmountMicros so we need to normalize.
                Pattern pattern = Pattern.compile(PRICE_PATTERN);
                Matcher matcher = pattern.matcher(cleanedPrice);
                if (matcher.find()) {
                    String priceValue = matcher.group(0);
                    this.priceAmountMicros = parsePriceMicros(priceValue);
                } else {
                    this.priceAmountMicros = 0; // No valid price value found
                }
            } else {
                //We have priceAmountMicros but not price so we need to normalize
                this.price = priceAmountMicros != 0 ? ((double)priceAmountMicros / Units.microsPerUnit)+currency : 0+currency;
            }
            return this;
        } else {
            // Commas are not stripped on this path, so the match ends at the first comma; micros
            // are recomputed even if already set.
            if (this.price != null && !this.price.equals("")) {
                Pattern pattern = Pattern.compile(PRICE_PATTERN);
                Matcher matcher = pattern.matcher(this.price);
                if (matcher.find()) {
                    String priceValue = matcher.group(0);
                    // Example: "US$0.99" with currency "USD" becomes price "0.99USD" and 990000
                    // micros.
                    this.price = priceValue + currency;
                    this.priceAmountMicros = parsePriceMicros(priceValue);
                } else {
                    this.price = 0 + currency;
                    this.priceAmountMicros = 0; // No valid price value found
                }
            } else {
                //We have priceAmountMicros but not price so we need to normalize
                this.price = priceAmountMicros != 0 ? ((double) priceAmountMicros / Units.microsPerUnit) + currency : 0 + currency;
            }
            return this;
        }
    }

    //=================================================================================
    // Getters
    //=================================================================================

    public String getCurrency() {
        return currency;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public String getDescription() {
        return description;
    }

    public String getItemType() {
        return itemType;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getConsumable() {
        return consumable;
    }

    public Product setConsumable(Boolean consumable) {
        this.consumable = consumable;
        return this;
    }


    public String toJson() throws JSONException {
        // Null fields are left out, because org.json's put removes a key given a null value.
        JSONObject data = new JSONObject();
        data.put("itemType", itemType);
        data.put("productId", productId);
        data.put("consumable", consumable);
        data.put("price", price);
        data.put("currency", currency);
        data.put("title", title);
        data.put("description", description);
        return data.toString();
    }
}
