/*
 * Wraps the store's HTTP endpoints behind one lazily created client. Each public method sends one
 * request through the inherited sendRequest and passes the response to checkResponse. It then
 * casts the body to the model class it named in that call. Endpoint paths are static fields that
 * the private constructor turns into full URLs by prefixing BuildConfig.DISTRIBUTE_URL and the
 * version segment, so they are only complete once getInstance has run. Callers build request
 * objects from the model package and read typed results back.
 */
package com.zenbevio.udp.udpsandbox.store;

import app.billing.common.http.BaseHttpClient;
import app.billing.common.http.HttpMethod;
import app.billing.common.http.HttpRequestBody;
import app.billing.common.http.HttpResponse;

import com.zenbevio.udp.udpsandbox.BuildConfig;
import com.zenbevio.udp.udpsandbox.store.model.AuthRequest;
import com.zenbevio.udp.udpsandbox.store.model.ExpressChargeRequest;
import com.zenbevio.udp.udpsandbox.store.model.ExpressChargeResponse;
import com.zenbevio.udp.udpsandbox.store.model.OAuthToken;
import com.zenbevio.udp.udpsandbox.store.model.OrderRequest;
import com.zenbevio.udp.udpsandbox.store.model.ProductList;
import com.zenbevio.udp.udpsandbox.store.model.PurchaseHistory;
import com.zenbevio.udp.udpsandbox.store.model.PurchaseRequest;

import java.util.Map;

public class StoreApi extends BaseHttpClient {
    /**
     * Held for the life of the class; getInstance creates it on first use and returns the same
     * object afterwards.
     */
    private static StoreApi instance = null;

    /**
     * Version segment placed between the base URL and every relative path below.
     */
    private static String apiVersion = "/v1";
    /**
     * These hold relative paths until the constructor rewrites them in place; tokenPath, for
     * example, becomes DISTRIBUTE_URL + "/v1" + "/oauth2/token". Because each rewrite appends to
     * the current value, the rewrite must happen exactly once, which the private constructor and
     * getInstance arrange.
     */
    private static String tokenPath = "/oauth2/token";
    private static String expressChargePath = "/player/store/orders/express-charge";
    private static String itemsPath = "/player/store/items/slug";
    private static String purchaseHistoriesPath = "/player/store/purchase/histories";
    private static String consumePath = "/player/store/purchase/consume";


    /**
     * Builds all full URLs in one pass; itemsPath stays a prefix that getIapItems later extends
     * with a slug.
     */
    private StoreApi(){
        super();
        tokenPath = BuildConfig.DISTRIBUTE_URL + apiVersion + tokenPath;
        expressChargePath = BuildConfig.DISTRIBUTE_URL + apiVersion + expressChargePath;
        itemsPath = BuildConfig.DISTRIBUTE_URL + apiVersion + itemsPath;
        purchaseHistoriesPath = BuildConfig.DISTRIBUTE_URL + apiVersion + purchaseHistoriesPath;
        consumePath = BuildConfig.DISTRIBUTE_URL + apiVersion + consumePath;
    }

    /**
     * Later calls return the first instance without rebuilding the paths.
     */
    public static StoreApi getInstance(){
        if(instance == null){
            instance = new StoreApi();
        }

        return instance;
    }

    /**
     * OAuth2 Token
     * @return OAuthToken
     */
    public OAuthToken requestToken(AuthRequest authRequest) throws RuntimeException {
        // Unlike the other calls, this posts form-encoded content and passes null where the others
        // pass query parameters; OAuthToken.class is the type the body is cast to below.
        HttpResponse<HttpRequestBody> response = sendRequest(HttpMethod.POST, tokenPath,
            authRequest, null, null,  OAuthToken.class,
            "application/x-www-form-urlencoded; charset=UTF-8");
        checkResponse(response);

        // The cast relies on the body being the class passed to sendRequest, and it is reached
        // only after checkResponse returns.
        return (OAuthToken) response.getBody();
    }

    /**
     * Express Charge/Checkout
     */
    public ExpressChargeResponse expressCharge(ExpressChargeRequest request, Map<String, String> queryParams) {
        // Posts the request as JSON along with the caller's query parameters.
        HttpResponse<HttpRequestBody> response = sendRequest( HttpMethod.POST, expressChargePath,
                request, null, queryParams, ExpressChargeResponse.class,
                    "application/json; charset=UTF-8");
        checkResponse(response);

        return (ExpressChargeResponse) response.getBody();
    }



    /**
     * List all iap items
     */
    public ProductList getIapItems(String slug, Map<String, String> queryParams) {
        // Example: slug "game1" gives itemsPath + "/game1/iap"; a null slug puts the text "null"
        // into the path, because String.format renders null that way.
        String path = String.format("%s/%s/iap", itemsPath, slug);
        // A GET with no body, so any filtering comes only from queryParams.
        HttpResponse<HttpRequestBody> response = sendRequest(HttpMethod.GET, path
                ,null
                ,null
                ,queryParams
                ,ProductList.class
                ,"application/json; charset=UTF-8");

        checkResponse(response);

        return (ProductList) response.getBody();
    }

    public PurchaseHistory getPurchaseHistories(OrderRequest orderRequest, String token) {
        Map<String, String> queryParams = orderRequest.toQueryParams();
        // The token travels as a query parameter named "token" in the map built from orderRequest,
        // replacing any "token" entry that map already held.
        queryParams.put("token", token);

        HttpResponse<HttpRequestBody> response = sendRequest( HttpMethod.GET, purchaseHistoriesPath,
                null, null, queryParams, PurchaseHistory.class,
                "application/json; charset=UTF-8");

        checkResponse(response);

        return (PurchaseHistory) response.getBody();
    }

    public void consumePurchase(PurchaseRequest request, Map<String, String> queryParams) {
        // Passes null as the result class and returns nothing, so checkResponse is the only
        // consumer of the reply.
        HttpResponse<? extends HttpRequestBody> response = sendRequest( HttpMethod.POST,consumePath, request,null,queryParams, null,"application/json; charset=UTF-8");
        checkResponse(response);
    }
}
