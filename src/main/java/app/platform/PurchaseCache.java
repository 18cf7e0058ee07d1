/*
 * Stores purchases in a private SharedPreferences file through a lazily created single instance.
 * Each purchase is written as its toString() text under its game order id or a caller-chosen key.
 * It is read back by parsing that text as JSON into a Purchase. Writes use apply, so they return
 * before reaching disk.
 */
package app.platform;

import android.content.Context;
import android.content.SharedPreferences;

import app.billing.Purchase;
import app.billing.common.Logger;
import app.billing.common.http.HttpRequestBody;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseCache {
    private final String prefsName = "com.unity3d.udp.sdk.udpSharedPref";
    private final SharedPreferences prefs;
    private static PurchaseCache instance;

    /**
     * Needs UnityPlayer.currentActivity, so the first getInstance call must come while an activity
     * exists.
     */
    private PurchaseCache() {
        this.prefs = UnityPlayer.currentActivity
                .getApplicationContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static PurchaseCache getInstance() {
        if (instance == null)
            instance = new PurchaseCache();
        return instance;
    }

    /**
     * Overwrites any purchase with the same game order id and returns true whatever the write's
     * outcome.
     */
    public boolean save(Purchase p) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(p.getGameOrderId(), p.toString());
        editor.apply();
        return true;
    }

    public boolean saveWithKey(String key, Purchase p) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, p.toString());
        editor.apply();
        return true;
    }

    public List<Purchase> loadAll() {
        List<Purchase> pList = new ArrayList<>();
        // Every stored value is cast to String. Text that is not valid JSON is logged and skipped,
        // and the order follows the preferences map.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet())
            try {
                JSONObject jObject = new JSONObject((String) entry.getValue());
                pList.add((Purchase) HttpRequestBody.fromJson(Purchase.class, jObject));
            } catch (JSONException e) {
                Logger.error(e.getMessage());
            }
        return pList;
    }

    public Purchase load(String key) {
        // The stored literal text null counts as missing, just like an absent key.
        String purchaseJson = prefs.getString(key, "null");
        if (purchaseJson.equals("null"))
            return null;
        try {
            JSONObject jObject = new JSONObject(purchaseJson);
            return (Purchase) HttpRequestBody.fromJson(Purchase.class, jObject);
        } catch (JSONException e) {
            Logger.error("LocalPurchaseCache Json Error");
        }
        return null;
    }

    /**
     * Removes by game order id, so an entry saved with saveWithKey under another key stays.
     */
    public boolean remove(Purchase p) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(p.getGameOrderId());
        editor.apply();
        return true;
    }

    public boolean removeKey(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
        return true;
    }
}
