/*
 * Wraps the dashboard HTTP API for a billing flow: login setup, order creation and lookup, receipt
 * queries, in-app item listings and token fetching. One shared instance is reused. Each call
 * passes the method, path, optional body, query map, expected response type and content type to
 * the inherited sendRequest. It then hands the response to checkResponse before casting the body
 * to the requested type. Relative paths rely on baseUrl, which the constructor sets from
 * SdkConfig.dashboardUrl.
 */
package model;

import app.billing.SdkConfig;
import app.billing.common.http.BaseHttpClient;
import app.billing.common.http.HttpMethod;
import app.billing.common.http.HttpRequestBody;
import app.billing.common.http.HttpResponse;
import java.util.HashMap;
import java.util.Map;

public class ApiClient extends BaseHttpClient {

  /**
   * Full URLs are built once at class load from dashboardUrl, unlike the relative paths passed
   * elsewhere, so they keep whatever URL was configured when this class was first loaded.
   */
  private static String tokenPath = BaseHttpClient.buildUrl(SdkConfig.dashboardUrl, "/v1/oauth2/token");
  private static String itemsPath = BaseHttpClient.buildUrl(SdkConfig.dashboardUrl, "/v1/player/store/items/slug");
  private static String syncIapPath = BaseHttpClient.buildUrl(SdkConfig.dashboardUrl, "/udp/api/syncIap/:masterItemSlug/:channelType");

  private ApiClient() {
    baseUrl = SdkConfig.dashboardUrl;
  }

  /**
   * Creates the client on the first call and stores it in the static instance field from the base
   * class; later calls cast and return that same object.
   */
  public static ApiClient getInstance() {
    if (instance == null) {
      instance = new ApiClient();
    }

    return (ApiClient) instance;
  }

  public void initLogin(ClientInfo request) {
    HttpResponse<HttpRequestBody> response = sendRequest(HttpMethod.POST, "/v1/login-attempts/init", request, null, null, ClientInfo.class, "application/json; charset=UTF-8");
    checkResponse(response);
  }

  public DeviceDetails createOrder(DeviceDetails request) {
    HttpResponse<HttpRequestBody> response = sendRequest(HttpMethod.POST, "/v1/order-attempts", request, null, null, DeviceDetails.class, "application/json; charset=UTF-8");
    checkResponse(response);
    return (DeviceDetails) response.getBody();
  }

  /**
   * Slug and channel are joined into the path as given, e.g. "gold" and "web" yield
   * /udp/api/syncIap/gold/web.
   */
  public PurchaseList getSyncIapItem(String masterItemSlug, String channelType) {
    HttpResponse<HttpRequestBody> response =
            sendRequest(HttpMethod.GET,  "/udp/api/syncIap/"+masterItemSlug+"/"+channelType , null, null, null, PurchaseList.class, "application/json; charset=UTF-8");
    checkResponse(response);
    return (PurchaseList) response.getBody();
  }

  public ResultWrapper getIapItems(String masterItemSlug, Map<String, String> params) {
    // Appends the slug and "/iap" to the item URL, e.g. "gems" gives
    // .../store/items/slug/gems/iap, while params become the query string.
    String path = String.format("%s/%s/iap", itemsPath, masterItemSlug);
    HttpResponse<HttpRequestBody> response = sendRequest(HttpMethod.GET, path, null, null, params, ResultWrapper.class, "application/json; charset=UTF-8");
    checkResponse(response);
    return (ResultWrapper) response.getBody();
  }


  public DeviceDetails getOrder(String cpOrderId, String clientId, String channelType) {
    // Sent as query parameters, which are URL-encoded; a null argument is left out.
    Map<String, String> params = new HashMap<>();
    params.put("cpOrderId", cpOrderId);
    params.put("clientId", clientId);
    params.put("channelType", channelType);
    HttpResponse<HttpRequestBody> response = sendRequest(HttpMethod.GET, "/v1/order-attempts", null, null, params, DeviceDetails.class, "application/json; charset=UTF-8");
    checkResponse(response);
    return (DeviceDetails) response.getBody();
  }

  public SessionInfo getReceipt(String cpOrderId,String clientId, String receiptQueryToken) {
    Map<String, String> params = new HashMap<>();
    params.put("cpOrderId", cpOrderId);
    params.put("clientId", clientId);
    params.put("receiptQueryToken", receiptQueryToken);
    HttpResponse<HttpRequestBody> response = sendRequest(HttpMethod.GET, "/v1/order-attempts/receipt", null, null, params, SessionInfo.class, "application/json; charset=UTF-8");
    checkResponse(response);
    return (SessionInfo) response.getBody();
  }

  public AppInfo login(DeviceIdentity deviceIdentity) {
    HttpResponse<HttpRequestBody> response = sendRequest(HttpMethod.POST, "/v1/login-attempts", deviceIdentity, null, null, AppInfo.class, "application/json; charset=UTF-8");
    checkResponse(response);
    return (AppInfo) response.getBody();
  }

  public void checkOrder(DeviceIdentifiers deviceCheck) {
    // No response type is passed, so no body is read; only the check of the response matters.
    HttpResponse<HttpRequestBody> response = sendRequest(HttpMethod.POST, "/v1/order-attempts/check", deviceCheck, null, null, null, "application/json; charset=UTF-8");
    checkResponse(response);

  }

  //http request sending
  public TransactionInfo fetchToken(PlayerInfo playerInfo) throws RuntimeException{

    // Posts to the full token URL as form-urlencoded data, the only call here that does not send
    // JSON.
    HttpResponse<HttpRequestBody> response = sendRequest(HttpMethod.POST, tokenPath, playerInfo, null, null, TransactionInfo.class, "application/x-www-form-urlencoded; charset=UTF-8");
    checkResponse(response);
    return (TransactionInfo) response.getBody();

  }



}
