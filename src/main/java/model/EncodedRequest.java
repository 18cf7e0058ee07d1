/*
 * Pairs a payload string with its signature and encodes the whole object, as JSON text, into a
 * single-line Base64 string in the same way Payload does.
 */
package model;

import android.util.Base64;

import app.billing.common.json.JsonModel;

public class EncodedRequest extends JsonModel {
    private String payload;
    private String signature;

    public String encodeToBase64() {
        return Base64.encodeToString(toJson().toString().getBytes(), Base64.NO_WRAP);
    }

    public String getPayload() {
        return payload;
    }

    public String getSignature() {
        return signature;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
