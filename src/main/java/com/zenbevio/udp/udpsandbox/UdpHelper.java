/*
 * Turns store response models (ProductList, PurchaseHistory, IapItem, ExpressChargeResponse) into
 * the Product and Transaction objects passed to UdpCallback, and pulls a readable message out of
 * exceptions. The converters only copy fields and parse text, with no network or shared state.
 * Each list is built in the response's own order. The string constants hold key names and fixed
 * values for the login and token exchange.
 */
package com.zenbevio.udp.udpsandbox;

import com.zenbevio.udp.udpsandbox.store.model.ExpressChargeResponse;
import com.zenbevio.udp.udpsandbox.store.model.IapItem;
import com.zenbevio.udp.udpsandbox.store.model.ProductList;
import com.zenbevio.udp.udpsandbox.store.model.PurchaseHistory;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.billing.common.Units;

public class UdpHelper {
    static final String USER_ID = "user_id";
    static final String CLIENT_ID = "client_id";
    static final String CLIENT_SECRET = "client_secret";
    static final String EXTERNAL_ID = "external_id";
    static final String EXTERNAL_TOKEN = "external_token";
    static final String ACCESS_TOKEN = "access_token";
    static final String REFRESH_TOKEN = "refresh_token";
    public static final String PLATFORM_NAME = "Unity";
    public static final String SINGLE_EMAIL_PLAYER_TYPE = "SINGLE_EMAIL_PLAYER";
    public static final String PLAYER_OFFLINE_SCOPE = "player offline";
    public static final String TOKEN_TYPE = "token";
    public static final String CLIENT_CREDENTIALS_PLAYER_TYPE = "CLIENT_CREDENTIALS_PLAYER";

    static List<Product> toProducts(ProductList productList) {
        List<Product> products = new LinkedList<>();
        // The loop runs to getCount(), not to the array length, so the count must not exceed the
        // number of items or indexing throws.
        for (int i = 0; i < productList.getCount(); i++) {
            products.add(toProduct(productList.getItems()[i]));
        }
        return products;
    }

    static List<Transaction> toPurchases(PurchaseHistory purchaseHistory) {
        List<Transaction> purchases = new LinkedList<>();
        // Bounded by getCount() in the same way as toProducts.
        for (int i = 0; i < purchaseHistory.getCount(); i++) {

            PurchaseHistory.Purchase origin =
                    purchaseHistory.getPurchases()[i];

            //create purchases
            Transaction transaction = new Transaction();
            transaction.setProductId(origin.getOrderId());
            transaction.setReceiptId(origin.getName());
            transaction.setUserId(origin.getProductId());
            transaction.setAmount(origin.getPrice());
            transaction.setCurrency(origin.getPriceString());
            // A numeric price joined to the price string, for example 1.99 and "USD" give
            // "1.99USD".
            transaction.setPriceLabel(origin.getPrice() + origin.getPriceString());
            transaction.setState(origin.getState());

            transaction.setEmail("");
            transaction.setName("");
            transaction.setOrderId("");

            //add purchase to list
            purchases.add(transaction);
        }
        return purchases;
    }

    static Product toProduct(IapItem iapItem) {
        Product product = new Product();
        product.setId(iapItem.getProductId());
        product.setPeriod(iapItem.getName());
        product.setTitle(iapItem.getImageUrl());
        product.setType(iapItem.getCategory());
        product.setDescription(iapItem.getLocalizedText().getText());

        String description = iapItem.getDescription();
        // The description is treated as JSON-like text and searched with a regex instead of
        // parsed. It matches "price" followed by a colon, with one optional space on either side,
        // and a quoted run of digits and dots, so "price": "1.99" yields group 1 = "1.99". Text
        // that matches but is not a valid number, such as "1.2.3", makes parseDouble throw
        // NumberFormatException.
        Pattern pattern = Pattern.compile("(?:\"price\" ?: ?\")([0-9.]+)(?:\")");
        Matcher matcher = pattern.matcher(description);

        if (matcher.find()) {
            double price = Double.parseDouble(matcher.group(1));
            // The cast truncates toward zero, so any fraction of a micro is dropped.
            product.setPriceMicros((long)(price * Units.microsPerUnit));
        }

        // Same shape for the currency; \w+ accepts letters, digits and underscores, so
        // "currency":"USD" yields "USD".
        pattern = Pattern.compile("(?:\"currency\" ?: ?\")(\\w+)(?:\")");
        matcher = pattern.matcher(description);

        if (matcher.find()) {
            product.setCurrency(matcher.group(1));
        }

        // Without a currency match, localizedPrice is left null, even when a price was found.
        if (product.getCurrency() != null) {
            product.setLocalizedPrice((double) product.getPriceMicros() / Units.microsPerUnit + product.getCurrency());
        }

        product.setAvailable(iapItem.getActive());
        return product;
    }

    /**
     * Returns the "message" field when the exception text is JSON that has one; otherwise returns
     * the raw text, which may be null.
     */
    public static String getErrorMessage(Exception e) {
        String message = e.getMessage();
        if (message == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(message);
            // getString throws JSONException when the key is absent, which sends control to the
            // fallback below just as non-JSON text does.
            message = jsonObject.getString("message");
        } catch (JSONException ignored) {
            // The message is not JSON with a "message" field; return it as it is
            return e.getMessage();
        }

        return message;
    }

    static Transaction toTransaction(ExpressChargeResponse response) {
        Transaction transaction = new Transaction();
        transaction.setReceiptId(response.getRedirectUrl());
        // Indexing element 0 requires at least one product in the response; an empty array throws
        // ArrayIndexOutOfBoundsException.
        transaction.setUserId(response.getProducts()[0].getPrice());
        transaction.setProductId(response.getProducts()[0].getName());
        // The charge ID must be numeric text; otherwise parseDouble throws NumberFormatException,
        // and a null ID throws NullPointerException.
        transaction.setAmount(Double.parseDouble(response.getChargeId()));
        transaction.setCurrency(response.getStatus());
        transaction.setPriceLabel(response.getChargeId() + response.getStatus());
        transaction.setState(response.getPaymentStatus());

        transaction.setOrderId("");
        transaction.setName("");
        transaction.setEmail("");
        return transaction;
    }
}
