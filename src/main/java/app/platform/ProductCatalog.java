/*
 * Keeps a product cache filled from a remote catalog API and priced per store provider. Each
 * refresh is a CatalogRefresher task on a three-thread pool. It needs a network connection, runs
 * at most once per 600 seconds, and renews the token when it is missing or older than 1800
 * seconds. It then fetches the items, converts each to a Product and stores it. getProduct waits
 * up to three seconds for a refresh, getProducts waits without limit, and submitRefresh returns
 * the Future without waiting. The token, timestamps and product collections are written by
 * refresher tasks and read by the getters.
 */
package app.platform;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.billing.AppInfo;
import app.billing.Product;
import app.billing.common.ItemType;
import app.billing.common.Logger;

import model.ApiClient;
import model.PlayerInfo;
import model.ProductInfo;
import model.ResultWrapper;

import provider.ProviderFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductCatalog {

    private String providerCode;
    private Context context;
    private AppInfo appInfo;

    /**
     * The token and timestamps hold epoch seconds and start at null and zero, so the first refresh
     * passes the 600-second throttle and requests a token.
     */
    private String token;
    private long lastTokenTime;
    private long lastFetchTime;
    /**
     * Refresher tasks share this pool with the token and catalog requests they submit and wait on.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Null until the first successful fetch, so getProducts returns null before then; each
     * successful fetch replaces the list.
     */
    private List<Product> products;
    /**
     * Never cleared, so products from earlier fetches stay reachable through getProduct even after
     * they drop out of the list.
     */
    private HashMap<String, Product> productsById = new HashMap<>();

    private static final String HTC_PURCHASE_FEE_KEY = "HTC_PurchaseFee";
    private static final String PURCHASE_FEE_KEY = "PurchaseFee";
    private static final String JIO_PURCHASE_FEE_KEY = "JIO_PurchaseFee";
    private static final String PRICE_MAP_KEY = "priceMap";
    private static final String DEFAULT_KEY = "DEFAULT";
    private static final String CURRENCY_KEY = "currency";
    private static final String PRICE_KEY = "price";
    private static final String VC_CURRENCY = "VC";
    private static final String INR_CURRENCY = "INR";

    public ProductCatalog(String providerCode, Context context, AppInfo appInfo) {
        this.providerCode = providerCode;
        this.context = context;
        this.appInfo = appInfo;
    }

    class CatalogRefresher implements Runnable {
        /**
         * Uses the Android ID, or the serial number when it is null, as both player token and
         * secret, and returns the response's transaction id as the token.
         */
        private Future<String> requestToken() {
            return executor.submit(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    PlayerInfo playerRequest = new PlayerInfo();
                    playerRequest.setPlayerId(appInfo.getAppId());
                    playerRequest.setPlayerName(appInfo.getAppSecret());
                    String deviceId = PlatformUtils.getAndroidId(context);
                    if (deviceId == null)
                        deviceId = PlatformUtils.getSerialNumber();
                    playerRequest.setPlayerToken(deviceId);
                    playerRequest.setPlayerSecret(deviceId);
                    return ApiClient.getInstance().fetchToken(playerRequest).getTransactionId();
                }
            });
        }

        /**
         * Reads the token field at call time, so in run it is called only after any token renewal.
         */
        private Future<ResultWrapper> requestCatalog() {
            return executor.submit(new Callable<ResultWrapper>() {
                @Override
                public ResultWrapper call() throws Exception {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("token", token);
                    return ApiClient.getInstance().getIapItems(appInfo.getGameVersion(), headers);
                }
            });
        }

        @Override
        public void run() {
            ConnectivityManager cm =
                    (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
            // Without a connection the refresh ends with the cache and timestamps untouched.
            if (!isConnected)
                return;

            // For example, a last fetch at 1000 seconds and a current time of 1300 give 300, which
            // is under 600, so nothing is fetched. Failed attempts leave lastFetchTime unchanged
            // and retry on the next call.
            if ((System.currentTimeMillis() / 1000) - lastFetchTime < 600)
                return;

            // A failed token request ends the whole refresh, keeping the previous token and cache.
            if ((System.currentTimeMillis() / 1000) - lastTokenTime > 1800
                    || token == null) {
                try {
                    Future<String> tokenResponse = requestToken();
                    token = tokenResponse.get();
                    lastTokenTime = System.currentTimeMillis() / 1000;
                } catch (InterruptedException | ExecutionException e) {
                    return;
                }
            }

            ResultWrapper resp;
            try {
                Future<ResultWrapper> catalogResponse = requestCatalog();
                resp = catalogResponse.get();
            } catch (InterruptedException | ExecutionException e) {
                return;
            }

            // Stamped only after a response arrives. The list is replaced before filling, while
            // productsById keeps old entries and overwrites matching ids.
            lastFetchTime = System.currentTimeMillis() / 1000;
            products = new ArrayList<>();
            // Reads entries 0 through getCode() minus one of the response's product array.
            for (int i = 0; i < resp.getCode(); i++) {
                ProductInfo productInfo = resp.getProducts()[i];
                Product product = new Product()
                        .setProductId(productInfo.getProductId())
                        .setTitle(productInfo.getPriceString())
                        .setDescription(productInfo.getDescription());
                // A currency of IAP, in any letter case, makes an inapp item and anything else a
                // subscription; a null currency would throw here.
                product.setItemType(productInfo.getCurrency().equalsIgnoreCase("IAP")
                        ? ItemType.inapp.name()
                        : ItemType.subs.name());
                // Consumable only when the item is available and is inapp.
                product.setConsumable(productInfo.isAvailable() &&
                        product.getItemType().equalsIgnoreCase(ItemType.inapp.name()));

                // The product type field is passed as the JSON price catalog.
                applyPrice(product, productInfo.getProductType());
                storeProduct(product.getProductId(), product);
            }
        }
    }

    /**
     * Returns the price of the first DEFAULT entry under feeKey whose currency matches ignoring
     * case. It returns an empty string when none matches or the JSON lacks a key. For example,
     * {"JIO_PurchaseFee":{"priceMap":{"DEFAULT":[{"currency":"INR","price":"10"}]}}} with INR
     * gives 10.
     */
    private String parseCatalogPrice(String jsonCatalog, String feeKey, String currency) {
        try {
            JSONObject jsonObject = new JSONObject(jsonCatalog);
            JSONObject purchaseFee = jsonObject.getJSONObject(feeKey);
            JSONObject priceMap = purchaseFee.getJSONObject(PRICE_MAP_KEY);
            JSONArray defaultArray = priceMap.getJSONArray(DEFAULT_KEY);

            for (int i = 0; i < defaultArray.length(); i++) {
                JSONObject o = defaultArray.getJSONObject(i);
                if (o.optString(CURRENCY_KEY).equalsIgnoreCase(currency))
                    return o.optString(PRICE_KEY);
            }
        } catch (JSONException e) {
            Logger.error("Parsing catalog price failed");
        }
        return "";
    }

    private void applyPrice(Product product, String jsonCatalog) {
        // Resolves the provider code again through ProviderFactory. A code matching no case below
        // leaves platform at -1, and XIAOMI and MIDAS get codes but no pricing case.
        String provider = ProviderFactory.loadProviderService(providerCode).getProviderCode();
        final int PLATFORM_UNRECOGNIZED = -1;
        final int PLATFORM_XIAOMI = 1;
        final int PLATFORM_HTC = 0;
        final int PLATFORM_JIO = 3;
        final int PLATFORM_MIDAS = 2;
        final int PLATFORM_APPTUTTI = 4;
        int platform = PLATFORM_UNRECOGNIZED;

        switch (provider) {
            case "APPTUTTI":
                platform = PLATFORM_APPTUTTI;
                break;
            case "HTC":
                platform = PLATFORM_HTC;
                break;
            case "JIO":
                platform = PLATFORM_JIO;
                break;
            case "XIAOMI":
                platform = PLATFORM_XIAOMI;
                break;
            case "MIDAS":
                platform = PLATFORM_MIDAS;
                break;
        }

        // Only APPTUTTI, HTC and JIO carry a catalog price; other stores leave the product untouched.
        switch (platform) {
            case PLATFORM_APPTUTTI:
                try {
                    JSONObject jsonObject = new JSONObject(jsonCatalog);
                    JSONObject purchaseFee = jsonObject.getJSONObject(PURCHASE_FEE_KEY);
                    JSONObject priceMap = purchaseFee.getJSONObject(PRICE_MAP_KEY);
                    JSONArray defaultArray = priceMap.getJSONArray(DEFAULT_KEY);
                    // With a single DEFAULT entry the currency is set to CNY whatever the entry
                    // says. With several, the first entry whose currency is exactly CNY,
                    // case-sensitive, wins, and no match leaves the product unpriced.
                    if (defaultArray.length() == 1) {
                        JSONObject o = defaultArray.getJSONObject(0);
                        product.setCurrency("CNY");
                        product.setPrice(o.optString(PRICE_KEY));
                    } else {
                        for (int i = 0; i < defaultArray.length(); i++) {
                            JSONObject o = defaultArray.getJSONObject(i);
                            if (o.optString(CURRENCY_KEY).equals("CNY")) {
                                product.setCurrency(o.optString(CURRENCY_KEY));
                                product.setPrice(o.optString(PRICE_KEY));
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    Logger.error("Parsing catalog price failed");
                }
                break;
            case PLATFORM_HTC:
                try {
                    JSONObject jsonObject = new JSONObject(jsonCatalog);
                    // HTC_PurchaseFee wins over PurchaseFee when present. Every DEFAULT entry
                    // becomes a currency-to-price extra, with a repeated currency keeping the
                    // later price, and this case sets no price or currency.
                    JSONObject purchaseFee = jsonObject.has(HTC_PURCHASE_FEE_KEY)
                            ? jsonObject.getJSONObject(HTC_PURCHASE_FEE_KEY)
                            : jsonObject.getJSONObject(PURCHASE_FEE_KEY);
                    JSONObject priceMap = purchaseFee.getJSONObject(PRICE_MAP_KEY);
                    JSONArray defaultArray = priceMap.getJSONArray(DEFAULT_KEY);
                    Map<String, String> extras = new HashMap<>();
                    for (int i = 0; i < defaultArray.length(); i++) {
                        JSONObject o = defaultArray.getJSONObject(i);
                        extras.put(o.optString(CURRENCY_KEY), o.optString(PRICE_KEY));
                    }
                    product.setExtras(extras);
                } catch (JSONException e) {
                    Logger.error("Parsing catalog price failed");
                }
                break;
            case PLATFORM_JIO:
                // The INR price under JIO_PurchaseFee is preferred, and PurchaseFee is read only
                // when that is empty; the currency becomes INR even when both are empty, leaving
                // an empty price.
                String jioPrice = parseCatalogPrice(jsonCatalog, JIO_PURCHASE_FEE_KEY, INR_CURRENCY);
                String ogPrice = "";
                if ("".equals(jioPrice)) {
                    ogPrice = parseCatalogPrice(jsonCatalog, PURCHASE_FEE_KEY, INR_CURRENCY);
                }
                product.setCurrency(INR_CURRENCY);
                product.setPrice("".equals(jioPrice) ? ogPrice : jioPrice);
                break;
        }
    }

    /**
     * A duplicate id overwrites the map entry but appears twice in the list.
     */
    private void storeProduct(String productId, Product product) {
        productsById.put(productId, product);
        products.add(product);
    }

    public Product getProduct(String productId) {
        // A timeout or failure is ignored and the refresh keeps running; the lookup returns the
        // cached product, possibly stale, or null when the id is unknown.
        Future future = executor.submit(new CatalogRefresher());
        try {
            future.get(3, TimeUnit.SECONDS);
        } catch (Exception e) {
            // timeout or failure: fall back to the cached catalog
        }
        return productsById.get(productId);
    }

    public List<Product> getProducts() {
        // Waits with no time limit, though a refresh within 600 seconds of the last fetch returns
        // at once; it may return null before any successful fetch.
        Future future = executor.submit(new CatalogRefresher());
        try {
            future.get();
        } catch (InterruptedException | ExecutionException e) {
            return products;
        }
        return products;
    }

    /**
     * Removes only from the id map, so the list keeps the product, and a later successful fetch
     * that includes the id adds it back.
     */
    public void removeProduct(String productId) {
        if (productsById.containsKey(productId))
            productsById.remove(productId);
    }

    /**
     * Returns at once; BillingHandler.init waits on this Future after starting provider init.
     */
    public Future submitRefresh() {
        return executor.submit(new CatalogRefresher());
    }
}
