/*
 * Holds the fields of a receipt request (access token, receipt token, client, product and channel)
 * and turns them into a single Base64 string via the JSON form produced by the base class.
 */
package model;

import android.util.Base64;
import app.billing.common.http.HttpRequestBody;

public class ReceiptRequest extends HttpRequestBody {

  private String accessToken;

  private String receiptToken;
  private String clientId;
  private String productId;

  private String channelType;

  /**
   * Serializes the fields to JSON text, takes its bytes in the platform default charset, and
   * encodes them with NO_WRAP so the result has no line breaks.
   */
  public String encodeToBase64() {
    return Base64.encodeToString(toJsonObject().toString().getBytes(), Base64.NO_WRAP);
  }

  public String getAccessToken() { return accessToken; }
  public String getReceiptToken() { return receiptToken; }
  public String getClientId() { return clientId; }
  public String getProductId() { return productId; }
  public String getChannelType() { return channelType; }

  public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
  public void setReceiptToken(String receiptToken) { this.receiptToken = receiptToken; }
  public void setClientId(String clientId) { this.clientId = clientId; }
  public void setProductId(String productId) { this.productId = productId; }
  public void setChannelType(String channelType) { this.channelType = channelType; }
}
